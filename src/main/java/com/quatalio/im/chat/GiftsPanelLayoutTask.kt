/*
 * Runnable that connects the chat fragment's gifts view to the child fragment manager and the
 * target id, then hides the view with a bottom margin equal to minus its current height, which it
 * also stores in the fragment.
 */
package com.quatalio.im.chat

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiftsPanelLayoutTask(private val fragment: ChatFragment) : Runnable {
    override fun run() {
        fragment.binding.giftsView.setFragmentManager(fragment.childFragmentManager)
        fragment.binding.giftsView.setTargetJid(fragment.targetId)
        // The height is whatever the view has laid out so far, so running before layout gives 0
        // and no offset.
        fragment.giftsPanelHeight = fragment.binding.giftsView.height
        (fragment.binding.giftsView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = -fragment.giftsPanelHeight
        // Collapse the gifts panel once the initial layout has settled.
        fragment.lifecycleScope.launch {
            delay(200)
            withContext(Dispatchers.Main) {
                fragment.binding.giftsView.layoutParams.height = 0
                fragment.binding.inputAudioView.requestLayout()
                (fragment.binding.giftsView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            }
        }
        fragment.binding.giftsView.requestLayout()
    }
}
