package io.agora.rtm;

/**
 * Stand-in for the Agora RTM SDK class of this name. No media here: none is ever delivered.
 */
public class RtmFileMessage {
}
