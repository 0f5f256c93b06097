package com.ljoy.chatbot.model;

import java.io.Serializable;

/**
 * What the chat keeps about a downloaded video: its size in bytes.
 */
public class DownloadVideoInfo implements Serializable {
    public long downloadVideoSize;

    public long getDownloadVideoSize() {
        return downloadVideoSize;
    }

    public void setDownloadVideoSize(long downloadVideoSize) {
        this.downloadVideoSize = downloadVideoSize;
    }
}
