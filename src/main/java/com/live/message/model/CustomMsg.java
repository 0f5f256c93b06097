package com.live.message.model;

/**
 * A row the chat adds to its own list without the IM service (anchor card, ad): a custom message
 * type, a time (seconds) and optionally its content.
 */
public final class CustomMsg {
    private final int type;
    private final long time;
    private CustomMsgContent customMessage;

    public CustomMsg(int type, long time) {
        this.type = type;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public CustomMsgContent getCustomMessage() {
        return customMessage;
    }

    public void setCustomMessage(CustomMsgContent customMessage) {
        this.customMessage = customMessage;
    }
}
