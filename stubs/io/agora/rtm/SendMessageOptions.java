package io.agora.rtm;

/**
 * Stand-in for the Agora RTM SDK class of this name: options of RtmClient.sendMessageToPeer, which
 * this stand-in doesn't need.
 */
public class SendMessageOptions {
}
