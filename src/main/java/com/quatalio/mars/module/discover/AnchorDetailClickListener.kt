/*
 * Opens the anchor detail screen by handing a DetailFragment built from the anchor's userId to
 * EkkoContainerActivity.
 */
package com.quatalio.mars.module.discover

import android.view.View
import com.quatalio.mars.data.model.anchor.AnchorInfo
import com.quatalio.mars.module.detail.DetailFragment
import com.quatalio.mars.module.home.EkkoContainerActivity
import ufb47ufb65.ufb55_2

/*
* 点击后打开主播详情页的事件监听器
* 只携带了AnchorInfo对象信息
* */
@ufb55_2
class AnchorDetailClickListener(
    val info: AnchorInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Uses the clicked view's context, so the listener holds no activity reference.
        EkkoContainerActivity.startForResult(
            v.context,
            EkkoContainerActivity.ANCHOR_DETAIL_TYPE,
            DetailFragment.newFragment(info.userId)
        )
    }


}
