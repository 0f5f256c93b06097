/*
 * Shows a bottom sheet listing the payment channels for the SKU selected on a PayManager, and
 * starts payment on the tapped channel. newInstance stores the manager; onViewCreated dismisses if
 * it or its selected SKU is missing, otherwise hands it to PayChannelsViewModel, builds rows from
 * buildPrePaymentItems and fills the header from the SKU. A row click calls startPayByChannel with
 * a callback that sets the view model's progressEvent, which the fragment observes to show or hide
 * the host BaseActivity's progress. A receiver registered with PaymentResultRouter from onAttach
 * to onDestroy closes the sheet when a result arrives.
 */
package com.quatalio.mars.module.billing.channel

import app.base.mvp.ItemBinderFactory
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatalio.mars.R
import com.quatalio.mars.base.AbstractAdapter
import com.quatalio.mars.base.BaseActivity
import com.quatalio.mars.databinding.FragmentWebPayChannelsBinding
import com.quatalio.mars.databinding.ItemPayChannelBinding
import com.quatalio.mars.module.billing.bi.SkuItem
import com.quatalio.mars.module.billing.bi.SkuPlacement
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.billing.pay.PayItem
import app.billing.pay.PayManager
import app.billing.pay.ProgressCallback
import billing.present.PaymentResultRouter
import app.util.AppUtils
import app.util.ResourceUtils
import app.util.ViewUtils
import java.util.Locale

class PayChannelsFragment : BottomSheetDialogFragment() {
  private fun setupFullHeight(bottomSheet: View) {
    val layoutParams: ViewGroup.LayoutParams = bottomSheet.layoutParams
    // Forcing MATCH_PARENT lets the sheet span the full window height instead of wrapping its
    // content.
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    bottomSheet.layoutParams = layoutParams
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    setStyle(0, R.style.Pay_Channels_BottomSheetDialogTheme)
    // Registered here and unregistered in onDestroy, so results are heard for the fragment's whole
    // attached life, even before the view exists.
    PaymentResultRouter.register(resultReceiver)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = BottomSheetDialog(requireContext(), theme)
    // The sheet view exists only once the dialog is shown, so height and state are set in this
    // listener; if it isn't found, the defaults stay.
    dialog.setOnShowListener { dialogInterface: DialogInterface ->
      val dialog: BottomSheetDialog = dialogInterface as BottomSheetDialog
      val bottomSheet: View? = dialog.findViewById(R.id.design_bottom_sheet)
      if (bottomSheet != null) {
        val behavior = BottomSheetBehavior.from(bottomSheet)
        setupFullHeight(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
      }
    }
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    if (dialog != null) {
      // Clears the window background and title so only the themed sheet shows, and applies the
      // bottom slide animation.
      val window = (dialog as Dialog?)!!.window
      if (window != null) {
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        window.setBackgroundDrawable(colorDrawable)
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setWindowAnimations(R.style.BottomToDownAnim)
      }
    }
    channelsBinding = FragmentWebPayChannelsBinding.inflate(inflater, container, false)
    return channelsBinding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    // onViewCreated can return before assigning viewModel, so the check avoids an uninitialized
    // lateinit access; clearing the manager drops the view model's reference to it.
    if (this::viewModel.isInitialized) {
      viewModel.prePaymentManager = null
    }
    PaymentResultRouter.unregister(resultReceiver)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The manager is set only through newInstance, so a fragment rebuilt without it sees null here
    // and closes itself.
    val item = prePaymentManager?.selectedSku
    if (item === null) {
      dismissAllowingStateLoss()
      return
    }

    viewModel =
      ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
        PayChannelsViewModel::class.java
      )
    viewModel.prePaymentManager = prePaymentManager
    // Bound to the view lifecycle, so progress updates stop once the view is destroyed.
    viewModel.progressEvent.observe(
      viewLifecycleOwner,
      Observer { flag: Boolean ->
        if (flag) {
          showProgress()
        } else {
          hideProgress()
        }
      }
    )
    val channels = viewModel.buildPrePaymentItems()
    // When buildPrePaymentItems returns null no adapter is set and the list stays empty.
    if (channels != null) {
      channelsBinding.recycleView.layoutManager = LinearLayoutManager(context)
      channelsBinding.recycleView.adapter = ChannelsAdapter(context, channels)
    }

    setUpTitleView(item)
  }

