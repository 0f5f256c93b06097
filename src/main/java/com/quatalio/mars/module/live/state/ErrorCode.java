package com.quatalio.mars.module.live.state;

/**
 * Error codes of the server's call answers (the envelope's code), as the call billing reads them.
 */
public enum ErrorCode {
    /** The balance can't pay the anchor's price for a minute. */
    INSUFFICIENT_COINS(4),
    /** The server holds no open call on the channel: the other side left it. */
    CALL_USER_OFFLINE(6);

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }
}
