/*
 * Finishes an unfollow once its undo snackbar goes away. While the bar is shown, it disables the
 * fragment's pull-to-refresh when that layout is a SwipeRefreshLayout. On dismissal it re-enables
 * pull-to-refresh and, unless the undo action closed the bar, sends the unfollow request and, for
 * pinned anchors, the unpin request.
 */
package com.quatalio.mars.module.discover

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/*
* 点击取关操作后删除的响应码的回调
* UnfollowClickListener #{@link.onClickListener}
* listener.info #{@com.quatalio.mars.data.model.anchor.AnchorInfo}
* */
class UnfollowSnackbarCallback(
    private val listener: UnfollowClickListener
) : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
    /**
     * Deferring the network calls to dismissal means undo needs only a local reinsertion, and a
     * bar replaced by another one still commits the unfollow.
     */
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        // Pull-to-refresh is re-enabled on every dismiss event, undoing onShown's disable.
        if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT ||
            event == Snackbar.Callback.DISMISS_EVENT_ACTION ||
            event == Snackbar.Callback.DISMISS_EVENT_SWIPE ||
            event == Snackbar.Callback.DISMISS_EVENT_MANUAL ||
            event == Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE
        ) {
            // Only a SwipeRefreshLayout loading layout is toggled; other layout types are left
            // alone.
            if (listener.handler.fragment.loadingLayout is SwipeRefreshLayout) {
                (listener.handler.fragment.loadingLayout as SwipeRefreshLayout).isEnabled =
                    true
            }
        }
        //非点击“撤销”按钮contentView会直接在Adapter里被删除，这时就需要发送取消关注请求
        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
            listener.handler.fragment.unFollowing(
                userId = listener.info.userId
            )
            // An anchor with isTop set also has its pin removed.
            if (listener.info.isTop) {
                listener.handler.fragment.unTopAnchor(
                    userId = listener.info.userId
                )
            }
        }
    }

    override fun onShown(transientBottomBar: Snackbar?) {
        super.onShown(transientBottomBar)
        if (listener.handler.fragment.loadingLayout is SwipeRefreshLayout) {
            //在snack出现时禁用下拉刷新
            (listener.handler.fragment.loadingLayout as SwipeRefreshLayout).isEnabled = false
        }
    }
}
