/*
 * Handles an unfollow tap by removing the anchor from the fragment's list and adapter at once,
 * then showing an undo snackbar. The unfollow request itself is left to UnfollowSnackbarCallback
 * on dismissal, while UndoUnfollowClickListener reinserts the item if undo is pressed.
 */
package com.quatalio.mars.module.discover

import android.view.View
import com.quatalio.mars.data.model.anchor.AnchorInfo
import com.google.android.material.snackbar.Snackbar
import com.mbridge.msdk.R
import ufb47ufb65.ufb55_2
import ufb61.ufb13

@ufb55_2
/*
* 点击取消关注按钮的响应事件"UnfollowButton"
* 可以携带 #{@com.quatalio.mars.module.discover.AnchorItemHandler} && #{@com.quatalio.mars.data.model.anchor.AnchorInfo}
* */
class UnfollowClickListener(
    val handler: FollowingListFragment.AnchorItemHandler,
    val info: AnchorInfo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The index is read before removal so that undo can put the anchor back where it was: an
        // anchor removed from index 3 is reinserted at 3.
        val position = handler.fragment.listSource?.indexOf(info)
        handler.fragment.listSource?.remove(info)
        position?.let {
            handler.fragment.adapter?.notifyItemRemoved(it)
        }
        val snackbar = Snackbar.make(
            handler.fragment.coordinatorLayout!!,
            handler.fragment.getString(R.string.unfollowed_snack, info.userName),
            Snackbar.LENGTH_LONG
        )
        snackbar.`שּ`()
        // 用资源颜色设置提示条样式
        snackbar.`ﭖ`(ufb13.`סּ`(R.color.white))
        snackbar.`ﭡ`(ufb13.`סּ`(R.color.colorPrimary))
        snackbar.`ﭓ`(ufb13.`סּ`(R.color.black))
        snackbar.`שּׂ`(UnfollowSnackbarCallback(this))
        // The undo action receives this listener and the position taken before removal.
        snackbar.setAction(
            handler.fragment.getString(R.string.undo_label),
            UndoUnfollowClickListener(
                this,
                position
            )
        )
        snackbar.`ﭦ`()
    }
}
