/*
 * Mirrors a Boolean blur flag into the live fragment's blur switch, and shows a reminder dialog
 * the first time the flag arrives as true.
 */
package com.quatalio.mars.module.live.ui

import androidx.lifecycle.Observer
import app.config.ConfigStore
import app.util.ViewUtils
import com.quatalio.mars.dialog.ReminderBlurDialog

class BlurSwitchObserver<T : Boolean?>(private val fragment: FaceLiveFragment) : Observer<Boolean> {
    override fun onChanged(aBoolean: Boolean) {
        // Nothing happens at all while the stored blur_switcher setting is true.
        if (ConfigStore.getOrCreateInstance().getBoolean("blur_switcher")) return
        if (!fragment.receivedBlurFromServer && ViewUtils.isActivityValid(fragment.activity)) {
            fragment.dataBinding.conversationLayout.blurSwitched.isChecked = aBoolean
            if (aBoolean) {
                val reminderBlurDialog = ReminderBlurDialog()
                reminderBlurDialog.setRemoveListener { fragment.dataBinding.conversationLayout.blurSwitched.isChecked = false }
                reminderBlurDialog.show(fragment.childFragmentManager)
                // Once this is set, later changes are ignored for as long as it stays true, so the
                // dialog is not shown again.
                fragment.receivedBlurFromServer = true
            }
        }
    }
}
