package com.quatalio.mars.module.live.view

import android.content.Context
import android.util.AttributeSet
import app.callback.ResponseCallback
import com.quatalio.mars.R
import com.quatalio.mars.data.model.chat.PropCategory
import com.quatalio.mars.data.model.chat.VPBProp
import com.quatalio.mars.databinding.VideoGiftsBinding

/**
 * The gifts panel of a call: the gift categories of main info, the gem balance, and a recharge
 * entry. A picked gift goes to the item click listener, recharge to the recharge listener.
 */
class GiftsView : AbsWidgetView<VPBProp, VideoGiftsBinding> {
    var categories: List<PropCategory> = emptyList()
    var coins: Long = 0
    var rechargeListener: ResponseCallback<Boolean>? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int = R.layout.video_gifts

    override fun initView() {}

    fun reload(categories: List<PropCategory>) {
        this.categories = categories
    }

    fun updateCoins(coins: Long, animated: Boolean) {
        this.coins = coins
    }

    fun setOnRechargeClickListener(listener: ResponseCallback<Boolean>?) {
        rechargeListener = listener
    }

}
