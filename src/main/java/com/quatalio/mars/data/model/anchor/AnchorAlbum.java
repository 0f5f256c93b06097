package com.quatalio.mars.data.model.anchor;

import java.io.Serializable;

/**
 * One album entry of an anchor: a photo or a voice clip (new bean).
 */
public class AnchorAlbum implements Serializable {
    private String url;
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
