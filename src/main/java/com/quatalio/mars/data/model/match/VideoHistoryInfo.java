/*
 * Describes one past call: the other party's profile and the call's start and end times, kept as
 * plain fields with a getter and setter each.
 */
package com.quatalio.mars.data.model.match;

import com.quatalio.mars.data.model.anchor.AnchorInfo;

import java.io.Serializable;

/**
 * One call record (new bean): the other side, and start and end times in seconds.
 */
public class VideoHistoryInfo implements Serializable {
    private AnchorInfo callUserInfo;
    /**
     * Both times are in seconds and default to 0; a call's length is end minus start, so 1000 to
     * 1090 gives 90 seconds.
     */
    private long chatStartTime;
    private long chatEndTime;

    public AnchorInfo getCallUserInfo() {
        return callUserInfo;
    }

    public void setCallUserInfo(AnchorInfo callUserInfo) {
        this.callUserInfo = callUserInfo;
    }

    public long getChatStartTime() {
        return chatStartTime;
    }

    public void setChatStartTime(long chatStartTime) {
        this.chatStartTime = chatStartTime;
    }

    public long getChatEndTime() {
        return chatEndTime;
    }

    public void setChatEndTime(long chatEndTime) {
        this.chatEndTime = chatEndTime;
    }
}
