package com.quatalio.mars.data.model.anchor;

import java.io.Serializable;

/**
 * One voice recording of an anchor (new bean): its address and its length in whole seconds, as
 * text (e.g. "15").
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
