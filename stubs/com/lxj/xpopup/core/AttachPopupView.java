/*
 * Places the popup from the anchor's screen rectangle, above it only for PopupPosition.Top;
 * XPopup's own AttachPopupView also moves an unpositioned popup above when room below runs short.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;

/**
 * Replacement for XPopup's AttachPopupView (XPopup is not served): the popup's layout next to an
 * anchor, below popupInfo.atView (above it for PopupPosition.Top), else at popupInfo.touchPoint,
 * else in the middle of the window.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createContainerParams() {
        popupInfo.popupType = PopupType.AttachView;
        View anchor = popupInfo.getAtView();
        if (anchor != null) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            FrameLayout.LayoutParams params = wrap(Gravity.TOP | Gravity.START);
            params.leftMargin = rect.left + popupInfo.offsetX;
            if (popupInfo.popupPosition == PopupPosition.Top) {
                params.gravity = Gravity.BOTTOM | Gravity.START;
                params.bottomMargin = getResources().getDisplayMetrics().heightPixels - rect.top
                        - popupInfo.offsetY;
            } else {
                params.topMargin = rect.bottom + popupInfo.offsetY;
            }
            return params;
        }
        if (popupInfo.touchPoint != null) {
            FrameLayout.LayoutParams params = wrap(Gravity.TOP | Gravity.START);
            params.leftMargin = (int) popupInfo.touchPoint.x + popupInfo.offsetX;
            params.topMargin = (int) popupInfo.touchPoint.y + popupInfo.offsetY;
            return params;
        }
        return wrap(Gravity.CENTER);
    }
}
