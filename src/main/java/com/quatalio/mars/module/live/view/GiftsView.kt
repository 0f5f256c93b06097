package com.quatalio.mars.module.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.callback.ResponseCallback
import com.quatalio.mars.R
import com.quatalio.mars.data.model.chat.PropCategory
import com.quatalio.mars.data.model.chat.VPBProp
import com.quatalio.mars.databinding.VideoGiftsBinding
import com.quatalio.mars.module.live.adapter.WidgetsFragmentAdapter
import listener.OnItemClickListener2

/**
 * The gifts panel of a call: one page of gifts per category of main info, the gem balance, and a
 * recharge entry. A picked gift goes to the item click listener, recharge to the recharge listener;
 * a tap above the panel (top_bar) hides it.
 */
class GiftsView : AbsWidgetView<VPBProp, VideoGiftsBinding> {
    var categories: List<PropCategory> = emptyList()
    var coins: Long = 0
    var rechargeListener: ResponseCallback<Boolean>? = null
    var adapter: WidgetsFragmentAdapter? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int = R.layout.video_gifts

    override fun initView() {
        mBinding.btnRecharge.setOnClickListener { rechargeListener?.onResponse(true) }
        mBinding.topBar.setOnClickListener(this)
    }

    /** Builds the pages on the fragment manager set before; the tab strip shows with two or more. */
    fun reload(categories: List<PropCategory>) {
        this.categories = categories
        val manager = mFragmentManager ?: return
        adapter = WidgetsFragmentAdapter(manager).also {
            it.isVideoView = isVideoView
            it.onItemClickListener = OnItemClickListener2 { gift -> clickListener?.onItemClick(gift) }
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
            mBinding.viewPager.adapter = it
            it.reload(categories)
            mBinding.tabLayout.visibility = if (it.count > 1) View.VISIBLE else View.GONE
        }
    }

    fun updateCoins(coins: Long, animated: Boolean) {
        this.coins = coins
        mBinding.tvCoins.text = coins.toString()
    }

    fun setOnRechargeClickListener(listener: ResponseCallback<Boolean>?) {
        rechargeListener = listener
    }

}
