/*
 * Shows a vertical feed of anchor cards that moves one page at a time, and plays each card's video
 * and an optional audio clip with a per-second countdown. Card lists come from CardListViewModel's
 * LiveData, and isRefresh decides whether a delivered list replaces the adapter contents or is
 * appended to them. The layout manager's page callbacks drive video loading and release and stop
 * any audio, using curPos as the current page. playedMap keeps a video URL from being loaded
 * again, and uidHashSet limits the reduceLimit request to one per user id. While resumed the
 * window carries FLAG_SECURE, and between attach and detach the fragment listens on the event bus
 * for report events.
 */
package com.quatalio.mars.module.popular

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.quatalio.mars.R
import com.quatalio.mars.base.BaseFragment
import com.quatalio.mars.data.model.anchor.AnchorSound
import com.quatalio.mars.data.model.match.HomeMatchAnchorItem
import com.quatalio.mars.databinding.FragmentPopularBinding
import com.quatalio.mars.databinding.ItemCardBinding
import com.quatalio.mars.dialog.ReportDialog
import com.quatalio.mars.module.chat.EkkoChatActivity
import com.quatalio.mars.module.detail.DetailFragment
import com.quatalio.mars.module.home.EkkoContainerActivity
import com.quatalio.mars.module.home.HomeFragment
import com.quatalio.mars.module.live.EkkoLiveActivity
import com.quatalio.mars.module.popular.viewmodel.CardListViewModel
import com.quatalio.mars.views.viewpagerlayoutmanager.ViewPagerLayoutManager
import com.google.android.exoplayer2.Player
import app.config.ConfigStore
import app.network.AccountApi
import app.base.mvp.ViewMarker
import com.quatalio.mars.views.player.VideoPlayListener
import app.util.AudioPlayManager
import com.lxj.xpopup.XPopup.Builder as PopupBuilder
import event.EventBusUtils
import event.ReportEvent
import com.quatalio.mars.views.viewpagerlayoutmanager.OnViewPagerListener
import app.http.RetrofitFactory
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class PopularFragment : BaseFragment<ViewMarker>() {
    companion object {
        fun newInstance(): PopularFragment {
            return PopularFragment()
        }
    }

    /**
     * Position of the current page: written by onPageSelected, read by onPrepared to drop videos
     * whose page is no longer current, and used as the initial scroll target in initView.
     */
    var curPos = 0
    /**
     * Set just before each getCardList call and read in onChanged: true replaces the adapter data,
     * false appends to it.
     */
    var isRefresh = true
    private lateinit var viewBinding: FragmentPopularBinding
    private lateinit var viewPagerLayoutManager: ViewPagerLayoutManager
    /**
     * Video URLs marked true when loading or playback starts. A URL already marked true is
     * released instead of reloaded, so paging back to a card does not replay it. The map is never
     * cleared, including on refresh.
     */
    private val playedMap = mutableMapOf<String, Boolean>()
    /**
     * User ids already passed to reduceLimitTimes. Only onInitComplete fills it, so the request
     * goes out at most once per id for the first page shown.
     */
    private val uidHashSet = HashSet<String>()

    private var disposable: Disposable? = null                                                      // 语音时长倒计时

    /**
     * Formats milliseconds as minutes:seconds. UTC keeps the local offset from shifting the value,
     * e.g. 75000 gives "01:15". Only minutes are shown, so 3,661,000 also prints as "01:01".
     */
    private fun getStringDate(date: Int): String {
        val dateFormat = SimpleDateFormat("mm:ss")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(date)
    }

    fun hintLoading() {
        viewBinding.loading.stop()
        viewBinding.loading.visibility = View.GONE

        viewBinding.view.visibility = View.GONE
    }

    /**
     * Scoped to this fragment and created on first access. NewInstanceFactory requires
     * CardListViewModel to have a no-argument constructor.
     */
    val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CardListViewModel::class.java)
    }

    /**
     * Built on first use with an empty list, which happens in initView. Each callback routes one
     * card action: call, chat, audio, detail page or report.
     */
    private val adapter by lazy {
        ItemCardAdapter(ArrayList()).apply {
            this.setClickCall {
                EkkoLiveActivity.makeCall(requireContext(), it.anchorInfo, trackNode.trackParams)
            }
            this.setClickChat {
                EkkoChatActivity.launch(
                    mActivity!!,
                    EkkoChatActivity.buildUri(it.anchorInfo.userId, it.anchorInfo.userName, ""),
                )
            }
            this.setClickPlayAudio { item, view ->
                playAudio(item, view)
            }
            this.setClickItem {
                EkkoContainerActivity.startForResult(
                    requireContext(),
                    EkkoContainerActivity.ANCHOR_DETAIL_TYPE,
                    DetailFragment.createBundle(it.anchorInfo.userId, it)
                )
            }
            this.setOnClickReport {
                // When the card has no anchorInfo, no report dialog is opened.
                it.anchorInfo?.let { anchorInfo ->
                    val newInstance = ReportDialog.newInstance(anchorInfo.userId, anchorInfo.avatar)
                    newInstance.show(childFragmentManager)
                }
            }
        }
    }

    private fun hintReload() {
        viewBinding.layoutReload.visibility = View.GONE
        viewBinding.view.visibility = View.GONE
    }

    private fun initView() {
        // Must be set before loadVideo, playCurVideo or releasePlay run, because all of them look
        // item views up through this manager.
        viewPagerLayoutManager = ViewPagerLayoutManager(requireActivity())
        viewBinding.recycleView.layoutManager = viewPagerLayoutManager

        // Keeps the page from the earlier view when the fragment's view is recreated, since curPos
        // is a fragment field.
        viewBinding.recycleView.scrollToPosition(curPos)
        viewBinding.recycleView.adapter = adapter
        viewBinding.swipeRefreshLayout.setEnableRefresh(true)


        viewPagerLayoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            // Leaving a page releases that page's video and stops any audio that is playing.
            override fun onPageRelease(isNext: Boolean, position: Int) {
                releasePlay(position)
                stopAudio()
            }

            // Runs for the first page once layout completes. This is the only place the limit
            // request is sent.
            override fun onInitComplete() {
                // Layout positions of the looping banner adapter map to its data by getRealData.
                val itemData = adapter.getRealData(curPos)
                if (itemData != null) {
                    if (!uidHashSet.contains(itemData.anchorInfo.userId)) {
                        uidHashSet.add(itemData.anchorInfo.userId)
                        reduceLimitTimes(itemData.anchorInfo.userId)
                    }
                    // A video is loaded only when the URL is non-empty and not yet marked in
                    // playedMap. Otherwise any player on the page is released.
                    if (itemData.videoUrl != null
                        && itemData.videoUrl.isNotEmpty()
                        && playedMap[itemData.videoUrl] != true
                    ) {
                        playedMap[itemData.videoUrl] = true
                        loadVideo(curPos)
                    } else {
                        releasePlay(curPos)
                    }
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                curPos = position
                // Pull-to-refresh is enabled only on the first page, so a downward drag on later
                // pages scrolls back instead of refreshing.
                viewBinding.swipeRefreshLayout.setEnableRefresh(curPos == 0)
                val itemData = adapter.getRealData(position)
                if (itemData != null) {
                    if (itemData.videoUrl != null
                        && itemData.videoUrl.isNotEmpty()
                        && playedMap[itemData.videoUrl] != true
                    ) {
                        playedMap[itemData.videoUrl] = true
                        loadVideo(position)
                    } else {
                        // curPos was just set to position, so this releases the page being
                        // selected.
                        releasePlay(curPos)
                    }
                }
            }
        })

        // Pull-to-refresh reloads in replace mode. Both outcomes close the header on the main
        // thread because the callbacks may arrive on another thread.
        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            isRefresh = true
            viewModel.getCardList(success = {
                lifecycleScope.launch(Dispatchers.Main) {
                    viewBinding.swipeRefreshLayout.closeHeaderOrFooter()
                    viewBinding.swipeRefreshLayout.finishRefresh(true)
                }
            }, fail = {
                lifecycleScope.launch(Dispatchers.Main) {
                    viewBinding.swipeRefreshLayout.closeHeaderOrFooter()
                    viewBinding.swipeRefreshLayout.finishRefresh(true)
                }
            })
        }

        // Load-more uses append mode. The new items reach the adapter through the LiveData
        // observer, not through these callbacks.
        viewBinding.swipeRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            viewModel.getCardList(success = {
                lifecycleScope.launch(Dispatchers.Main) {
                    viewBinding.swipeRefreshLayout.closeHeaderOrFooter()
                    viewBinding.swipeRefreshLayout.finishRefresh(true)
                }
            }, fail = {
                lifecycleScope.launch(Dispatchers.Main) {
                    viewBinding.swipeRefreshLayout.closeHeaderOrFooter()
                    viewBinding.swipeRefreshLayout.finishRefresh(true)
                }
            })
        }
    }

    /**
     * Hides any reload prompt, shows the blocking loading overlay, then requests in replace mode.
     * Results arrive through the observer, which hides the loading overlay. The lambda given here
     * hides loading and shows the reload layout.
     */
    private fun loadFirstPageData() {
        hintReload()
        showLoading()
        isRefresh = true
        viewModel.getCardList {
            lifecycleScope.launch(Dispatchers.Main) {
                hintLoading()
                showReload()
            }
        }
    }

    /**
     * Does nothing if the page's view is not laid out. The adapter must have set the view's tag to
     * its HomeMatchAnchorItem, or the cast throws. bind returns the view's binding so its video
     * widgets can be reached.
     */
    private fun loadVideo(position: Int) {
        val itemView = viewPagerLayoutManager.findViewByPosition(position)
        itemView?.let { itemView ->
            val item = itemView.tag as HomeMatchAnchorItem
            val videoUrl = item.videoUrl
            val bind = DataBindingUtil.bind<ItemCardBinding>(itemView)
            bind?.let { bind ->
                if (videoUrl == null || videoUrl.isEmpty()) {
                    bind.flVideo.visibility = View.INVISIBLE
                } else {
                    bind.flVideo.visibility = View.VISIBLE
                    bind.videoPlayView.setPlayUrl(videoUrl, object : VideoPlayListener {
                        override fun onError(errorMsg: String?) {
                            bind.videoPlayView.release()
                            bind.flVideo.visibility = View.INVISIBLE
                        }

                        override fun onPrepared() {
                            // Preparing takes time, and the user may have paged away meanwhile. In
                            // that case the player is freed instead of started.
                            if (curPos == position) {
                                bind.progressView.visibility = View.GONE
                                playCurVideo(position)
                            } else {
                                bind.videoPlayView.release()
                                bind.flVideo.visibility = View.INVISIBLE
                            }
                        }

                        override fun onCompletion() {
                            bind.videoPlayView.release()
                            bind.flVideo.visibility = View.INVISIBLE
                        }
                    })
                }
            }
        }
    }

    /**
     * When audio is already playing, takeIf yields null, so the tap only stops playback and
     * nothing new starts. When it is not playing, the clip plays and the callbacks switch the card
     * between the playing and idle visuals inside view.
     */
    fun playAudio(item: AnchorSound, view: View) {
        val url = item.url
        // duration is a string of seconds turned into milliseconds, e.g. "15" gives 15000, and
        // null counts as 0. A non-numeric string throws.
        val duration = (item.duration ?: "0").toInt() * 1000
        AudioPlayManager.getInstance().takeIf { player ->
            if (player.isPlaying()) {
                player.stop()
                return@takeIf false
            }
            return@takeIf true
        }?.play(requireContext().applicationContext, Uri.parse(url), object : AudioPlayManager.PlayCallback {

            override fun onPlayPrepared(uri: Uri?) {
                view.findViewById<LottieAnimationView>(R.id.lottie_play)?.let {
                    it.playAnimation();
                    it.visibility = View.VISIBLE
                }
                view.findViewById<ImageView>(R.id.btn_play)?.visibility = View.INVISIBLE
                view.findViewById<ImageView>(R.id.btn_pause)!!.setImageResource(R.mipmap.ic_home_pause)
                // Starts the on-screen countdown from the full length in milliseconds.
                countDown(duration, view.findViewById(R.id.tv_sound_duration)!!)
            }

            override fun onPlayError(uri: Uri?) {
                view.findViewById<LottieAnimationView>(R.id.lottie_play)?.let {
                    it.pauseAnimation();
                    it.visibility = View.INVISIBLE
                }
                view.findViewById<ImageView>(R.id.btn_play)?.visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.btn_pause)!!.setImageResource(R.mipmap.ic_home_play_audio)
                // Stops the countdown and restores the full length text.
                disposable?.dispose()
                view.findViewById<TextView>(R.id.tv_sound_duration)!!.text = getStringDate(duration)
            }

            override fun onPlayCompleted(uri: Uri?) {
                view.findViewById<LottieAnimationView>(R.id.lottie_play)?.let {
                    it.pauseAnimation();
                    it.visibility = View.INVISIBLE
                }
                view.findViewById<ImageView>(R.id.btn_play)?.visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.btn_pause)!!.setImageResource(R.mipmap.ic_home_play_audio)
                disposable?.dispose()
                view.findViewById<TextView>(R.id.tv_sound_duration)!!.text = getStringDate(duration)
            }

        })
    }

    /**
     * Starts playback only when the player exists and has reached STATE_READY, and marks the URL
     * as played.
     */
    fun playCurVideo(position: Int) {
        val itemView = viewPagerLayoutManager.findViewByPosition(position)
        itemView?.let {
            val bind = DataBindingUtil.bind<ItemCardBinding>(itemView)
            if (bind != null) {
                val exoPlayer = bind.videoPlayView.getPlayer()
                if (exoPlayer != null && exoPlayer.playbackState == Player.STATE_READY) {
                    bind.videoPlayView.getPlayUrl()?.let {
                        playedMap[it] = true
                    }
                    bind.videoPlayView.start()
                }
            }
        }
    }

    /**
     * Fire-and-forget: the result and any error are ignored, and bindAutoDispose ties the
     * subscription to the fragment lifecycle.
     */
    private fun reduceLimitTimes(userId: String) {
        val retrofit = RetrofitFactory.getRetrofit()
        val apiServer = retrofit.create(AccountApi::class.java)
        apiServer.reduceLimit(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindAutoDispose())
            .subscribe({ }, { })
    }

    /**
     * Does nothing when the page's view is not laid out, e.g. after it has been recycled.
     */
    private fun releasePlay(position: Int) {
        val itemView = viewPagerLayoutManager.findViewByPosition(position)
        itemView?.let {
            DataBindingUtil.bind<ItemCardBinding>(itemView)?.let { itemCardBinding ->
                itemCardBinding.videoPlayView.release()
                itemCardBinding.flVideo.visibility = View.INVISIBLE
            }
        }
    }

    private fun showGuidePop() {
        // Shown only while HomeFragment reports tab 0. The flag is saved right after showing, so
        // later refreshes never show the guide again.
        if (HomeFragment.currentTab() == 0 && !ConfigStore.getOrCreateInstance().getBoolean("showed_popular_guide")) {
            PopupBuilder(requireContext()).run {
                this.dismissOnTouchOutside(false)
                this.hasShadowBg(false)

                val customView = PopularGuidePop(requireContext())
                asCustom(customView)
                customView.show()
            }
            ConfigStore.getOrCreateInstance().putBoolean("showed_popular_guide", true)
        }
    }

    private fun showLoading() {
        viewBinding.loading.start();
        viewBinding.view.visibility = View.VISIBLE
        // An empty click listener makes the overlay absorb taps, so the cards underneath cannot be
        // touched while loading.
        viewBinding.view.setOnClickListener { }
    }

    fun showReload() {
        viewBinding.layoutReload.visibility = View.VISIBLE
        viewBinding.view.visibility = View.VISIBLE
        // The retry button restarts the first-page load, which hides this layout again.
        viewBinding.layoutReload.findViewById<View>(R.id.reload)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                loadFirstPageData()
            }
        })
    }

    /**
     * takeIf is used only for its side effect and its result is discarded. The player and the
     * countdown are stopped only when something is playing.
     */
    private fun stopAudio() {
        AudioPlayManager.getInstance().takeIf { player ->
            if (player.isPlaying()) {
                player.stop()
                disposable?.dispose();
                return@takeIf false
            }
            return@takeIf true
        }
    }

    /**
     * Any earlier countdown is disposed first, so only one updates a label. intervalRange emits 0
     * to n-1, the first value at once and then one per second. For 15000 that is 15 ticks showing
     * "00:15" down to "00:01". Below 1000 it emits nothing.
     */
    fun countDown(time: Int, tvDuration: TextView) {
        disposable?.dispose()
        disposable = null

        disposable = Observable.intervalRange(0, (time / 1000).toLong(), 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindAutoDispose())
            .subscribe({ value ->
                tvDuration.text = getStringDate(time - value.toInt() * 1000)
            }, { })
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentPopularBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration lasts from attach to detach, which is wider than the view's lifetime.
        // onReceivedReportEvent uses viewPagerLayoutManager, so it relies on initView having run.
        EventBusUtils.register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBusUtils.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // The secure flag set in onResume is removed while paused, and audio is stopped so it does
        // not continue in the background.
        this.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        stopAudio();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedReportEvent(reportEvent: ReportEvent) {
        // If the reported user owns the fully visible page, the list jumps to the next layout
        // position. The bounds check uses the real data index, because layout positions map to
        // data through getRealData and getRealPosition.
        val itemPosition = viewPagerLayoutManager.findFirstCompletelyVisibleItemPosition()
        val firstVisibleItem = adapter.getRealData(itemPosition)
        if (firstVisibleItem?.anchorInfo?.userId == reportEvent.userId) {
            val realPosition = adapter.getRealPosition(itemPosition)
            if (realPosition < adapter.data.size) {
                viewBinding.recycleView.scrollToPosition(itemPosition + 1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        this.activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before observing so that the adapter and layout manager exist when the
        // first list arrives.
        initView();
        viewModel.cardListLiveData.observe(viewLifecycleOwner, object : Observer<List<HomeMatchAnchorItem>> {
            override fun onChanged(t: List<HomeMatchAnchorItem>) {
                hintLoading()
                if (isRefresh) {
                    // The guide is tried on every replace-mode delivery, but its stored flag
                    // limits it to one showing.
                    showGuidePop()
                    adapter.refreshData(t!!)
                    if (t.isEmpty()) {
                        // An empty first page leaves nothing to swipe, so the reload prompt is
                        // shown instead.
                        showReload()
                    }
                } else {
                    adapter.insertedData(t!!)
                }
            }
        })
        loadFirstPageData()
    }
}
