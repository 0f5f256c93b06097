package loadmore

import android.view.View

/**
 * The footer of a paged list, told the state of the next-page load. A footer implements the three
 * states; start and empty map onto them.
 */
interface ILoadMoreFooter {
    fun onLoading(view: View?)

    fun onLoadMoreComplete(view: View?, hasMore: Boolean)

    fun onLoadMoreError(view: View?, errorCode: Int, message: String?)

    /** A next-page load starts: the footer shows loading. */
    fun onLoadMoreStart(view: View?) {
        onLoading(view)
    }

    /** The next page came back empty. */
    fun onLoadMoreEmpty(view: View?, hasMore: Boolean) {
        onLoadMoreComplete(view, hasMore)
    }
}
