/*
 * Shows a non-cancelable dialog that lists coin purchase options during a live session, with an
 * optional first-recharge row that carries a countdown. onViewCreated creates
 * LiveRechargeViewModel and asks it for SKU items. LiveRechargeAdapter renders those items,
 * choosing FirstRechargeViewHolder or RechargeItemViewHolder for each one. Row clicks go back to
 * the view model, and its purchase result drives toasts, tracking and the BillingDialogListener
 * callbacks. While the dialog is alive it listens to CountDownManager to refresh or remove the
 * first-recharge row, and onDismiss unregisters that listener and clears the billing listener.
 */
package com.quatalio.mars.module.billing.coin

import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatalio.mars.R
import com.quatalio.mars.base.AbstractAdapter
import com.quatalio.mars.base.BaseDialogFragment
import com.quatalio.mars.databinding.DialogLiveRechargeBinding
import com.quatalio.mars.databinding.ViewItemLiveDialogRechargeBinding
import com.quatalio.mars.databinding.ViewItemLiveFirstRechargeBinding
import com.quatalio.mars.module.billing.bi.SkuItem
import com.quatalio.mars.module.billing.bi.SkuPlacement
import com.quatalio.tracker.core.TrackParams
import app.base.mvp.ItemBinderFactory
import app.countdown.CountDownManager
import app.countdown.CountDownManager.CountDownListener
import app.countdown.PriceHelper
import app.countdown.ViewStateManager
import app.context.AppContext
import app.util.ResourceUtils
import app.util.ViewExtensionsKt
import com.quatalio.mars.module.billing.result.PurchaseResult
import com.quatalio.mars.module.billing.ui.BillingDialogListener
import tracker.ext.ReferrerKt
import tracker.ext.TrackExtensionsKt

class LiveRechargeDialogFragment : BaseDialogFragment(), CountDownListener {
    private lateinit var binding: DialogLiveRechargeBinding
    /**
     * Stays null until the end of onViewCreated, so the view holders reach it with a safe call.
     */
    private var viewModel: LiveRechargeViewModel? = null
    /**
     * Set to null in onDismiss, so no callbacks are delivered after the dialog is dismissed.
     */
    private var billingDialogListener: BillingDialogListener? = null

