package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

/**
 * Replacement for XPopup's XPopupImageLoader (XPopup is not served): the app hands one to
 * XPopup.Builder.asImageViewer, and the image viewer asks it to load the image into its view.
 */
public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
