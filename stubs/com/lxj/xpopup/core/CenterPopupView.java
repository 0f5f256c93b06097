package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupType;

/**
 * Replacement for XPopup's CenterPopupView (XPopup is not served): the popup's layout in the
 * middle of the window, as wide as its layout asks up to getMaxWidth.
 */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createContainerParams() {
        popupInfo.popupType = PopupType.Center;
        return wrap(Gravity.CENTER);
    }
}
