package com.quatalio.mars.data.model.call;

import java.io.Serializable;

/**
 * The signed-in user's tokens for the call services: RTM (signalling log-in) and RTC (channels).
 */
public class CallTokenBean implements Serializable {
    public String rtmToken;
    public String rtcToken;
}
