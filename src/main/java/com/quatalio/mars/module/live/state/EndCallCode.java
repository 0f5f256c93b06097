package com.quatalio.mars.module.live.state;

/**
 * Why a video call ended; sent to the server with the end of the call (AnchorApi.endCall).
 */
public enum EndCallCode {
    /** Ended by the user, or the connection was lost. */
    DEFAULT(0),
    /** The other side refused or hung up. */
    REFUSE_CALL(1),
    /** The other side went offline. */
    OFFLINE(2),
    /** The balance can't pay the next minute. */
    NO_ENOUTH_MONEY(3);

    public final int code;

    EndCallCode(int code) {
        this.code = code;
    }
}
