package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * Replacement for XPopup's ImageViewerPopupView (XPopup is not served): one image over the whole
 * window on black, loaded by the given XPopupImageLoader, shown whole (fit centre); a tap anywhere
 * closes it. No zoom or save button is drawn.
 */
public class ImageViewerPopupView extends BasePopupView {
    protected final ImageView srcView;
    protected final Object url;
    protected final XPopupImageLoader imageLoader;
    protected boolean isShowSaveButton = true;

    public ImageViewerPopupView(@NonNull Context context, ImageView srcView, Object url,
                                XPopupImageLoader imageLoader) {
        super(context);
        this.srcView = srcView;
        this.url = url;
        this.imageLoader = imageLoader;
    }

    public ImageViewerPopupView isShowSaveButton(boolean isShow) {
        this.isShowSaveButton = isShow;
        return this;
    }

    @Override
    protected View createImplView(ViewGroup parent) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (srcView != null) {
            // The thumbnail shows until the loader replaces it.
            imageView.setImageDrawable(srcView.getDrawable());
        }
        if (imageLoader != null && url != null) {
            imageLoader.loadImage(0, url, imageView);
        }
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return imageView;
    }

    @Override
    protected FrameLayout.LayoutParams createContainerParams() {
        popupInfo.popupType = PopupType.ImageViewer;
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
