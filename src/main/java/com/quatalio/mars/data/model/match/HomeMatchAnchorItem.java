package com.quatalio.mars.data.model.match;

import com.quatalio.mars.data.model.anchor.AnchorInfo;
import com.quatalio.mars.data.model.anchor.AnchorSound;

import java.io.Serializable;
import java.util.List;

/**
 * One card of the popular and FaceU lists (new bean): the anchor, the card's video and picture,
 * and the video's duration in seconds as text.
 */
public class HomeMatchAnchorItem implements Serializable {
    private AnchorInfo anchorInfo;
    private String videoUrl;
    private String url;
    private String duration;
    private List<AnchorSound> anchorSounds;

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public List<AnchorSound> getAnchorSounds() {
        return anchorSounds;
    }

    public void setAnchorSounds(List<AnchorSound> anchorSounds) {
        this.anchorSounds = anchorSounds;
    }
}
