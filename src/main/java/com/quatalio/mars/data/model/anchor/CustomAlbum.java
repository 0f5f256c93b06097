/*
 * One display tile for an anchor's media, built by AnchorInfo.getCustomAlbumList. The constructor
 * chosen fixes type, 0 for an image and 1 for a video, and only the video constructor fills
 * videoUrl, locked and anchorVideoInfo.
 */
package com.quatalio.mars.data.model.anchor;

import java.io.Serializable;

public class CustomAlbum implements Serializable {
    private int type; // 0 图片 1 视频

    // 本地数据
    private String imageUrl;
    private String videoUrl;
    private int locked; // 视频显示用
    private AnchorVideoInfo anchorVideoInfo;

    /**
     * Image tile: videoUrl and anchorVideoInfo stay null and locked stays 0.
     */
    public CustomAlbum(String imageUrl) {
        type = 0;
        this.imageUrl = imageUrl;
    }

    /**
     * Here imageUrl carries the video thumbnail passed in by AnchorInfo.
     */
    public CustomAlbum(String imageUrl, String videoUrl, int locked, AnchorVideoInfo anchorVideoInfo) {
        type = 1;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.locked = locked;
        this.anchorVideoInfo = anchorVideoInfo;
    }

    public AnchorVideoInfo getAnchorVideoInfo() {
        return anchorVideoInfo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLocked() {
        return locked;
    }

    public int getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAnchorVideoInfo(AnchorVideoInfo anchorVideoInfo) {
        this.anchorVideoInfo = anchorVideoInfo;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    /**
     * Setting type leaves the other fields as they are.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
