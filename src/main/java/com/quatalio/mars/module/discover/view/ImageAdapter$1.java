/*
 * When the SVGA data is decoded, this callback wraps it in a drawable, sets that on the held
 * SVGAImageView and starts playback. A parse failure leaves the view as it was.
 */
package com.quatalio.mars.module.discover.view;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import com.opensource.svgaplayer.SVGADrawable;

public final class ImageAdapter$1 implements SVGAParser.ParseCompletion {
    public final SVGAImageView view;

    public ImageAdapter$1(SVGAImageView view) {
        this.view = view;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        SVGADrawable drawable = new SVGADrawable(videoItem);
        view.setImageDrawable(drawable);
        view.startAnimation();
    }

    @Override
    public void onError() {
    }
}
