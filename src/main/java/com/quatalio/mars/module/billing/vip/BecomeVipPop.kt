/*
 * Centered popup that sells a VIP subscription. It lists the SKUs on offer, shows a privilege
 * banner that starts at the entry for mSource, and starts the purchase of the chosen SKU.
 * VipSubViewModel comes from the caller's ViewModelStore and sends SKU lists to updateSkuList and
 * purchase results to handlePurchaseResult through LiveData observed here. mSelectedSkuItem holds
 * the choice: adapter clicks set it, new lists carry it over, and Continue reads it. Users who are
 * already VIP must confirm again first, and a successful purchase closes the popup once the
 * success dialog is dismissed.
 */
package com.quatalio.mars.module.billing.vip

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.quatalio.mars.R
import com.quatalio.mars.app.user.AccountManager
import com.quatalio.mars.databinding.PopBecomeVipBinding
import com.quatalio.mars.dialog.VipSubscribedDialog
import com.quatalio.mars.module.billing.vip.adapter.BecomeVipBannerAdapter
import com.quatalio.mars.module.billing.vip.adapter.SubItemAdapter
import com.quatalio.tracker.core.TrackParams
import com.lxj.xpopup.core.CenterPopupView
import com.youth.banner.indicator.CircleIndicator
import event.EventBusUtils
import event.BuyVipSuccessEvent
import com.quatalio.mars.module.billing.vip.bean.SkuDisplayItem
import app.ui.dialog.ResubDialog
import app.ui.dialog.showDialog
import com.quatalio.mars.module.billing.result.PurchaseResult
import app.util.ResourceUtils
import app.util.ViewUtils
import app.countdown.ViewStateManager
import tracker.ext.TrackExtensionsKt
import app.util.AppUtils
import app.util.CustomToast
import app.util.ViewExtensionsKt

