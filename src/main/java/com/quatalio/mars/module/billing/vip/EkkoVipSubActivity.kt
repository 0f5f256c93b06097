/*
 * Shows a VIP subscription screen with a banner of privileges, a vertical list of SKU options and
 * a subscribe button. VipSubViewModel supplies the SKU list and purchase results through LiveData
 * that the activity observes. updateSkuList and onItemClick keep mSelectedSkuItem and the items'
 * isSelected flags in step, then refresh the free-trial notice and the weekly price label.
 * Subscribing goes to the view model directly, or through a resubscribe confirmation when the
 * account is already VIP, and a successful purchase closes the page after a dialog. onCreate must
 * set the binding before setUpViews, which reads it throughout.
 */
package com.quatalio.mars.module.billing.vip

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import app.context.AppContext
import event.EventBusUtils
import event.BuyVipSuccessEvent
import listener.OnItemClickListener2
import app.ui.dialog.ResubDialog
import app.ui.dialog.showDialog
import app.util.AppUtils
import app.util.CustomToast
import app.util.ResourceUtils
import app.util.ViewUtils
import app.util.ViewExtensionsKt
import app.countdown.ViewStateManager
import com.blankj.utilcode.util.SpanUtils
import com.quatalio.mars.R
import com.quatalio.mars.app.user.AccountManager
import com.quatalio.mars.base.BaseActivity
import com.quatalio.mars.databinding.ActivityNewVipSubBinding
import com.quatalio.mars.dialog.VipSubscribedDialog
import com.quatalio.mars.module.billing.PurchaseViewModel
import com.quatalio.mars.module.billing.bi.SkuItem
import com.quatalio.mars.module.billing.result.PurchaseResult
import com.quatalio.mars.module.billing.vip.adapter.VipBannerAdapter
import com.quatalio.mars.module.billing.vip.adapter.viewholder.LiftVipSubView
import com.quatalio.mars.module.billing.vip.adapter.viewholder.VipSubView
import com.quatalio.mars.module.billing.vip.bean.SkuDisplayItem
import com.quatalio.tracker.core.TrackParams
import com.youth.banner.indicator.CircleIndicator
import me.drakeet.multitype.MultiTypeAdapter
import tracker.ext.ReferrerKt
import tracker.ext.TrackExtensionsKt

class EkkoVipSubActivity : BaseActivity(), OnItemClickListener2<SkuDisplayItem> {
    /**
     * The chosen SKU, null until a list arrives with a preselected item or the user taps one; list
     * refreshes rebind it by productId to the new object.
     */
    private var mSelectedSkuItem: SkuDisplayItem? = null

    private lateinit var binding: ActivityNewVipSubBinding
    private lateinit var vipSubViewModel: VipSubViewModel
    private lateinit var multiTypeAdapter: MultiTypeAdapter

    /**
     * Hides the notice at once unless the view model reports the selected SKU as a free trial;
     * otherwise the notice is shown 200 ms later and its text is set to the price spread over
     * weeks.
     */
    private fun checkFreeTrial() {
        if(mSelectedSkuItem?.skuItem?.let { vipSubViewModel.isFreeTrialItem(it) } != true){
            binding.ivNotify.visibility = View.GONE
            return
        }

        binding.parent.postDelayed({
            binding.ivNotify.visibility = View.VISIBLE
        }, 200L)

        mSelectedSkuItem?.skuItem?.let {
            val price = AppUtils.microsToUnits(it.priceMicros)
            // price per week of the selected item
            val weeks = if (it.days > 0) it.days / 7 else it.months * 4
            val price2 = price / weeks
            binding.ivNotify.text = ResourceUtils.getStringFormat(R.string.vip_try_for_today, AppUtils.formatCurrencyValue(it.currency, price2))
        }
    }

