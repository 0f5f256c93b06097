/*
 * Mirrors a Boolean blur flag onto the fragment's blur switch, and the first time the flag arrives
 * true it shows a reminder dialog whose removal turns the switch back off.
 */
package com.quatalio.mars.module.live.ui

import androidx.lifecycle.Observer
import app.config.ConfigStore
import app.util.ViewUtils
import com.quatalio.mars.dialog.ReminderBlurDialog

class BaseLiveFragmentBlurObserver(
        private val fragment: BaseLiveFragment
) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        // While the "blur_switcher" config is true, every update is ignored.
        if (ConfigStore.getOrCreateInstance().getBoolean("blur_switcher")) {
            return
        }
        if (!fragment.receivedBlurFromServer) {
            if (ViewUtils.isActivityAlive(fragment.activity)) {
                fragment.dataBinding.conversationLayout.blurSwitched.isChecked = t!!
                if (t) {
                    ReminderBlurDialog().also {
                        it.setRemoveListener {
                            fragment.dataBinding.conversationLayout.blurSwitched.isChecked = false
                        }
                    }.show(fragment.childFragmentManager)
                    // Once set, the check above skips all later updates, including false ones.
                    fragment.receivedBlurFromServer = true
                }
            }
        }
    }
}
