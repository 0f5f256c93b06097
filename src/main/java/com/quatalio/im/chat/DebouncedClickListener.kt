/*
 * On each click, makes targetView unclickable and hides the soft keyboard from the chat's
 * inputLayoutUI. It then posts a callback on that view to make it clickable again after
 * delayMillis.
 */
package com.quatalio.im.chat

import android.view.View
import com.quatalio.im.widget.InputLayoutUI
import com.quatalio.mars.databinding.FragmentChatBinding
import com.blankj.utilcode.util.KeyboardUtils

class DebouncedClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val binding: FragmentChatBinding
) : View.OnClickListener {

    /**
     * The clicked view v is ignored; only targetView is disabled, whichever view received the
     * click.
     */
    override fun onClick(v: View?) {
        // 禁用按钮的点击
        targetView.isClickable = false

        // 隐藏软键盘
        val inputLayoutUI: InputLayoutUI = binding.inputLayoutUI
        KeyboardUtils.hideSoftInput(inputLayoutUI)

        // 延迟后重新启用按钮
        targetView.postDelayed({
            // 重新启用按钮的点击
            targetView.isClickable = true
        }, delayMillis)
    }
}
