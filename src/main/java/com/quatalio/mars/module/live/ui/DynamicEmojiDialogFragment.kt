/*
 * Shows an emoji picker as a dialog anchored to the bottom, full width and with no dim, and
 * forwards a picked item to a callback. Callers should call setListener before show, because the
 * show listener is attached when onCreateDialog builds the dialog. The item callback and the
 * dismiss listener are read only when their event fires. They are plain fields kept in no saved
 * state, so a recreated instance has none until setListener is called again.
 */
package com.quatalio.mars.module.live.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.quatalio.mars.R
import com.quatalio.mars.base.BaseDialogFragment
import com.quatalio.mars.databinding.DynamicEmojiDialogLayoutBinding
import com.live.message.model.DynamicEmoji

class DynamicEmojiDialogFragment : BaseDialogFragment() {
    private   lateinit var dynamicEmojiDialogLayoutBinding: DynamicEmojiDialogLayoutBinding
    /**
     * Null until setListener runs, so clicks before that are ignored.
     */
    private var listener: ((DynamicEmoji) -> Unit)? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var onShowListener: DialogInterface.OnShowListener? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Read once when the dialog is built, so a show listener set afterwards never reaches this
        // dialog.
        dialog.setOnShowListener(onShowListener)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        setStyle()
        dynamicEmojiDialogLayoutBinding = DataBindingUtil.inflate(
            inflater, R.layout.dynamic_emoji_dialog_layout, container, false
        )

        return dynamicEmojiDialogLayoutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is looked up on each click, so a later setListener still takes effect.
        dynamicEmojiDialogLayoutBinding.dynamicEmojiView.onItemClick = {

            listener?.invoke(it)

        }

    }



    fun setListener(
        listener: ((DynamicEmoji) -> Unit),
        onDismissListener: DialogInterface.OnDismissListener?,
        onShowListener: DialogInterface.OnShowListener?
    ) {
        this.listener = listener
        this.onDismissListener = onDismissListener
        this.onShowListener = onShowListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The base dismissal runs first, then the caller's listener receives the same dialog.
        onDismissListener?.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // show() only commits a transaction; onShowListener is attached to the dialog in onCreateDialog.
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the layout is applied again each time the fragment returns to
        // the foreground.
        val window = dialog!!.window!!
        val params = window.attributes
        // The attributes object is edited and then assigned back to the window, which is what
        // makes the changes take effect.
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // 修改背景透明度
        params.dimAmount = 0.0f
        window.attributes = params
        window.setWindowAnimations(R.style.dialogWindowAnim)
    }

    companion object {

        fun newInstance() = DynamicEmojiDialogFragment()
    }

}
