package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

/**
 * Base of a view shown over the screen in a dialog window (the call screen's remaining-time
 * notice): the subclass gives its content view; onShow runs once it shows and onDismiss closes it.
 * isSwipeEnabled: back closes it; isOutsideTouchEnabled: a touch outside closes it.
 */
abstract class DialogExtensions(val context: Context) {
    private var dialog: Dialog? = null

    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View

    open fun isSwipeEnabled(): Boolean = true

    open fun isOutsideTouchEnabled(): Boolean = true

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun show() {
        if (isShowing()) return
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(onCreateView(LayoutInflater.from(context), FrameLayout(context)))
        dialog.setCancelable(isSwipeEnabled())
        dialog.setCanceledOnTouchOutside(isOutsideTouchEnabled())
        this.dialog = dialog
        dialog.show()
        onShow(null)
    }

    open fun onShow(listener: Function0<Unit>?) {
        listener?.invoke()
    }

    open fun onDismiss() {
        dialog?.dismiss()
        dialog = null
    }

    fun dismissView() = onDismiss()
}
