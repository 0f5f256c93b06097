/*
 * Ties the banner's SVGA animation to window attachment: playback starts when the animation view
 * is attached and stops when it is detached, so it runs only while on a window.
 */
package com.quatalio.mars.module.discover.view;

import android.view.View;

import com.quatalio.mars.databinding.ItemDiscoverBannerBinding;

public final class ImageAdapter$2 implements View.OnAttachStateChangeListener {
    public final ItemDiscoverBannerBinding binding;

    public ImageAdapter$2(ItemDiscoverBannerBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        binding.svgaAnimView.startAnimation();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        binding.svgaAnimView.stopAnimation();
    }
}
