/*
 * Holds one anchor video as three plain fields: its address, a preview image and an int lock flag,
 * each read and written only through its own getter and setter. Being Serializable, an instance
 * can be written out whole.
 */
package com.quatalio.mars.data.model.anchor;

import java.io.Serializable;

/**
 * One video of an anchor (new bean).
 */
public class AnchorVideoInfo implements Serializable {
    private String url;
    private String thumbnail;
    /**
     * An int flag rather than a boolean, left at 0 until a setter or mapper writes it.
     */
    private int locked;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }
}
