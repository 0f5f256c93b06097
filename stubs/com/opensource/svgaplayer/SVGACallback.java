package com.opensource.svgaplayer;

/**
 * Replacement for SVGAPlayer's SVGACallback (SVGAPlayer is not served): what an SVGAImageView
 * reports about the animation it plays.
 */
public interface SVGACallback {
    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
