package com.lxj.xpopup

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.popup.PopupInfo
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.XPopupImageLoader

/**
 * Replacement for XPopup's XPopup and XPopup.Builder (XPopup is not served), with the builder
 * members the app calls, under each name the app calls them by: the builder collects the settings
 * into an app.popup.PopupInfo and hands it to the popup view given or made (asCustom and its other
 * names, asConfirm, asImageViewer); the caller then shows that view.
 */
class XPopup {
    class Builder(private val context: Context?) {
        private val popupInfo = PopupInfo()

        fun dismissOnTouchOutside(value: Boolean): Builder {
            popupInfo.dismissOnTouchOutside = value
            return this
        }

        fun setDismissOnTouchOutside(value: Boolean): Builder = dismissOnTouchOutside(value)

        fun setCancelOnTouchOutside(value: Boolean): Builder = dismissOnTouchOutside(value)

        fun setCancelable(value: Boolean): Builder = dismissOnTouchOutside(value)

        fun hasShadowBg(value: Boolean): Builder {
            popupInfo.hasShadow = value
            return this
        }

        /** The anchor an AttachPopupView is placed against. */
        fun atView(view: View?): Builder {
            popupInfo.atView = view
            return this
        }

        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupInfo = popupInfo
            return popupView
        }

        fun setCustomView(popupView: BasePopupView): BasePopupView = asCustom(popupView)

        fun setPopupView(popupView: BasePopupView): BasePopupView = asCustom(popupView)

        fun setView(popupView: BasePopupView): BasePopupView = asCustom(popupView)

        fun asConfirm(
            title: CharSequence?,
            content: CharSequence?,
            confirmText: CharSequence?,
            cancelText: CharSequence?,
            confirmAction: (() -> Unit)?,
            isCenterText: Boolean
        ): ConfirmPopupView {
            val popup = ConfirmPopupView(context!!, title, content, confirmText, cancelText,
                confirmAction?.let { Runnable { it() } }, isCenterText)
            popup.popupInfo = popupInfo
            return popup
        }

        fun asImageViewer(srcView: ImageView?, url: Any?, imageLoader: XPopupImageLoader?): ImageViewerPopupView {
            val popup = ImageViewerPopupView(context!!, srcView, url, imageLoader)
            popup.popupInfo = popupInfo
            return popup
        }
    }
}