    /**
     * Both tracking params are set before the "purchase_vip" event is tracked so the event carries
     * them; on success the page closes only when the confirmation dialog is dismissed, on failure
     * a cancel toast is shown and the page stays.
     */
    private fun handlePurchaseResult(result : PurchaseResult){
        trackParams.set("google_pay", ViewExtensionsKt.yesNo(result.channel == "googleplay"))
        trackParams.set("pay_result", ViewExtensionsKt.yesNo(result.isSuccess))
        TrackExtensionsKt.trackActivityEvent(this, "purchase_vip", null)
        if (result.isSuccess) {
            EventBusUtils.post(BuyVipSuccessEvent())
            VipSubscribedDialog().apply {
                setOnDismissListener(DialogInterface.OnDismissListener {
                    // Sets a state different from the one set in onCreate when this page opens.
                    ViewStateManager.getInstance().setState(257)
                    finish()
                    overridePendingTransition(R.anim.no_anim, R.anim.slide_bottom_out)
                })
            }.show(
                supportFragmentManager,
                "VipSubscribedDialog"
            )

        } else {
            CustomToast.makeText(this, R.string.cancel, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Used by both the close button and the back key; the dialog is not cancelable, so only its
     * two buttons close it.
     */
    private fun onQuiteClicked() {
        val dlgBuilder = AlertDialog.Builder(this)

        val contentView =
            LayoutInflater.from(this).inflate(R.layout.dialog_popup_quit_quality, null, false)
        dlgBuilder.setView(contentView)
        val dlg = dlgBuilder.create()

        dlg.window?.setBackgroundDrawableResource(R.drawable.dlg_five_percent_off)
        contentView.findViewById<TextView>(R.id.btn_give_up)!!
            .setOnClickListener { // stay on the subscription page
                dlg.dismiss()
            }
        contentView.findViewById<TextView>(R.id.btn_quit)!!
            .setOnClickListener { // leave the subscription page
                finish()
                overridePendingTransition(R.anim.no_anim,R.anim.slide_bottom_out)
            }
        dlg.setCancelable(false)
        dlg.show()
    }

    private fun onSubscribeContinueClicked() {
        // Does nothing while no SKU is selected; a VIP account must confirm first, others purchase
        // straight away with this page's trackParams.
        if (mSelectedSkuItem != null) {
            if (AccountManager.getInstance().isVip()) {
                showReSubscribeDialog()
            } else {
                vipSubViewModel.onSkuItemClick(
                    this, mSelectedSkuItem?.skuItem,
                    trackParams
                )
            }
        }
    }

    private fun setUpViews() {
        // NewInstanceFactory builds VipSubViewModel through a no-argument constructor.
        vipSubViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[VipSubViewModel::class.java]

        vipSubViewModel.skuData.observe(this) {
            updateSkuList(it)
        }
        vipSubViewModel.resultLiveData.observe(this) {
            handlePurchaseResult(it)
        }

        vipSubViewModel.setUp(this, supportFragmentManager, TAG)
        vipSubViewModel.fetchSkuItem(false)

        val bundle = intent.extras
        val value = bundle?.getString(SOURCE)

        // Index of the privilege whose key equals the launch source; -1 when the source is null or
        // matches none.
        val bannerIndex = vipSubViewModel.privilegeDesList.indexOfFirst { it.key == value }

        multiTypeAdapter = MultiTypeAdapter().apply {
            register(SkuDisplayItem::class.java)
                .to(
                    VipSubView(
                        this@EkkoVipSubActivity,
                        vipSubViewModel
                    ),
                    LiftVipSubView(
                        this@EkkoVipSubActivity,
                        vipSubViewModel
                    )
                )
                .withClassLinker { position, item ->
                    if (item.isLift)
                        LiftVipSubView::class.java
                    else
                        VipSubView::class.java
                }
        }

        binding.subItem.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.subItem.adapter = multiTypeAdapter;

        // Stays visible until updateSkuList receives a non-empty list.
        binding.progressBar.changeVisibility(View.VISIBLE)

        binding.banner
            .viewPager2.apply {
                // Keeps every privilege page alive off screen.
                offscreenPageLimit = vipSubViewModel.privilegeDesList.size
            }
        binding.banner
            .setScrollTime(1000)
            .setAdapter(VipBannerAdapter(this, vipSubViewModel.privilegeDesList))
            .setCurrentItem(bannerIndex + 1, false)
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(this))
        // Builds the notice text followed by a purple, clickable terms span that opens the terms
        // page.
        SpanUtils.with(binding.vipNotify)
            .append(ResourceUtils.getString(R.string.vip_notify))
            .append(" ")
            .append(ResourceUtils.getString(R.string.vip_terms))
            .setClickSpan(ResourceUtils.getColor(R.color.purple), true, {
                AppUtils.openUrl(this,"https://app.example/terms")
            })

            .create()

        binding.ivClose.setOnClickListener {
            onQuiteClicked()
        }
        binding.realSub.setOnClickListener {
            onSubscribeContinueClicked()
        }
    }

    /**
     * No only closes the dialog; Yes closes it and makes the same purchase call as the non-VIP
     * path, using whatever SKU is selected at the moment of the tap.
     */
    private fun showReSubscribeDialog() {
        val dialog = ResubDialog(this)
        dialog.setListener(object : ResubDialog.ResubListener {
            override fun onNoClick(v: View) {
                dialog.dismiss()
            }

            override fun onYesClick(v: View) {
                dialog.dismiss()

                vipSubViewModel.onSkuItemClick(
                    this@EkkoVipSubActivity,
                    mSelectedSkuItem?.skuItem,
                    trackParams
                )
            }
        })
        dialog.showDialog()
    }

    private fun updateSkuList(list: List<SkuDisplayItem>?) {
        // A null or empty list is ignored, leaving the previous list and the spinner as they were.
        if (list == null || list.isEmpty()) {
            return
        }

        // Rebinds the existing selection to the new object with the same productId and copies that
        // item's selected value into isSelected.
        for (item in list) {
            if (mSelectedSkuItem != null && TextUtils.equals(
                    mSelectedSkuItem?.skuItem?.productId,
                    item.skuItem.productId
                )
            ) {
                mSelectedSkuItem = item
                item.isSelected = item.selected
            }
        }

        // With no prior selection, the last item flagged isSelected wins, since the loop does not
        // stop at the first match.
        if (mSelectedSkuItem == null) {
            for (item in list) {
                if (item.isSelected) {
                    mSelectedSkuItem = item
                }
            }
        }

        checkFreeTrial()

        multiTypeAdapter.setItems(list)
        multiTypeAdapter.notifyDataSetChanged()
        binding.progressBar.changeVisibility(View.GONE)
        // When priceText is empty the week price label keeps its previous text and visibility.
        if (mSelectedSkuItem?.priceText?.isNotEmpty() == true) {
            // items with very long reward periods hide the weekly price
            if (mSelectedSkuItem?.skuItem?.rewardDays ?: 0 > 3000) {
                binding.tvWeekPrice.visibility = View.INVISIBLE
            } else {
                binding.tvWeekPrice.text = mSelectedSkuItem?.priceText
                binding.tvWeekPrice.visibility = View.VISIBLE
            }
        }
    }

    /**
     * super is not called, so back never closes the page directly; leaving requires the quit
     * button in the confirmation dialog.
     */
    override fun onBackPressed() {
        onQuiteClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_vip_sub)
        ImmersionBar.setStatusBarView(this, binding.spaceStatusBar)

        // The in-VIP-page flag set here is cleared in onDestroy.
        ViewStateManager.getInstance().setState(258)
        AppContext.setInVipPage(true)
        setUpViews()
        TrackExtensionsKt.trackActivityEvent(this, "vip_show", null)
    }

    /**
     * Reports TAG as this page's name.
     */
    override val currentPage: String
        get() = TAG

    override fun onDestroy() {
        ViewUtils.clearInputMethodViews(this)
        AppContext.setInVipPage(false)
        super.onDestroy()
    }

    /**
     * Tapping the already selected object is ignored (identity check); otherwise every flag is
     * cleared before the tapped item is marked, so exactly one item ends up selected.
     */
    override fun onItemClick(item: SkuDisplayItem) {
        if (mSelectedSkuItem === item) {
            return
        }

        // The cast holds because SkuDisplayItem is the only type registered with the adapter.
        val list = multiTypeAdapter.items as List<SkuDisplayItem>

        for (wrapItem in list) {
            wrapItem.isSelected = false
        }

        item.isSelected = true
        mSelectedSkuItem = item

        checkFreeTrial()

        // The whole list is redrawn so both the old and the new selection update their look.
        multiTypeAdapter.notifyDataSetChanged()
        if (mSelectedSkuItem?.priceText?.isNotEmpty() == true) {
            // Here the week price is hidden for lift items, whereas updateSkuList decides by
            // rewardDays.
            if (mSelectedSkuItem!!.isLift) {
                binding.tvWeekPrice.visibility = View.INVISIBLE
            } else {
                binding.tvWeekPrice.text = mSelectedSkuItem?.priceText
                binding.tvWeekPrice.visibility = View.VISIBLE
            }
        }

    }

    companion object {
        const val TAG = "VipSubActivity"
        /**
         * Intent extra key for the launch source, read in setUpViews and matched against
         * privilegeDesList keys.
         */
        private const val SOURCE = "source"

        const val VIP_TYPE_REMOVE_AD = "remove_ad"
        const val VIP_TYPE_VIP_LOGO = "vip_logo"
        const val VIP_TYPE_CHAT = "chat"
        const val VIP_TYPE_LANGUAGE = "language"
        const val VIP_TYPE_VIEW_CONSTELLATION = "constellation"
        const val VIP_TYPE_VIEW_ON_CAM = "on_cam"
        const val VIP_TYPE_VIEW_VIDEOS = "view_videos"


        /**
         * Puts the source and the referrer tracking node on the intent; the slide-in animation is
         * applied only when the caller is an Activity, since overridePendingTransition belongs to
         * Activity.
         */
        fun start(context: Context, source: String?, referrerTrackNode: TrackParams?) {
            val intent = Intent(context, EkkoVipSubActivity::class.java).apply {
                putExtra(SOURCE, source)
                ReferrerKt.setReferrerTrackNode(this, referrerTrackNode)
            }
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_still)
            }
        }

        /**
         * JvmStatic lets Java callers use EkkoVipSubActivity.launch without going through
         * Companion; it forwards unchanged to start.
         */
        @JvmStatic
        fun launch(context: Context, source: String?, referrerTrackNode: TrackParams?) {
            start(context, source, referrerTrackNode)
        }
    }

}
