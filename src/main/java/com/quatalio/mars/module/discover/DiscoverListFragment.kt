/*
 * Shows one discover tab as a paged two-column grid of anchor cards. newInstance packs the tab
 * type and a lock flag into the arguments, and onAttach and onViewCreated read them back into
 * mType and isLocked. requestListData fetches a page of 20 with a blocking Retrofit call, removes
 * blocked users and always returns a response, turning failures into an error response. The list
 * handed to handleListData is then reordered by online state, and AnchorViewHolder binds each
 * card. When the tab is locked and the user is not VIP, the cards blur their images and taps open
 * a VIP popup. Event-bus registration lasts from onViewCreated to onDestroyView, and a VIP
 * purchase clears the lock and rebinds every card.
 */
package com.quatalio.mars.module.discover

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.mvp.ItemBinderFactory
import app.base.mvp.ViewMarker
import app.countdown.PriceHelper
import app.database.DbHelper
import app.network.AnchorApi
import app.util.AppUtils
import app.util.DateUtil
import app.util.ResourceUtils
import com.blankj.utilcode.util.SpanUtils
import com.quatalio.mars.R
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.base.RecycleViewFragment
import com.quatalio.mars.data.ApiResponse
import com.quatalio.mars.data.model.ListItemData
import com.quatalio.mars.data.model.anchor.AnchorInfo
import com.quatalio.mars.data.model.user.User
import com.quatalio.mars.databinding.ItemUserInfoBinding
import com.quatalio.mars.module.billing.vip.BecomeVipPop
import com.quatalio.mars.module.chat.EkkoChatActivity
import com.quatalio.mars.module.detail.DetailFragment
import com.quatalio.mars.module.discover.view.HidingScrollListener
import com.quatalio.mars.module.home.EkkoContainerActivity
import com.quatalio.mars.module.live.EkkoLiveActivity
import event.BuyVipSuccessEvent
import event.EventBusUtils
import event.ReportEvent
import com.lxj.xpopup.XPopup.Builder as PopupBuilder
import app.http.RetrofitFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscoverListFragment : RecycleViewFragment<AnchorInfo, ViewMarker>() {
    override fun createViewHolder(viewType: Int): ItemBinderFactory<*> {
        return AnchorViewHolder()
    }

    /**
     * sortWith is stable, so anchors with the same rank keep their server order; for example,
     * states [3, 1, 2, 1] become [1, 1, 2, 3], and the two state-1 anchors stay in their original
     * relative order.
     */
    override fun handleListData(list: MutableList<AnchorInfo>) {
        // online anchors first, then busy ones, then the rest
        list.sortWith(Comparator { first, second ->
            val firstRank = when(first.state){
                1 -> 0
                2 -> 1
                else -> 2
            }

            val secondRank = when(second.state){
                1 -> 0
                2 -> 1
                else -> 2
            }
            firstRank.compareTo(secondRank)
        })
    }

    /**
     * This listener is attached only if it is assigned before setupRecyclerview runs, and it is
     * detached again in onDestroyView so that it does not outlive the view.
     */
    var mHidingScrollListener: HidingScrollListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the fragment has no arguments, isLocked becomes null rather than false, which is why
        // every lock check below compares with == true.
        mType = arguments?.getString("type", "recommend")
        isLocked = arguments?.getBoolean("isLocked", false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyVipSuccess(event: BuyVipSuccessEvent) {
        // After a purchase, every card rebinds without blur, lock icon or popup, because all three
        // checks read this flag together with UserCenter.isVip().
        isLocked = false
        getAdapter()?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register call in onViewCreated, so the subscribers here only run
        // while a view exists.
        EventBusUtils.unregister(this)
        if (mHidingScrollListener != null && getRecyclerView() != null) {
            getRecyclerView()?.removeOnScrollListener(mHidingScrollListener!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Leaving the tab detaches this page while the home pager lays out: the grid's manager
        // drops its columns then and asks for a layout, which the window drops with that pass, so
        // the grid is laid out again each time the page shows.
        getRecyclerView()?.requestLayout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedReportEvent(reportEvent: ReportEvent) {
        // Any ReportEvent reloads this list, whatever the event carries.
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusUtils.register(this)
        // The page and tab written into trackNode end up in the trackParams passed to the detail,
        // call and VIP screens.
        trackNode.set("cur_page", "DiscoverListFragment")
        val type = arguments?.getString("type", "recommend")
        trackNode.set("cur_tab", type)
        mType = type
    }

    private var mType: String? = null
    private var isLocked: Boolean? = false
    /**
     * When the host is a DiscoverFragment, it is told which tab finished refreshing; under any
     * other parent this step does nothing.
     */
    override fun preHandleSuccessResponse(response: ApiResponse<*>) {
        super.preHandleSuccessResponse(response)
        val parentItem=parentFragment
        if(parentItem is DiscoverFragment) {
            parentItem.onRefreshSuccess(mType)
        }
    }

    override fun requestListData(
        isRefresh: Boolean,
        gender: Int,
        page: Int
    ): ApiResponse<*>? {
        var result: ApiResponse<ListItemData<AnchorInfo>>? = null
        try {
            // execute() blocks until the response arrives. If the request throws, the exception is
            // printed and result stays null. Retrofit also returns a null body for non-2xx
            // responses, so result is null then as well.
            val response = RetrofitFactory.getInstance().create(
                AnchorApi::class
                    .java
            ).getAnchorList(mType, page, 20)
                .execute()
            result = response.body()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // drop anchors the user has blocked
        if (result != null && result.data != null && result.data?.items != null) {
            val list = result.data?.items
            list?.let {
                // Elements are removed through the iterator so the list can shrink while it is
                // being walked. The blocked users are read once per request, and the inner break
                // removes each item at most once even if several blocked entries match it.
                val iter = (it as MutableList<*>).iterator()
                val blockusers =
                    DbHelper.getInstance().getUserDatabase().createBlockUserDao().getAll()
                while (iter.hasNext()) {
                    val info = iter.next() as User
                    for (user in blockusers) {
                        if (user.userId == info.userId) {
                            iter.remove()
                            break
                        }
                    }
                }
            }
        }
        if (result == null) {
            // A null result from either path becomes an error response, so the base class never
            // receives null from this method.
            result = ApiResponse<ListItemData<AnchorInfo>>()
            result.isError = true
            result.msg = "Occur error"
        }
        return result
    }

    override fun setupRecyclerview(recyclerView: RecyclerView?) {
        val lm = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE, the manager does not shuffle items between the two columns to
        // close gaps left by cards of different heights.
        lm.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        recyclerView?.layoutManager = lm
        recyclerView?.setPadding(ResourceUtils.dpToPx(4f), 0, ResourceUtils.dpToPx(4f), 0)
        if (mHidingScrollListener != null && recyclerView != null) {
            recyclerView.addOnScrollListener(mHidingScrollListener!!)
        }
    }

    inner class AnchorViewHolder : ItemBinderFactory<AnchorInfo> {
        lateinit var binding: ItemUserInfoBinding
        override fun findViews(view: View?, viewType: Int) {
            binding = ItemUserInfoBinding.bind(view!!)

            val width_per: Int // per item width
            val height_per: Int // per item height
            // The 24dp subtracted is the list's 4dp side padding plus each card's 4dp left and
            // right margins. For example, on a 1080px screen at density 3: (1080 - 72) / 2 = 504,
            // so a viewType 1 card is 504 * 101 / 100 = 509px tall and any other card is 690px.
            width_per =
                (ResourceUtils.getScreenWidth() - ResourceUtils.dpToPx(24f)) / 2
            height_per = if (viewType == 1) {
                width_per * 101 / 100
            } else {
                width_per * 137 / 100
            }

            val gp = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height_per
            )
            val padding = ResourceUtils.dpToPx(4f)
            gp.setMargins(padding, padding, padding, padding)
            binding.root.layoutParams = gp
        }

        override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View? {
            return inflater.inflate(R.layout.item_user_info, parent, false)
        }

        /**
         * trackNode is shared by all cards, so each tap overwrites the anchor fields left there by
         * the previous tap before the params are handed on.
         */
        private fun trackAnchor(model: AnchorInfo) {
            with(trackNode) {
                set("user_id", model.userId)
                set("user_type", model.role)
                set("online_state", model.state)
            }
        }

        override fun bindViewData(type: Int, model: AnchorInfo, position: Int) {
            // A locked, non-VIP tap opens a VIP popup that cannot be dismissed by touching outside
            // it; otherwise the tap opens the anchor's detail page in the container activity.
            binding.root.setOnClickListener { v ->
                trackAnchor(model)
                if (isLocked == true && !UserCenter.isVip()) {
                    val builder = PopupBuilder(context)
                    builder.dismissOnTouchOutside(false)
                    val popup = BecomeVipPop(
                        requireActivity(),
                        viewModelStore,
                        childFragmentManager,
                        "language",
                        trackNode.trackParams
                    )
                    builder.asCustom(popup)
                    popup.show()
                } else {
                    EkkoContainerActivity.start(
                        v.context,
                        EkkoContainerActivity.ANCHOR_DETAIL_TYPE,
                        DetailFragment.newFragment(model.userId),
                        trackNode.trackParams
                    )
                }
            }
            // Holders are recycled, so the status row and call icon are reset to visible and
            // normal on every bind before the state branches change them. State 1 shows the online
            // style, state 2 shows the busy style, and any other state hides the status row.
            binding.anchorStatus.visibility = View.VISIBLE
            binding.ivVideoCall.visibility = View.VISIBLE
            binding.ivVideoCall.setImageResource(R.drawable.item_home_videocall_normal)
            when(model.state){
                1->{
                    binding.ivVideoCall.setImageResource(R.drawable.item_home_videocall_online)
                    binding.anchorStatusFlag.setBackgroundResource(R.drawable.shape_anchor_status_online)
                    binding.anchorStatusDes.setText(R.string.user_online)
                    binding.anchorStatusDes.setTextColor(ResourceUtils.getColor(R.color.color_FF6806))
                }
                2->{
                    binding.ivVideoCall.setImageResource(R.drawable.item_home_videocall_normal)
                    binding.anchorStatusFlag.setBackgroundResource(R.drawable.shape_anchor_status_busy)
                    binding.anchorStatusDes.setText(R.string.user_busy)
                    binding.anchorStatusDes.setTextColor(ResourceUtils.getColor(R.color.color_FF3040))
                }
                else->{
                    binding.ivVideoCall.setImageResource(R.drawable.item_home_videocall_normal)
                    binding.anchorStatus.visibility = View.GONE
                }
            }
            // This runs after the state branches so that the locked icon wins over the online
            // icon.
            if (isLocked == true && !UserCenter.isVip()) {
                binding.ivVideoCall.visibility = View.VISIBLE
                binding.ivVideoCall.setImageResource(R.drawable.item_home_videocall_locked)
            }
            // Only genders 1 and 2 set the icon; any other value leaves whatever icon the recycled
            // view already had.
            if (model.gender == 2) {
                binding.ivGender.setImageResource(R.drawable.ic_gender_female_white)
            } else if (model.gender == 1) {
                binding.ivGender.setImageResource(R.drawable.ic_gender_male_white)
            }
            val age = DateUtil.getAge(model.getBirthday())
            // An age of zero or less, such as from a missing birthday, shows an empty label
            // instead of a number.
            if (age > 0) {
                binding.anchorAge.text = age.toString()
            } else {
                binding.anchorAge.text = ""
            }
            if (TextUtils.isEmpty(model.country)) {
                binding.anchorCountry.visibility = View.GONE
            } else {
                binding.anchorCountry.visibility = View.VISIBLE
                binding.anchorCountry.text = model.country
            }
            val flag = AppUtils.getCountryFlag(model.countryCode)
            // The flag icon is hidden when AppUtils has no drawable for the country code.
            if (flag != null) {
                binding.ivCountryIcon.setImageDrawable(flag)
                binding.ivCountryIcon.visibility = View.VISIBLE
            } else {
                binding.ivCountryIcon.visibility = View.GONE
            }
            binding.llGender.setBackgroundResource((if (model.gender == 2) R.drawable.shape_gender_female_bg else R.drawable.shape_gender_male_bg))
            binding.llGender.setPadding(ResourceUtils.dpToPx(1f), 0, ResourceUtils.dpToPx(1f), 0)
            // The price text is built as an image span, then the unit price from PriceHelper for
            // this anchor, then the balance-status string; create() applies the result to
            // anchorPrice.
            val spanUtils = SpanUtils.with(binding.anchorPrice)
            spanUtils.appendImage(R.drawable.home_price_eclipse, 2)
            val mode = PriceHelper.getInstance().getUnitPrice(model.userId)
            spanUtils
                .append(
                    mode.getPrice().toString()
                ).append(ResourceUtils.getString(R.string.info_balance_status)).create()
            binding.anchorName.text = model.userName
            val url: String? =
                if (TextUtils.isEmpty(model.cover)) model.avatar else model.cover
            // Locked, non-VIP users see a blurred image of the same URL, so a purchase can reveal
            // it just by rebinding.
            if (isLocked == true && !UserCenter.isVip()) {
                AppUtils.loadBlurImage(
                    binding.anchorImg,
                    url,
                    25,
                    10
                )
            } else {
                binding.anchorImg.setImageURI(url)
            }
            // The call button shows the VIP popup when the tab is locked, starts a live call when
            // the anchor is online (state 1), and opens a chat with the anchor in every other
            // case.
            binding.ivVideoCall.setOnClickListener { v: View ->
                trackAnchor(model)
                if (isLocked == true && !UserCenter.isVip()) {
                    val builder = PopupBuilder(context)
                    builder.dismissOnTouchOutside(false)
                    val popup = BecomeVipPop(
                        requireActivity(),
                        viewModelStore,
                        childFragmentManager,
                        "language",
                        trackNode.trackParams
                    )
                    builder.asCustom(popup)
                    popup.show()
                } else if (model.state == 1) {
                    EkkoLiveActivity.makeCall(requireContext(), model, trackNode.trackParams)
                } else {
                    EkkoChatActivity.launch(
                        mActivity!!,
                        EkkoChatActivity.buildUri(model.userId, model.userName, ""),
                    )
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: String?, isLocked: Boolean): DiscoverListFragment {
            val fragment = DiscoverListFragment()
            val args = Bundle()
            args.putBoolean("arg_load_on_start", true)
            args.putBoolean("NEED_LOAD_MORE", true)
            args.putString("type", type)
            args.putBoolean("isLocked", isLocked)
            fragment.arguments = args
            return fragment
        }

    }
}
