package com.quatalio.mars.data.model.other;

import java.io.Serializable;

/**
 * One banner (new bean): an SVGA animation or a thumbnail image, and the deep link it opens.
 */
public class BannerEntity implements Serializable {
    public String id;
    public String svga;
    public String thumbnail;
    public String uri;

    public String getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }
}
