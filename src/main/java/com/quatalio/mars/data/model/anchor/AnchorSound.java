package com.quatalio.mars.data.model.anchor;

import java.io.Serializable;

/**
 * One voice clip of an anchor on a card (new bean): its url and its length in whole seconds as
 * text.
 */
public class AnchorSound implements Serializable {
    private String url;
    private String duration;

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
}
