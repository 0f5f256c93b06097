package io.agora.rtm;

/**
 * Stand-in for the Agora RTM SDK class of this name. No media here: no progress is ever reported.
 */
public class RtmMediaOperationProgress {
}
