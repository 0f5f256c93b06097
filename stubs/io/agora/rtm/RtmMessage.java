package io.agora.rtm;

/**
 * Stand-in for the Agora RTM SDK class of this name: a text message between peers. Made by
 * RtmClient.createMessage.
 */
public class RtmMessage {

    private final String text;

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
