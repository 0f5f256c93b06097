/*
 * Groups the data of one popular-list card into a single serializable object, filled field by
 * field through setters, with no logic or defaults of its own. Every reference field starts null.
 * A card whose data lacks a list or string keeps null there, not an empty value, so readers should
 * check for null as well as emptiness.
 */
package com.quatalio.mars.data.model.match;

import com.quatalio.mars.data.model.anchor.AnchorAlbum;
import com.quatalio.mars.data.model.anchor.AnchorDetail;
import com.quatalio.mars.data.model.anchor.AnchorOnLive;
import com.quatalio.mars.data.model.anchor.AnchorSound;

import java.io.Serializable;
import java.util.List;

/**
 * One card of the popular list (new bean): the anchor, the card's video and picture,
 * the video's duration in seconds as text, and the anchor's pictures, voice clips and live shows.
 */
public class HomeMatchAnchorItem implements Serializable {
    private AnchorDetail anchorInfo;
    private List<AnchorAlbum> anchorAlbums;
    private List<AnchorSound> anchorSounds;
    /**
     * Each element carries no fields, so only whether this list is null or empty, or its size,
     * means anything.
     */
    private List<AnchorOnLive> anchorOnLives;
    /**
     * videoUrl is the card's video and url its picture; they are independent, so setting one never
     * changes the other.
     */
    private String videoUrl;
    private String url;
    /**
     * Seconds as text, such as "15", so it has to be parsed before any arithmetic, and it may be
     * null.
     */
    private String duration;

    public AnchorDetail getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorDetail anchorInfo) {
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

    public List<AnchorAlbum> getAnchorAlbums() {
        return anchorAlbums;
    }

    public void setAnchorAlbums(List<AnchorAlbum> anchorAlbums) {
        this.anchorAlbums = anchorAlbums;
    }

    public List<AnchorSound> getAnchorSounds() {
        return anchorSounds;
    }

    public void setAnchorSounds(List<AnchorSound> anchorSounds) {
        this.anchorSounds = anchorSounds;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it shows in this
     * item.
     */
    public List<AnchorOnLive> getAnchorOnLives() {
        return anchorOnLives;
    }

    public void setAnchorOnLives(List<AnchorOnLive> anchorOnLives) {
        this.anchorOnLives = anchorOnLives;
    }
}
