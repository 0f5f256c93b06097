package com.opensource.svgaplayer;

/**
 * Replacement for SVGAPlayer's SVGAVideoEntity (SVGAPlayer is not served). SVGAParser hands one
 * over once it has read an animation file; the file's bytes are kept as read and not parsed, since
 * this replacement rebuilds no SVGA renderer.
 */
public class SVGAVideoEntity {
    private final String cacheKey;
    private final byte[] data;

    public SVGAVideoEntity(String cacheKey, byte[] data) {
        this.cacheKey = cacheKey;
        this.data = data;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public byte[] getData() {
        return data;
    }
}
