package com.quatalio.mars.data.model.other;

import java.io.Serializable;

/**
 * One mock-call entry (new bean): the anchor, the video and whether it plays muted. priority and
 * pickCount are kept locally for choosing the next call; downloadedPath is the local copy.
 */
public class FakeVideoCall implements Serializable {
    private String userId;
    private String videoUrl;
    private boolean mute;
    private long priority;
    private int pickCount;
    private String downloadedPath;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean getMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public long getPriority() {
        return priority;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public int getPickCount() {
        return pickCount;
    }

    public void setPickCount(int pickCount) {
        this.pickCount = pickCount;
    }

    public String getDownloadedPath() {
        return downloadedPath;
    }

    public void setDownloadedPath(String downloadedPath) {
        this.downloadedPath = downloadedPath;
    }
}
