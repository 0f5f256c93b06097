package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

/**
 * Base of the app's small dialogs: a subclass gives its content view, and show builds a Dialog
 * around it. isCancelable: back closes it; isDismissable: a touch outside closes it;
 * isFullScreen: the window fills the screen. The callback given to show runs when the dialog is
 * dismissed.
 */
abstract class ExternalFailureCallback(val context: Context) {
    var dialog: Dialog? = null
        private set

    open fun isFullScreen(): Boolean = false

    open fun isCancelable(): Boolean = true

    open fun isDismissable(): Boolean = true

    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View

    @JvmOverloads
    open fun show(callback: (() -> Unit)? = null) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val container = FrameLayout(context)
        dialog.setContentView(onCreateView(LayoutInflater.from(context), container))
        dialog.setCancelable(isCancelable())
        dialog.setCanceledOnTouchOutside(isDismissable())
        if (isFullScreen()) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        dialog.setOnDismissListener { callback?.invoke() }
        this.dialog = dialog
        dialog.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}

fun ExternalFailureCallback.showDialog() = show()

fun show(dialog: ExternalFailureCallback) = dialog.show()
