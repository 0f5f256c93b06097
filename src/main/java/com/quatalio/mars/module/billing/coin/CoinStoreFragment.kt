/*
 * Shows a full-width, bottom-anchored dialog that lists purchasable coin SKUs in a three-column
 * grid. A first-recharge SKU spans a whole row and displays a countdown. CoinStoreViewModel
 * delivers SKU lists and purchase results through LiveData observed in onViewCreated. Each list
 * passes through setAdapter, which builds the grid once and afterwards swaps its contents.
 * CountDownManager ticks drive onTime, which refreshes the first-recharge timer, and onStopTime,
 * which removes that row. Event-bus and countdown registrations made in onAttach are undone in
 * onDestroy, which also clears the showing flag that show(FragmentManager) sets.
 */
package com.quatalio.mars.module.billing.coin

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.quatalio.mars.R
import app.base.mvp.ItemBinderFactory
import app.context.AppContext
import app.countdown.CountDownManager
import app.countdown.ViewStateManager
import event.EventBusUtils
import event.UserAccountChangedEvent
import com.quatalio.mars.app.user.AccountManager
import app.util.AppUtils
import app.util.CustomToast
import app.util.LocaleManager
import app.util.ResourceUtils
import app.util.ViewUtils
import app.util.ViewExtensionsKt
import com.quatalio.mars.base.AbstractAdapter
import com.quatalio.mars.base.BaseDialogFragment
import com.quatalio.mars.databinding.CoinStoreItemLayoutBinding
import com.quatalio.mars.databinding.CoinStoreLayoutBinding
import com.quatalio.mars.databinding.FirstCoinStoreItemLayoutBinding
import com.quatalio.mars.module.billing.bi.SkuItem
import com.quatalio.mars.module.billing.bi.SkuPlacement
import com.quatalio.mars.module.billing.result.PurchaseResult
import com.quatalio.mars.module.billing.ui.BillingDialogListener
import com.quatalio.tracker.core.TrackParams
import tracker.ext.ReferrerKt
import tracker.ext.TrackExtensionsKt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CoinStoreFragment : BaseDialogFragment(), CountDownManager.CountDownListener {

    /**
     * Created on the first SKU list in setAdapter and null until then, which is why onTime and
     * onStopTime bail out when it is missing.
     */
    private var coinStoreAdapter: CoinStoreAdapter? = null

    /**
     * Product to open automatically once billing is ready. setAdapter clears it after one attempt
     * so the purchase flow is not retriggered by later list updates.
     */
    private var mProductId:String? = null
    /**
     * Assigned at the end of onViewCreated so setAdapter and the item click handlers can reach the
     * view model. It stays null before that.
     */
    private var coinStoreViewModel:CoinStoreViewModel?=null
    /**
     * Receives purchase outcomes and the close-button dismissal. Every call is null-safe, so the
     * dialog works without a listener.
     */
    var iBillingDialogListener: BillingDialogListener ?= null
    /**
     * Assigned in onCreateView. onChange and onTime read it, so both depend on the view having
     * been created.
     */
    private lateinit var binding: CoinStoreLayoutBinding

    /**
     * Both tracking params are set before the "purchase_coin" event fires so the event carries
     * them. Only "googleplay" counts as yes for google_pay. Success notifies the listener, sets
     * view state 257 and dismisses. Failure leaves the dialog open.
     */
    private fun handlePurchaseResult(it: PurchaseResult) {
        trackParams.set("google_pay", ViewExtensionsKt.yesNo(it.channel == "googleplay"))
        trackParams.set("pay_result", ViewExtensionsKt.yesNo(it.isSuccess))
        TrackExtensionsKt.trackNodeEvent(this, "purchase_coin", null)
        if (it.isSuccess) {
            CustomToast.makeText(activity, R.string.purchase_success, 0)
                .show()
            iBillingDialogListener?.onPurchaseResult(true)
            ViewStateManager.getInstance().setState(257);
            dismissAllowingStateLoss()
        } else {
            CustomToast.makeText(activity, R.string.purchase_failure, 0)
                .show()
            iBillingDialogListener?.onPurchaseResult(false)
        }
    }

    /**
     * The style is applied here, before the dialog is built. Both registrations are paired with
     * removals in onDestroy.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setStyle(STYLE_NORMAL, R.style.AppFullScreenDialogCoinStore)
        EventBusUtils.register(this)
        CountDownManager.getInstance().addListener(this)
    }

    /**
     * Delivered on the main thread so it can update the balance text directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChange(event: UserAccountChangedEvent) {
        binding.coinsNum.text = AccountManager.getInstance().getGemsBalance().toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setStyle()
        // Back press and outside touches do not dismiss. Within this class, dismissal comes only
        // from the close button or a successful purchase.
        isCancelable = false
        binding = CoinStoreLayoutBinding.inflate(inflater, container, false)
        // Initial balance. Later changes arrive through onChange.
        binding.coinsNum.text = AccountManager.getInstance().getGemsBalance().toString()
        binding.ivClose.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The listener is told before the dialog goes away.
                iBillingDialogListener?.onDismiss()
                dismissAllowingStateLoss()
            }
        })
        return binding.root
    }

    /**
     * Reverses the event-bus and countdown registrations from onAttach and resets the showing flag
     * set in show().
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        ViewStateManager.getInstance().notifyShow(TAG)
        AppContext.setCoinStoreShowing(false)
        CountDownManager.getInstance().removeListener(this)
    }

    /**
     * The dialog window exists by onStart, so its attributes can be changed here: bottom gravity,
     * full width, and a bottom-menu animation.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val layoutParams = window.attributes
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = layoutParams
                window.setWindowAnimations(R.style.MenuBottomDialogAnimationStyle)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Absent when newInstance got a null productId, which leaves mProductId null and skips the
        // auto-click in setAdapter.
        mProductId = arguments?.getString("product_id")
        val mUserId = arguments?.getString("user_id")
        // cur_page is set before "coins_show" fires so the event includes it.
        trackParams.set("cur_page", "CoinStore")
        TrackExtensionsKt.trackNodeEvent(this, "coins_show", null)

        // Scoped to this fragment. NewInstanceFactory builds the view model through its
        // no-argument constructor.
        val coinStoreViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            CoinStoreViewModel::class.java
        )
        coinStoreViewModel.setUp(requireActivity(), childFragmentManager, TAG)
        coinStoreViewModel.fetchSkuItem(false)
        // Observed with the view lifecycle so updates stop once the view is destroyed. Every
        // emission is routed to setAdapter.
        coinStoreViewModel.itemsLiveData.observe(viewLifecycleOwner, object : Observer<List<SkuItem?>>{
            override fun onChanged(skuItems: List<SkuItem?>) {
                setAdapter(skuItems as List<SkuItem>)
            }
        })
        coinStoreViewModel.resultLiveData.observe(viewLifecycleOwner, object : Observer<PurchaseResult>{
            override fun onChanged(purchaseResult: PurchaseResult) {
                handlePurchaseResult(purchaseResult as PurchaseResult)
            }

        })
        this.coinStoreViewModel = coinStoreViewModel
    }

    /**
     * Each tick finds the first FIRST_RECHARGE item and its adapter position.
     * findViewHolderForAdapterPosition returns null when that row is not laid out, and the tick is
     * then skipped. The FirstRechargeView cast holds because getItemViewType gives that placement
     * its own view type.
     */
    override fun onTime(timeCounts: Int) {
        if(coinStoreAdapter == null || coinStoreAdapter?.listData == null) {
            return
        }
        val dataItem = coinStoreAdapter?.listData?.find { it.skuPlacement == SkuPlacement.FIRST_RECHARGE.value};
        if(dataItem != null) {
            val index = coinStoreAdapter?.listData?.indexOf(dataItem) ?: return
            val holder = binding.recycleView.findViewHolderForAdapterPosition(index)
            if(holder != null) {
                val viewHolder = (holder as AbstractAdapter.RWrapViewHolder<*>).getViewHolder();
                (viewHolder as FirstRechargeView).showCountdown(timeCounts)
            }
        }
    }

    /**
     * Only defers to the listener's default behaviour. Kept as an explicit override.
     */
    override fun onStartTime(timeCounts: Int) {
        super.onStartTime(timeCounts)
    }

    /**
     * Only defers to the listener's default behaviour.
     */
    override fun onMove(timeCounts: Int, offset: Int) {
        super.onMove(timeCounts, offset)
    }

    /**
     * Regardless of cancel, removes the first-recharge item from the adapter's list and notifies
     * its position. The grid reflows and spanSizeLookup no longer sees a full-row item.
     */
    override fun onStopTime(cancel: Boolean) {
        if(coinStoreAdapter == null || coinStoreAdapter?.listData == null) {
            return
        }
        val dataItem = coinStoreAdapter?.listData?.find { it.skuPlacement == SkuPlacement.FIRST_RECHARGE.value};
        if(dataItem != null) {
            val index = coinStoreAdapter?.listData?.indexOf(dataItem)
            index?.let {
                coinStoreAdapter?.listData?.remove(dataItem)
                coinStoreAdapter?.notifyItemRemoved(it)
            }
        }
    }

    /**
     * The first call creates the adapter, grid and item decoration, so the decoration is added
     * only once. Later calls replace the list contents. If the billing helper is ready and a
     * product id is pending, they open the matching item; find yields null when nothing matches,
     * and that null is passed on.
     */
    fun setAdapter(newData:List<SkuItem>) {
        if(coinStoreAdapter == null) {
            coinStoreAdapter = CoinStoreAdapter(context, newData)

            // Three columns, matching the span of 3 used below and the column count given to the
            // decoration.
            val gridLayoutManager = GridLayoutManager(context, 3)
            // Example: for [FIRST_RECHARGE, a, b, c], the first item fills row one with span 3,
            // and a, b, c share row two at span 1 each.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = coinStoreAdapter?.getListData()?.get(position)
                    return if (item != null && item.skuPlacement == SkuPlacement.FIRST_RECHARGE.value) {
                        3 // 占据整行
                    } else {
                        1 // 占据一列
                    }
                }
            }
            binding.recycleView.layoutManager = gridLayoutManager
            // Spacing of 4dp horizontally and vertically between the three-column cells.
            binding.recycleView.addItemDecoration(CoinStoreItemDecoration(3, ResourceUtils.dpToPx(4f), ResourceUtils.dpToPx(4f)))
            binding.recycleView.adapter = coinStoreAdapter
        } else {
            coinStoreAdapter?.let {
                it.listData.clear()
                it.listData.addAll(newData)
                it.notifyDataSetChanged()
                coinStoreViewModel?.billingPresent?.getBillingHelper()?.let {  helper ->
                    if(helper.isBillingReady) {
                        mProductId?.let { productId ->
                            if(ViewUtils.isActivityValid(activity)) {
                                coinStoreViewModel?.onSkuItemClick(activity, it.listData.find { item -> item.productId == productId }, trackParams)
                            }
                        }
                        // Cleared whenever billing is ready, even if the activity was invalid, so
                        // the auto-open is tried at most once. If billing is not ready, the id
                        // waits for the next list.
                        mProductId = null
                    }
                }
            }

        }
    }

    /**
     * Besides showing under TAG, sets view state 258 and marks the coin store as showing.
     * onDestroy clears that mark.
     */
    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, TAG)
        ViewStateManager.getInstance().setState(258)
        AppContext.setCoinStoreShowing(true)
    }

    companion object {

        const val TAG = "CoinStore"

        @JvmStatic
        fun newInstance(userId: String?, params:TrackParams?): CoinStoreFragment {
            return newInstance(userId, params, null)
        }

        /**
         * @param productId 指定选中的商品的id
         */
        fun newInstance(userId: String?, params:TrackParams?, productId: String?): CoinStoreFragment {
            // user_id is always stored, even if null. product_id is stored only when given, so its
            // absence means no auto-open.
            val args = Bundle()
            args.putString("user_id", userId)
            if(productId != null) {
                args.putString("product_id", productId)
            }
            // Attaches the caller's referrer tracking node to the arguments.
            ReferrerKt.setReferrerTrackNode(args, params)
            val fragment = CoinStoreFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * getItemViewType returns 0 for FIRST_RECHARGE and 1 for every other placement.
     * createViewHolder maps 0 and 1 to the matching binders and returns null for any other value.
     */
    inner class CoinStoreAdapter(context: Context?, private val data:List<SkuItem>): AbstractAdapter<SkuItem>(context, data) {


        override fun createViewHolder(position: Int): ItemBinderFactory<SkuItem>? {
            when(position) {
                0 ->  return FirstRechargeView()
                1 -> return CoinItemViewHolder()
            }
            return null;
        }

        override fun getItemViewType(position: Int, model: SkuItem): Int {
            return if(model.skuPlacement == SkuPlacement.FIRST_RECHARGE.value) {
                0
            } else {
                1
            }
        }
    }

    /**
     * Binder for a normal grid cell. A click sends the most recently bound SKU to the view model's
     * purchase flow.
     */
    inner class CoinItemViewHolder:ItemBinderFactory<SkuItem>,View.OnClickListener {

        lateinit var coinStoreItemLayoutBinding: CoinStoreItemLayoutBinding
        lateinit var mSkuItem: SkuItem

        override fun findViews(viewContainer: View?, position: Int) {
            // Requires a non-null container. The click listener is attached once, while the bound
            // SKU changes through bindViewData.
            coinStoreItemLayoutBinding = CoinStoreItemLayoutBinding.bind(viewContainer!!)
            coinStoreItemLayoutBinding.root.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            coinStoreViewModel?.onSkuItemClick(activity, mSkuItem, trackParams)

        }

        override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View? {
            return inflater.inflate(R.layout.coin_store_item_layout, parent, false)
        }

        /**
         * INVISIBLE keeps each hidden badge's space. For example, a discount that formats to an
         * empty string hides itemDiscount, and rewardCounts of 50 shows "+50".
         */
        override fun bindViewData(position: Int, model: SkuItem, selectedPosition: Int) {
            mSkuItem = model
            val discount = AppUtils.formatDiscount(model.discount)
            if (TextUtils.isEmpty(discount)) {
                coinStoreItemLayoutBinding.itemDiscount.visibility = View.INVISIBLE
            } else {
                coinStoreItemLayoutBinding.itemDiscount.visibility = View.VISIBLE
                coinStoreItemLayoutBinding.itemDiscount.text = discount
            }
            coinStoreItemLayoutBinding.coinsNum.text = model.counts.toString()
            coinStoreItemLayoutBinding.coinPrice.text = model.price
            coinStoreItemLayoutBinding.itemCoin.setImageResource(AppUtils.getCoinIconRes(model.productId))
            if(model.rewardCounts > 0) {
                coinStoreItemLayoutBinding.coinsReward.visibility = View.VISIBLE
                coinStoreItemLayoutBinding.coinsReward.text = String.format("+%s", model.rewardCounts)
            } else {
                coinStoreItemLayoutBinding.coinsReward.visibility = View.INVISIBLE
            }
            if(model.rewardDays > 0) {
                coinStoreItemLayoutBinding.vipReward.visibility = View.VISIBLE
                coinStoreItemLayoutBinding.vipReward.text = AppUtils.formatVipDuration(model)
            } else {
                coinStoreItemLayoutBinding.vipReward.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Binder for the full-row first-recharge card, which also shows the countdown text set by
     * onTime.
     */
    inner class FirstRechargeView:ItemBinderFactory<SkuItem>,View.OnClickListener {

        lateinit var coinStoreItemLayoutBinding: FirstCoinStoreItemLayoutBinding
        lateinit var mSkuItem: SkuItem

        override fun findViews(viewContainer: View?, position: Int) {
            coinStoreItemLayoutBinding = FirstCoinStoreItemLayoutBinding.bind(viewContainer!!)
            coinStoreItemLayoutBinding.root.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            coinStoreViewModel?.onSkuItemClick(activity, mSkuItem, trackParams)
        }

        override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View? {
            return inflater.inflate(R.layout.first_coin_store_item_layout, parent, false)

        }

        override fun bindViewData(position: Int, model: SkuItem, selectedPosition: Int) {
            mSkuItem = model
            coinStoreItemLayoutBinding.tvCoins.text = model.counts.toString()

            coinStoreItemLayoutBinding.tvPrice.text = model.price
            // With a positive discount, shows the savings text and a struck-through per-unit
            // price. Otherwise both views are GONE and give up their space.
            if(model.discount > 0) {
                coinStoreItemLayoutBinding.tvSave.visibility = View.VISIBLE
                coinStoreItemLayoutBinding.tvSave.text = AppUtils.formatDiscount(model.discount)
                coinStoreItemLayoutBinding.tvOriginalPrice.visibility = View.VISIBLE
                coinStoreItemLayoutBinding.tvOriginalPrice.text = AppUtils.getPerUnitPriceText(model)
                coinStoreItemLayoutBinding.tvOriginalPrice.paint.isAntiAlias = true
                // Assigning flags replaces all existing paint flags with just anti-aliasing and
                // strike-through.
                coinStoreItemLayoutBinding.tvOriginalPrice.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                coinStoreItemLayoutBinding.tvOriginalPrice.visibility = View.GONE
                coinStoreItemLayoutBinding.tvSave.visibility = View.GONE
            }
        }

        /**
         * Example: 3725 seconds gives hours 1, minutes 2, seconds 5, shown as "01", "02", "05" in
         * the hour format. 125 seconds gives hours 0, so the minute-second format gets "02", "05".
         * Padding uses the app locale.
         */
        fun showCountdown(allSeconds:Int) {
            val hours = allSeconds / 3600
            val minutes = (allSeconds / 60) % 60
            val seconds = allSeconds % 60

            // 格式化为两位数显示
            val timeString = if(hours <= 0) {
                ResourceUtils.getStringFormat(R.string.first_recharge_time_remain_min_sec,
                    String.format(LocaleManager.getInstance().locale,"%02d", minutes),
                    String.format(LocaleManager.getInstance().locale,"%02d", seconds))
            } else {
                ResourceUtils.getStringFormat(R.string.first_recharge_time_remain_hour_min_sec,
                    String.format(LocaleManager.getInstance().locale,"%02d", hours),
                    String.format(LocaleManager.getInstance().locale,"%02d", minutes),
                    String.format(LocaleManager.getInstance().locale,"%02d", seconds))
            }

            // 在TextView中显示倒计时
            coinStoreItemLayoutBinding.tvTime.text = timeString
        }
    }


}