class BecomeVipPop(val activity: FragmentActivity,
                   val viewModelStore: ViewModelStore,
                   val fragmentManager: FragmentManager,
                   val mSource: String,
                   val trackParams: TrackParams? = null) : CenterPopupView(activity) {
    private lateinit var vipSubViewModel: VipSubViewModel
    private lateinit var viewBind: PopBecomeVipBinding
    private var mSelectedSkuItem: SkuDisplayItem? = null

    /**
     * Built on first access, which must come after initView assigns vipSubViewModel. A click
     * clears isSelected on every other item, marks the clicked one, stores it as the selection and
     * redraws the whole list.
     */
    private val adapter: SubItemAdapter by lazy {
        val adapter = SubItemAdapter(context, ArrayList<SkuDisplayItem>(), vipSubViewModel)
        adapter.setClickItem {
            for (item in adapter.listData) {
                item.isSelected = item == it
            }
            mSelectedSkuItem = it
            adapter.notifyDataSetChanged()
        }
        adapter
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_become_vip
    }

    /**
     * Caps the popup at 83% of screen width: on a 1080 px wide screen, 1080 × 0.83 = 896.4,
     * truncated to 896.
     */
    override fun getMaxWidth(): Int {
        return (ViewUtils.getScreenWidth(context) * 0.83f).toInt()
    }

    override fun getShadowBgColor(): Int {
        return ResourceUtils.getColor(R.color.pop_bg_shadow)
    }

    override fun onCreate() {
        super.onCreate()
        // viewBind must be set before initView, which reads it. The !! throws if bind returns
        // null.
        viewBind = DataBindingUtil.bind<PopBecomeVipBinding>(contentView)!!
        viewBind.ivClose.setOnClickListener{
            dismiss()
        }
        initView()

        // Writes these fields into the caller's TrackParams object, so they stay on it afterwards.
        // With no params, only the event itself is tracked.
        trackParams?.set("cur_tab", mSource)
        trackParams?.set("cur_page", TAG)
        TrackExtensionsKt.trackViewEvent(this, "vip_show", trackParams)
    }

    private fun initView() {
        val viewModelProvider = ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())
        vipSubViewModel = viewModelProvider.get(VipSubViewModel::class.java)

        vipSubViewModel.skuData.observe(
            this
        ) {
            updateSkuList(it)
        }

        vipSubViewModel.resultLiveData.observe(
            this
        ) {
            handlePurchaseResult(it)
        }

        // Observers are attached before setUp and fetchSkuItem, so the first SKU list and any
        // later purchase result reach this popup.
        vipSubViewModel.setUp(activity, fragmentManager, TAG)
        vipSubViewModel.fetchSkuItem(false)

        viewBind.subItem.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewBind.subItem.adapter = adapter

        val list = vipSubViewModel.privilegeDesList
        // Looks for the privilege entry whose key equals mSource. If none matches, the value stays
        // -1 and the banner starts at item 0. A match at index 2 starts it at item 3.
        var currentItemPosition = -1
        for (i in list.indices) {
            if (list[i].key == mSource) {
                currentItemPosition = i
                break
            }
        }

        viewBind.banner
            .apply {
                viewPager2.offscreenPageLimit = vipSubViewModel.privilegeDesList.size
            }
            .setScrollTime(500)
            .setAdapter(BecomeVipBannerAdapter(context, vipSubViewModel.privilegeDesList))
            .setCurrentItem(currentItemPosition + 1, false)
            .setIndicator(CircleIndicator(context))

        viewBind.tvContinue.setOnClickListener {
            onSubscribeContinueClicked()
        }

        val sb = SpanUtils.with(viewBind.vipNotify)
        sb.append(ResourceUtils.getString(R.string.vip_merchant))
        sb.append(" ")
        sb.append(ResourceUtils.getString(R.string.subs_terms))
        sb.setClickSpan(ResourceUtils.getColor(R.color.secondary), true, View.OnClickListener {
            AppUtils.openUrl(context, "https://app.example/terms")
        })
        sb.create()
    }

    private fun onSubscribeContinueClicked() {
        // Does nothing until a SKU is selected, either by a click or by the default picked in
        // updateSkuList.
        if (mSelectedSkuItem == null) {
            return
        }

        if (AccountManager.getInstance().isVip()) {
            // 如果已经是vip，弹出再次订阅提示框
            showReSubscribeDialog()
        } else {
            vipSubViewModel.onSkuItemClick(activity, mSelectedSkuItem?.skuItem, trackParams)
        }
    }

    private fun handlePurchaseResult(result: PurchaseResult) {
        // Both flags are recorded for every result, success or failure, before the branch.
        trackParams?.set("google_pay", ViewExtensionsKt.yesNo(result.channel == "googleplay"))
        trackParams?.set("pay_result", ViewExtensionsKt.yesNo(result.isSuccess))
        TrackExtensionsKt.trackViewEvent(this, "purchase_vip", trackParams)
        if (result.isSuccess) {
            EventBusUtils.post(BuyVipSuccessEvent())

            val dialog = VipSubscribedDialog()
            // Closing the success dialog, not the purchase itself, sets the view state and
            // dismisses this popup.
            dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    ViewStateManager.getInstance().setState(257)
                    this@BecomeVipPop.dismiss()
                }
            })
            dialog.show(fragmentManager, TAG)
        } else {
            CustomToast.makeText(activity, R.string.subscribe_fail, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showReSubscribeDialog() {
        val dialog = ResubDialog(context)
        dialog.setListener(object : ResubDialog.ResubListener {
            override fun onNoClick(v: View) {
                dialog.dismiss()
            }

            // Confirming makes the same purchase call used for non-VIP users, with the same
            // selected SKU.
            override fun onYesClick(v: View) {
                dialog.dismiss()
                vipSubViewModel.onSkuItemClick(activity, mSelectedSkuItem?.skuItem, trackParams)
            }
        })
        dialog.showDialog()
    }

    /**
     * 初始化SKU列表
     * @param skuDisplayItems 产品列表
     */
    private fun updateSkuList(skuDisplayItems: List<SkuDisplayItem>?) {
        // A null or empty list leaves the current rows and the selection unchanged.
        if (skuDisplayItems.isNullOrEmpty()) {
            return
        }

        for (item in skuDisplayItems) {
            // If a selection already exists, the item in the new list with the same productId
            // replaces it, so the selection moves to the freshly loaded object.
            if (mSelectedSkuItem != null) {
                // 记住用户选中的商品
                if (TextUtils.equals(mSelectedSkuItem?.skuItem?.productId, item.skuItem.productId)) {
                    mSelectedSkuItem = item
                    item.isSelected = item.selected
                }
            }
        }

        // 没有选中的商品，则选择默认选中的
        if (mSelectedSkuItem == null) {
            // There is no break, so when several items are flagged as selected, the last one
            // becomes the selection.
            for (item in skuDisplayItems) {
                if (item.isSelected) {
                    mSelectedSkuItem = item
                }
            }
        }

        adapter.listData.clear()
        // Only items with rewardDays below 3000 are shown. The selection search above ran over the
        // unfiltered list.
        adapter.listData.addAll(skuDisplayItems
            .filter { it.skuItem.rewardDays < 3000 })
        adapter.notifyDataSetChanged()
    }
    companion object {
        const val TAG = "BecomeVipPop"
    }
}
