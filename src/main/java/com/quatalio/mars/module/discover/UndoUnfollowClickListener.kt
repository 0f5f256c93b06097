/*
 * Restores an unfollowed anchor by reinserting its AnchorInfo into the fragment's list at the
 * recorded index and notifying the adapter.
 */
package com.quatalio.mars.module.discover

import android.view.View
import ufb47ufb65.ufb55_2

/*
* 点击取消关注“撤销”按钮的点击处理事件
* listener #{@com.quatalio.mars.module.discover.UnfollowClickListener}
* index@ Optional position index
* */
@ufb55_2
class UndoUnfollowClickListener(
    val listener: UnfollowClickListener,
    val index: Int?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null index skips the restore entirely.
        index?.let {
            listener.handler.fragment.listSource?.add(it, listener.info)
            listener.handler.fragment.adapter?.notifyItemInserted(it)
        }
    }
}