  private fun setUpTitleView(item: SkuItem) {
    // Subscriptions show a duration title and, when rewardCounts is positive, a "+" subtitle;
    // placements matching neither branch leave the header views untouched.
    if (item.skuPlacement == SkuPlacement.SUBSCRIBE.value) {
      channelsBinding.tvTitle.text = AppUtils.formatDuration(item)
      if (item.rewardCounts > 0) {
        channelsBinding.tvSubtitle.text =
          String.format("+%s", ResourceUtils.getStringFormat(2131886461, item.rewardCounts))
        channelsBinding.tvSubtitle.visibility = View.VISIBLE
      } else {
        channelsBinding.tvSubtitle.visibility = View.GONE
      }
      channelsBinding.ivLabel.setImageResource(AppUtils.getSubscribeIconRes(item.productId))
    } else if (item.skuPlacement == SkuPlacement.COINS_STORE.value || item.skuPlacement == SkuPlacement.FIRST_RECHARGE.value || item.skuPlacement == SkuPlacement.LIFE_MEMBER.value || item.skuPlacement == SkuPlacement.INVISIBLE.value) {
      // Coin-style placements show base plus reward counts, e.g. counts 100 and rewardCounts 20
      // format 120.
      channelsBinding.tvTitle.text =
        ResourceUtils.getStringFormat(2131886461, item.counts + item.rewardCounts)
      if (item.rewardDays > 0) {
        channelsBinding.tvSubtitle.text = AppUtils.formatVipDuration(item)
        channelsBinding.tvSubtitle.visibility = View.VISIBLE
      } else {
        channelsBinding.tvSubtitle.visibility = View.GONE
      }
      channelsBinding.ivLabel.setImageResource(AppUtils.getCoinIconRes(item.productId))
    }
  }

  fun show(manager: FragmentManager) {
    // Any exception from showing, such as a state-loss error, is discarded and the sheet simply
    // isn't shown.
    try {
      super.show(manager, "PayChannelsFragment")
    } catch (ignored: Exception) {
    }
  }

  fun showProgress() {
    val activity = activity
    if (activity is BaseActivity) {
      activity.showProgress(true)
    }
  }

  fun hideProgress() {
    val activity = activity
    if (activity is BaseActivity) {
      activity.hideProgress()
    }
  }

  private var prePaymentManager: PayManager? = null
  private lateinit var viewModel: PayChannelsViewModel
  private lateinit var channelsBinding: FragmentWebPayChannelsBinding
  private val resultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // Any broadcast routed here closes the sheet, but only while ViewUtils.isActivityAlive
      // accepts the host activity.
      if (ViewUtils.isActivityAlive(activity)) {
        dismissAllowingStateLoss()
      }
    }
  }

  inner class ChannelsAdapter(
    context: Context?,
    data: List<PayItem>
  ) : AbstractAdapter<PayItem>(context, data) {
    /**
     * Every row uses the same layout, so one view type is enough.
     */
    override fun getItemViewType(position: Int, model: PayItem): Int {
      return 0
    }

    override fun createViewHolder(viewType: Int): ItemBinderFactory<PayItem> {
      return ChannelViewHolder()
    }
  }

  inner class ChannelViewHolder : ItemBinderFactory<PayItem>, View.OnClickListener {
    lateinit var binding: ItemPayChannelBinding
    var channel: PayItem? = null

    override fun findViews(viewContainer: View?, position: Int) {
      binding = ItemPayChannelBinding.bind(viewContainer!!)
      binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
      // Rows without a bound item or without a channelType do nothing on click.
      channel?.let { channel ->
        channel.channelType?.let { channelType ->
          prePaymentManager?.startPayByChannel(channelType, object : ProgressCallback {
            override fun show() {
              viewModel.progressEvent.value = true
            }

            override fun dismiss() {
              viewModel.progressEvent.value = false
            }
          })
          // Only the "googleplay" channel closes the sheet at once; for others it stays open and
          // the result receiver is the other path that closes it.
          if (this@ChannelViewHolder.channel?.channelType == "googleplay") {
            dismissAllowingStateLoss()
          }
        }
      }
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
      return inflater.inflate(R.layout.item_pay_channel, parent, false)
    }

    override fun bindViewData(position: Int, model: PayItem, itemType: Int) {
      // Kept so onClick knows which item this recycled holder currently shows.
      channel = model
      binding.apply {
        ivIcon.setController(
          Fresco.newDraweeControllerBuilder()
            .setUri(model.iconUrl)
            .setAutoPlayAnimations(true)
            .build()
        )
        tvName.text = model.channelName
        // isEnabled drives the last-choice label's visibility.
        tvLastChoice.visibility = if (model.isEnabled) View.VISIBLE else View.GONE
        tvReward.visibility = if (model.position > 0) View.VISIBLE else View.GONE
        // Locale.US keeps ASCII digits, e.g. position 3 gives "+3"; the text is set even when the
        // view is hidden.
        tvReward.text = String.format(Locale.US, "+%d", model.position)
        tvPrice.text = model.label
      }
    }
  }

  companion object {
    @JvmStatic
    fun newInstance(prePaymentManager: PayManager): PayChannelsFragment {
      val fragment = PayChannelsFragment()
      // Stored in a plain field, not arguments, so it is lost if the system recreates the
      // fragment.
      fragment.prePaymentManager = prePaymentManager
      return fragment
    }
  }
}