    fun setBillingDialogListener(listener: BillingDialogListener?) {
        billingDialogListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This can be null when the fragment is built without newInstance. It is passed to
        // PriceHelper as is, to pick the video chat price shown in the description.
        val userId = arguments?.getString("user_id")
        binding.tvDesc.text = ResourceUtils.getStringFormat(
            R.string.live_dialog_recharge_desc,
            PriceHelper.getInstance().getUnitPrice(userId).videoChatPrice
        )
        trackParams.set("cur_page", "LiveRecharge")
        TrackExtensionsKt.trackNodeEvent(this, "coins_show", null)
        // NewInstanceFactory builds the view model with its no-arg constructor. The view model is
        // scoped to this fragment, so it survives configuration changes.
        val viewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[LiveRechargeViewModel::class.java]
        // setUp runs before fetchSkuItem, so the view model already has the activity, the child
        // fragment manager and the page name when it loads or purchases.
        viewModel.setUp(requireActivity(), childFragmentManager, "LiveRecharge")
        viewModel.fetchSkuItem(false)
        viewModel.resultLiveData.observe(viewLifecycleOwner) { purchaseResult ->
            handlePurchaseResult(purchaseResult)
        }
        // Each emission installs a new adapter over the new list. A null or empty list hides the
        // RecyclerView instead of showing an empty view.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            if (items.isNullOrEmpty()) {
                binding.recycleView.visibility = View.GONE
            } else {
                binding.recycleView.visibility = View.VISIBLE
                binding.recycleView.layoutManager =
                    LinearLayoutManager(binding.recycleView.context, RecyclerView.VERTICAL, false)
                val adapter = LiveRechargeAdapter(context, items)
                binding.recycleView.adapter = adapter
            }
        }
        this.viewModel = viewModel
        // Both tick handlers check the adapter type first, so ticks that arrive before any items
        // are loaded do nothing.
        CountDownManager.getInstance().addListener(this)
    }

    /**
     * Tracks whether the channel was googleplay and whether the purchase succeeded, then reacts.
     * On success it shows a toast, sets view state 257, reports true to the listener and
     * dismisses. On failure the dialog stays open and the listener receives false.
     */
    private fun handlePurchaseResult(purchaseResult: PurchaseResult) {
        trackParams.set("google_pay", ViewExtensionsKt.yesNo(purchaseResult.channel == "googleplay"))
        trackParams.set("pay_result", ViewExtensionsKt.yesNo(purchaseResult.isSuccess))
        TrackExtensionsKt.trackNodeEvent(this, "purchase_coin", null)
        if (purchaseResult.isSuccess) {
            app.util.CustomToast.makeText(activity, R.string.buy_coin_success, 0)
                .show()
            ViewStateManager.getInstance().setState(257)
            billingDialogListener?.onPurchaseResult(true)
            // dismissAllowingStateLoss still works if the result arrives after the state has been
            // saved; onDismiss then clears the listener.
            dismissAllowingStateLoss()
        } else {
            app.util.CustomToast.makeText(activity, R.string.buy_vip_error, 0)
                .show()
            billingDialogListener?.onPurchaseResult(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With isCancelable set to false, back presses and outside taps do nothing. Only the close
        // button or a successful purchase closes the dialog.
        setStyle()
        isCancelable = false
        binding = DialogLiveRechargeBinding.inflate(inflater, container, false)
        binding.ivClose.setOnClickListener {
            // The listener is notified before dismissing, because onDismiss sets it to null.
            billingDialogListener?.onDismiss()
            dismissAllowingStateLoss()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Window animations are turned off. The width is the screen width minus 58 dp: a 1080 px
        // screen at density 3 gives 1080 - 174 = 906 px. The height wraps the content.
        dialog?.window?.let { window ->
            window.setWindowAnimations(R.style.Theme_Dialog_NoAnimation)
            window.setLayout(
                app.util.ViewUtils.getScreenWidth(AppContext.getContext()) - ResourceUtils.dpToPx(
                    58f
                ), ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Undoes the dialog flag raised in show(). It also removes the countdown listener added in
        // onViewCreated, so ticks stop reaching a dismissed fragment.
        AppContext.setDialogShowing(false)
        billingDialogListener = null
        CountDownManager.getInstance().removeListener(this)
    }

    /**
     * Use this overload so the tag is always TAG, view state 258 is set and the global dialog flag
     * is raised.
     */
    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, TAG)
        ViewStateManager.getInstance().setState(258)
        AppContext.setDialogShowing(true)
    }

    // Refreshes the countdown shown on the first-recharge row
    override fun onTime(time: Int) {
        // Only the first FIRST_RECHARGE item is looked up. Its holder is updated only while it is
        // bound on screen, so a scrolled-off row gets its text on the first tick after it is bound
        // again.
        if (binding.recycleView.adapter is LiveRechargeAdapter) {
            val adapter = binding.recycleView.adapter as LiveRechargeAdapter
            val data = adapter.listData
            val item = data.firstOrNull { item ->
                item.skuPlacement == SkuPlacement.FIRST_RECHARGE.value
            }
            item?.let {
                val position = data.indexOf(it)
                val viewHolder = binding.recycleView.findViewHolderForAdapterPosition(position)
                if (viewHolder != null) {
                    ((viewHolder as AbstractAdapter.RWrapViewHolder<*>).viewHolder as FirstRechargeViewHolder)
                        .updateCountdown(time)
                }
            }
        }
    }

    // Countdown finished: the first-recharge row is removed from the list
    override fun onStopTime(isPause: Boolean) {
        // The removal is notified at the item's old index: at index 0, every remaining row shifts
        // up by one. If the list has no FIRST_RECHARGE item, nothing changes.
        if (binding.recycleView.adapter is LiveRechargeAdapter) {
            val adapter = binding.recycleView.adapter as LiveRechargeAdapter
            val data = adapter.listData
            val item = data.firstOrNull { item ->
                item.skuPlacement == SkuPlacement.FIRST_RECHARGE.value
            }
            item?.let {
                val position = data.indexOf(it)
                data.remove(it)
                adapter.notifyItemRemoved(position)
            }
        }
    }

    /**
     * View type 1 marks the first-recharge row and 0 marks every other SKU. createViewHolder maps
     * the same numbers back to holder classes, so both methods must change together.
     */
    inner class LiveRechargeAdapter(context: Context?, data: MutableList<SkuItem>) :
        AbstractAdapter<SkuItem>(context, data) {

        override fun getItemViewType(viewType: Int, model: SkuItem): Int {
            return if (model.skuPlacement == SkuPlacement.FIRST_RECHARGE.value) 1 else 0
        }

        override fun createViewHolder(viewType: Int): ItemBinderFactory<SkuItem> {
            return if (viewType == 1) {
                FirstRechargeViewHolder()
            } else {
                RechargeItemViewHolder()
            }
        }
    }

    /**
     * Binds a regular coin package row. A click passes the bound model and the dialog's
     * trackParams to the view model.
     */
    inner class RechargeItemViewHolder : ItemBinderFactory<SkuItem>, View.OnClickListener {
        override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
            return inflater.inflate(R.layout.view_item_live_dialog_recharge, container, false)
        }

        lateinit var binding: ViewItemLiveDialogRechargeBinding
        lateinit var model: SkuItem

        override fun onClick(v: View?) {
            viewModel?.onSkuItemClick(activity, model, trackParams)
        }

        override fun findViews(view: View?, position: Int) {
            binding = ViewItemLiveDialogRechargeBinding.bind(view!!)
            binding.root.setOnClickListener(this)
        }

        /**
         * Every branch sets visibility explicitly because holders are reused across rows. A
         * positive rewardDays wins over the discount: the VIP badge and reward text are shown, and
         * the discount label is hidden even when formatDiscount returned text.
         */
        override fun bindViewData(position: Int, model: SkuItem, itemCount: Int) {
            this.model = model

            val discountText = app.util.AppUtils.formatDiscount(model.discount)
            if (TextUtils.isEmpty(discountText)) {
                binding.tvDiscount.visibility = View.GONE
            } else {
                binding.tvDiscount.visibility = View.VISIBLE
                binding.tvDiscount.text = discountText
            }
            binding.price.text = model.price
            binding.tvCoins.text = model.counts.toString()
            if (model.rewardDays > 0) {
                binding.ivVip.visibility = View.VISIBLE
                binding.vipReward.visibility = View.VISIBLE
                binding.tvDiscount.visibility = View.GONE
                binding.vipReward.text = app.util.AppUtils.formatVipDuration(model)
            } else {
                binding.ivVip.visibility = View.GONE
                binding.vipReward.visibility = View.GONE
            }
        }
    }

    /**
     * Uses the same click path as RechargeItemViewHolder, but its layout also holds the countdown
     * text that onTime updates.
     */
    inner class FirstRechargeViewHolder : ItemBinderFactory<SkuItem>, View.OnClickListener {
        override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
            return inflater.inflate(R.layout.view_item_live_first_recharge, container, false)
        }

        lateinit var binding: ViewItemLiveFirstRechargeBinding
        lateinit var model: SkuItem

        override fun onClick(v: View?) {
            viewModel?.onSkuItemClick(activity, model, trackParams)
        }

        override fun findViews(view: View?, position: Int) {
            binding = ViewItemLiveFirstRechargeBinding.bind(view!!)
            binding.root.setOnClickListener(this)
        }

        override fun bindViewData(position: Int, model: SkuItem, itemCount: Int) {
            this.model = model
            binding.tvCoins.text = model.counts.toString()
            binding.tvPrice.text = model.price
            // With a positive discount, the per-unit price is shown struck through. The strike
            // flag is set on the view's own paint, and the else branch hides the view, so recycled
            // rows do not show a stale price.
            if (model.discount > 0f) {
                binding.tvOriginalPrice.apply {
                    visibility = View.VISIBLE
                    text = app.util.AppUtils.getPerUnitPriceText(model)
                    paint.isAntiAlias = true
                    paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                binding.tvOriginalPrice.visibility = View.GONE
            }
        }

        /**
         * Splits the seconds into zero-padded hours, minutes and seconds using the app locale. For
         * example, 3725 gives 01, 02, 05 and uses the hour format, while 125 gives 00, 02, 05 and,
         * because the hour is zero, uses the minutes-and-seconds format. Hours are not capped at
         * 24.
         */
        fun updateCountdown(time: Int) {
            val hour = time / 3600
            val hourStr = String.format(app.util.LocaleManager.getInstance().locale, "%02d", hour)
            val minute = (time / 60) % 60
            val minuteStr = String.format(app.util.LocaleManager.getInstance().locale, "%02d", minute)
            val second = time % 60
            val secondStr = String.format(app.util.LocaleManager.getInstance().locale, "%02d", second)

            val timeText = if (hour > 0) {
                ResourceUtils.getStringFormat(R.string.v2_dialog_first_recharge_time_v3_1, hourStr, minuteStr, secondStr)
            } else {
                ResourceUtils.getStringFormat(R.string.v2_dialog_first_recharge_time_v3_0, minuteStr, secondStr)
            }
            binding.tvTime.text = timeText
        }
    }

    companion object {
        const val TAG = "LiveRecharge"

        @JvmStatic
        fun newInstance(userId: String?, params: TrackParams?): LiveRechargeDialogFragment {
            // The user id and the referrer tracking node go into the arguments bundle, so they are
            // restored along with the fragment. onViewCreated reads user_id back under the same
            // key.
            val dialog = LiveRechargeDialogFragment()
            val bundle = Bundle()
            bundle.putString("user_id", userId)
            ReferrerKt.setReferrerTrackNode(bundle, params)
            dialog.arguments = bundle
            return dialog
        }
    }

}
