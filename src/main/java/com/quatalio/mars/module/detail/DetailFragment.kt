/*
 * Shows one anchor's profile screen. The load step reuses a cached detail record or fetches the
 * detail, photos, videos and a voice clip. The result then fills a header, a photo banner with a
 * thumbnail strip, language labels, a voice player, a received-gift grid, and a world map showing
 * the anchor's local time. doRequest builds the response and handleSuccessResponse binds it and
 * starts the map and clock work. Several methods share and mutate mAnchorInfo, the calendar, date,
 * simpleDateFormat and timeData, so the zone set in getCalendar decides every time shown.
 */
package com.quatalio.mars.module.detail

import admost.sdk.AdMostView
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.quatalio.mars.R
import com.quatalio.mars.app.sdks.AdMostSdk
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.base.AbstractAdapter
import com.quatalio.mars.base.LoadingFragment
import com.quatalio.mars.data.ApiResponse
import com.quatalio.mars.data.model.anchor.AnchorDetail
import com.quatalio.mars.data.model.anchor.AnchorSound
import com.quatalio.mars.data.model.anchor.CustomAlbum
import com.quatalio.mars.data.model.anchor.ReceivedGift
import com.quatalio.mars.data.model.match.HomeMatchAnchorItem
import com.quatalio.mars.databinding.FragmentDetailBinding
import com.quatalio.mars.databinding.ItemCustomAlbumBinding
import com.quatalio.mars.databinding.ItemDetailBannerBinding
import com.quatalio.mars.databinding.ItemReceivedGiftBinding
import com.quatalio.mars.dialog.BlockConfirmDialog
import com.quatalio.mars.dialog.BottomSelectDialog
import com.quatalio.mars.dialog.ReportDialog
import com.quatalio.mars.module.billing.vip.BecomeVipPop
import com.quatalio.mars.module.chat.EkkoChatActivity
import com.quatalio.mars.module.live.EkkoLiveActivity
import com.quatalio.mars.util.CountryProvider
import com.quatalio.mars.views.BannerLayout
import com.quatalio.mars.views.PinView
import com.quatalio.mars.views.PullZoomView
import com.lxj.xpopup.core.BasePopupView
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ResourceUtils
import app.util.ServerClock as TimeManager
import app.util.SoundPlayer as AudioPlayManager
import app.util.ViewUtils
import app.util.AppUtils
import app.util.MercatorProjection as MapUtils
import app.util.DateUtil
import app.network.AnchorApi
import app.http.RetrofitFactory
import app.base.mvp.ItemBinderFactory
import app.base.mvp.ViewMarker
import event.EventBusUtils
import event.ReportEvent
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import tracker.ext.TrackExtensionsKt.trackFragmentEvent

/**
 * Also serves as the map's animation listener, so showLocation can pass itself to the zoom
 * animation and receive onComplete when it ends.
 */
class DetailFragment : LoadingFragment<ViewMarker>(),
    SubsamplingScaleImageView.OnAnimationEventListener {
    /**
     * Clock tick; startTimer removes a queued copy of this exact object before posting it again.
     */
    private var timeRunnable: Runnable = TimeTickRunnable()
    /**
     * Latest clock reading in milliseconds; -1 means no reading yet, and the observer in
     * onViewCreated ignores it.
     */
    private var timeData: MutableLiveData<Long> = MutableLiveData(-1L)
    /**
     * Reused formatter for the map clock; getCalendar sets its zone to the anchor's before each
     * use.
     */
    private var simpleDateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
    /**
     * calendar and date are shared scratch objects that getCalendar rewrites on every call; the
     * clock text formats date, not calendar.
     */
    private var calendar = Calendar.getInstance()
    private var date = Date()

    /**
     * Scroll distance over which the header fades in; stays 0 until the first scroll event
     * measures it.
     */
    private var maxY = 0
    private var mUid: String? = null
    /**
     * Loaded detail record; once set, doRequest wraps it again without any network call.
     */
    private var mAnchorInfo: AnchorDetail? = null
    private lateinit var fragmentDetailBinding: FragmentDetailBinding
    private var nativeAd: AdMostView? = null
    /**
     * Taken from the arguments; when present, the voice clip comes from its sounds instead of a
     * sound-album request.
     */
    private var homeMatchAnchorItem: HomeMatchAnchorItem? = null
    private var from: String? = null

    /**
     * Adds one label per tag in a comma list, each named in the device language. For example,
     * "en,fr" on an English device gives "English" and "French". An empty list hides the
     * container. A tag whose display name comes back empty is skipped. Any exception from the
     * lookup is printed and that tag dropped. Labels are appended to whatever the container
     * already holds.
     */
    private fun addLanguageLabels(flags: String) {
        if (TextUtils.isEmpty(flags)) {
            fragmentDetailBinding.fblLanguage.visibility = View.GONE
        } else {
            val strings = flags.split(",".toRegex()).toTypedArray()
            if (strings.isEmpty()) return
            val inflater = LayoutInflater.from(mActivity)
            for (flag in strings) {
                var displayLanguage: String? = null
                try {
                    val locale: Locale = Locale.forLanguageTag(flag)
                    displayLanguage = locale.getDisplayLanguage()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (TextUtils.isEmpty(displayLanguage)) continue
                val textView = inflater.inflate(
                    R.layout.item_language_label, fragmentDetailBinding.fblLanguage, false
                ) as TextView
                textView.text = displayLanguage
                fragmentDetailBinding.fblLanguage.addView(textView)
            }
        }
    }

    /**
     * The binding goes into a lateinit field that every later method reads views through, so none
     * of them may run before this.
     */
    override fun createLoadedView(inflater: LayoutInflater, container: ViewGroup?): View {
        fragmentDetailBinding = FragmentDetailBinding.inflate(inflater, container, false)
        return fragmentDetailBinding.root
    }

    /**
     * Builds the load result. A cached mAnchorInfo is wrapped as a success at once. Otherwise the
     * detail is fetched, and a null body or error response is returned unchanged. A good response
     * is then enriched with up to 20 photos, up to 20 videos and one voice clip. Each enrichment
     * has its own try, so a failure there keeps the detail as it stands. Any other exception
     * yields a fresh error response. Every call blocks in execute(), so this must run off the main
     * thread.
     */
    @Throws(Exception::class)
    override fun doRequest(): ApiResponse<*>? {
        try {
            if (mAnchorInfo != null) {
                val response = ApiResponse<AnchorDetail>()
                response.setData(mAnchorInfo)
                response.setError(false)
                return response
            }
            val anchorApi: AnchorApi = RetrofitFactory.getInstance().create(AnchorApi::class.java)
            val response: ApiResponse<AnchorDetail>? =
                anchorApi.getAnchorDetail(mUid).execute().body()
            if (response == null) {
                return response
            }
            if (response.isError) {
                return response
            }

            try {
                // Only each photo's url is kept; one page of 20 is requested, so later photos
                // never appear.
                val albumApiResponse = anchorApi.getAlbums(mUid, "photo", 1, 20).execute().body()
                if (!albumApiResponse!!.isError) {
                    val items = albumApiResponse.data!!.items
                    if (items != null) {
                        val albums: MutableList<String> = ArrayList()
                        for (album in items) {
                            albums.add(album.url)
                        }
                        response.data!!.setAlbums(albums)
                    }
                }
            } catch (e: Exception) {
            }

            try {
                val videoApiResponse = anchorApi.getVideosSync(mUid, "video", 1, 20).execute().body()
                if (!videoApiResponse!!.isError) {
                    response.data!!.setVideoInfoList(videoApiResponse.data!!.items)
                }
            } catch (e: Exception) {
            }

            try {
                if (homeMatchAnchorItem == null) {
                    // Without a match item, the first sound-album entry is prepared in a
                    // MediaPlayer only to read its length in milliseconds, then the player is
                    // released. An error response or an empty list returns the detail without
                    // sound.
                    val soundApiResponse = anchorApi.getAlbums(mUid, "sound", 1, 20).execute().body()
                    if (soundApiResponse!!.isError) {
                        return response
                    }
                    val items = soundApiResponse.data!!.items
                    if (items == null || items.isEmpty()) {
                        return response
                    }
                    val mediaPlayer = MediaPlayer()
                    mediaPlayer.setDataSource(items[0].url)
                    mediaPlayer.prepare()
                    response.data!!.sound = items[0].url
                    response.data!!.soundDuration = mediaPlayer.duration
                    mediaPlayer.release()
                } else {
                    // With a match item, only sounds whose duration is neither empty nor "0"
                    // count. The first of them supplies the url, and its duration in seconds
                    // becomes milliseconds, e.g. "15" becomes 15000. A non-numeric duration throws
                    // into the empty catch.
                    val anchorSounds: MutableList<AnchorSound>? =
                        homeMatchAnchorItem!!.anchorSounds?.filter{ !it.duration.isEmpty() && it.duration != "0" }
                            ?.toMutableList()
                    if (anchorSounds.isNullOrEmpty()) return response
                    response.data!!.sound =
                        homeMatchAnchorItem!!.anchorSounds?.filter { !it.duration.isEmpty() && it.duration != "0" }
                            ?.get(0)?.url
                    response.data!!.soundDuration =
                        homeMatchAnchorItem!!.anchorSounds?.filter { !it.duration.isEmpty() && it.duration != "0" }
                            ?.get(0)?.duration?.toInt()!! * 1000
                }
            } catch (e: Exception) {
            }

            return response
        } catch (e: Exception) {
            e.printStackTrace()
            val errorResp = ApiResponse<Any>()
            errorResp.isError = true
            return errorResp
        }
    }

    /**
     * Binds a successful load. Tracking fields are set before the view event is sent, so the event
     * carries the anchor's id, role and state. The header and body both show the name and status,
     * the latter through setStatus. Map and clock work starts only when the anchor has a time
     * zone.
     */
    override fun handleSuccessResponse(response: ApiResponse<*>) {
        mAnchorInfo = response.data as AnchorDetail
        trackNode.set("user_id", mAnchorInfo?.userId)
        trackNode.set("user_type", mAnchorInfo?.role)
        trackNode.set("online_state", mAnchorInfo?.state)
        trackFragmentEvent(this, "view_anchor_detail", null)
        fragmentDetailBinding.ivHeadAvatar.setImageURI(mAnchorInfo!!.avatar)
        fragmentDetailBinding.tvNameTop.text = mAnchorInfo!!.userName

        setStatus(fragmentDetailBinding.llAnchorOnlineHeader, fragmentDetailBinding.ivAnchorOnlineHeader, fragmentDetailBinding.tvAnchorOnlineHeader)
        fragmentDetailBinding.tvName.text = mAnchorInfo!!.userName
        // The about section stays visible if either the about text or the languages exist; with
        // only languages, the title shows above empty text.
        if (TextUtils.isEmpty(mAnchorInfo!!.about) && mAnchorInfo!!.languages.isNullOrEmpty()
        ) {
            fragmentDetailBinding.tvAbout.visibility = View.GONE
            fragmentDetailBinding.tvAboutTitle.visibility = View.GONE
        } else {
            fragmentDetailBinding.tvAbout.text = mAnchorInfo!!.about
            fragmentDetailBinding.tvAbout.visibility = View.VISIBLE
            fragmentDetailBinding.tvAboutTitle.visibility = View.VISIBLE
        }
        fragmentDetailBinding.tvId.text = ResourceUtils.getFormattedString(R.string.label_anchor_id, mAnchorInfo!!.userId)

        // Gender 2 gets the female style and 1 the male style; any other value keeps the layout's
        // default look.
        if (mAnchorInfo!!.gender == 2) {
            ViewUtils.setDrawableCompoundRes(fragmentDetailBinding.tvAge, R.drawable.icon_women_blue)
            fragmentDetailBinding.tvAge.setBackgroundResource(
                R.drawable.shape_oval_age_female)
        } else if (mAnchorInfo!!.gender == 1) {
            ViewUtils.setDrawableCompoundRes(fragmentDetailBinding.tvAge, R.drawable.icon_male_pink)
            fragmentDetailBinding.tvAge.setBackgroundResource(
                R.drawable.shape_oval_age_male)
        }
        val age = DateUtil.getAge(mAnchorInfo!!.birthday)
        // A non-positive age, such as one from a missing birthday, hides the badge.
        if (age > 0) {
            fragmentDetailBinding.tvAge.text = age.toString() + ""
        } else {
            fragmentDetailBinding.tvAge.visibility = View.GONE
        }

        fragmentDetailBinding.viewMessage.setOnClickListener {
            EkkoChatActivity.launch(
                mActivity!!,
                EkkoChatActivity.buildUri(
                    mAnchorInfo!!.userId, mAnchorInfo!!.userName, ""
                )
            )
        }

        // On the signed-in user's own profile the video-chat button is INVISIBLE rather than GONE,
        // so it keeps its space in the layout.
        if (UserCenter.isLoggedInUser(mAnchorInfo?.userId)) {
            fragmentDetailBinding.viewVideoChat.visibility = View.INVISIBLE
        } else {
            fragmentDetailBinding.viewVideoChat.setOnClickListener {
                if (mAnchorInfo == null) return@setOnClickListener
                if (activity == null) return@setOnClickListener
                EkkoLiveActivity.makeCall(
                    activity!!, mAnchorInfo!!, trackNode.trackParams
                )
            }
        }
        val price = mAnchorInfo!!.videoChatPrice
        // The price text is set only for a positive price; otherwise the layout's default text
        // stays.
        if (price > 0) {
            fragmentDetailBinding.tvAnchorPrice.text =
                ResourceUtils.getFormattedString(R.string.msg_anchor_price, price)
        }

        val drawable: Drawable? = AppUtils.getCountryFlag(mAnchorInfo?.countryCode)
        if (drawable != null) {
            fragmentDetailBinding.ivCountry.setImageDrawable(drawable)
            fragmentDetailBinding.ivCountry.visibility = View.VISIBLE
        } else {
            fragmentDetailBinding.ivCountry.visibility = View.GONE
        }
        addLanguageLabels(mAnchorInfo!!.languages)

        fragmentDetailBinding.ivAvatar.setImageURI(mAnchorInfo!!.avatar)

        setBanner()

        setStatus(fragmentDetailBinding.llAnchorOnline, fragmentDetailBinding.ivAnchorOnline, fragmentDetailBinding.tvAnchorOnline)
        setSoundInfo(mAnchorInfo?.sound, mAnchorInfo?.soundDuration)

        val mapView = fragmentDetailBinding.mapView
        // With a zone, setDayOrNight first picks the map image and clock style. The map is then
        // set to scale 0.5, and getCountryInfo later pins and zooms to the anchor's country.
        if (mAnchorInfo?.timezone.isNullOrEmpty()) {
            fragmentDetailBinding.tvCountry.visibility = View.GONE
            fragmentDetailBinding.mapViewWrapper.visibility = View.GONE
        } else {
            setDayOrNight()
            mapView.setScaleAndCenter(0.5f, PointF(3416f, 3416f))
            getCountryInfo()
            fragmentDetailBinding.tvCountry.visibility = View.VISIBLE
            fragmentDetailBinding.mapViewWrapper.visibility = View.VISIBLE
        }

        refreshFollowingUI()
    }

    /**
     * Looks up the country on an io thread. After a 1000 ms delay through sendUiRunnable, it shows
     * the pin if a country was found, then starts the clock. The clock starts even when the lookup
     * finds nothing. Disposal is tied to bindAutoDispose.
     */
    private fun getCountryInfo() {
        Observable.just(true)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .`as`(bindAutoDispose())
            .subscribe({
                val countryInfo: CountryProvider.CountryInfo? =
                    CountryProvider.getInstance().findCountry(mAnchorInfo?.countryCode?.uppercase())
                sendUiRunnable(
                    {
                        countryInfo?.let { showLocation(it) }
                        startTimer()
                    }, 1000
                )
            }, { it.printStackTrace() })
    }

    /**
     * Fetches received gifts on io and binds them on the main thread. An error is only printed,
     * and a null or empty list leaves the gift section hidden.
     */
    private fun getGifts() {
        RetrofitFactory.getInstance().create(
            AnchorApi::class.java
        ).getGifts(mUid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(
            bindAutoDispose()
        ).subscribe({ apiResponse ->
            setReceivedGifts(
                apiResponse.data?.items
            )
        }, { it.printStackTrace() })
    }

    /**
     * Drops a tick already queued on mUiHandler, then posts timeRunnable, which keeps rescheduling
     * itself afterwards.
     */
    private fun startTimer() {
        mUiHandler?.removeCallbacks(timeRunnable)
        sendUiRunnable(timeRunnable)
    }

    /**
     * Nested class holding only the map view, so the delayed post does not capture the fragment;
     * with a null view it does nothing.
     */
    private class PinHideRunnable(private val pinView: PinView?) : Runnable {
        override fun run() {
            pinView?.setShowPin(false)
        }
    }

    /**
     * Runs when the zoom to the country ends. It shows the location animation and hides the pin 10
     * ms later, posted on the map view's own queue.
     */
    override fun onComplete() {
        fragmentDetailBinding.lottieLocation.visibility = View.VISIBLE
        fragmentDetailBinding.mapView.postDelayed(
            PinHideRunnable(
                fragmentDetailBinding.mapView
            ), 10
        )
    }

    /**
     * Nothing to handle, since showLocation starts the animation as non-interruptible.
     */
    override fun onInterruptedByUser() {}

    override fun onInterruptedByNewAnim() {}

    /**
     * Projects the country onto the map image. x is linear in longitude, sWidth * (lon + 180) /
     * 360, so longitude 0 lands at half the width and 90 at three quarters. y divides the Mercator
     * pixel y of the latitude by the span between the rows for -85° and 85°, then scales by
     * sHeight. The pin is placed first. Then a 2000 ms zoom to scale 1, centred on the pin,
     * reports back to onComplete.
     */
    private fun showLocation(info: CountryProvider.CountryInfo) {
        val latitudeY = MapUtils.latitudeToPixelY(info.latitude, 1)
        val bgMinYLat = MapUtils.latitudeToPixelY(-85.0, 1)
        val bgMaxYLat = MapUtils.latitudeToPixelY(85.0, 1)
        fragmentDetailBinding.tvCountry.setText(info.name)
        val mapView = fragmentDetailBinding.mapView
        val sinPv = PointF(
            (mapView.sWidth * (info.longitude + 180.0) / 360.0).toFloat(),
            (latitudeY / (bgMinYLat - bgMaxYLat) * mapView.sHeight).toFloat()
        )
        mapView.setPin(sinPv)
        val builder = mapView.animateScaleAndCenter(1f, sinPv)
        builder?.withDuration(2000L)?.withEasing(1)
            ?.withOnAnimationEventListener(this)?.withInterruptible(false)?.start()
    }

    /**
     * A null or empty list returns early, so the title and grid stay hidden. Each call builds a
     * new four-column adapter and feeds it the whole list as one static PagingData tied to the
     * fragment lifecycle.
     */
    private fun setReceivedGifts(receivedGifts: List<ReceivedGift>?) {
        if (receivedGifts.isNullOrEmpty()) return
        fragmentDetailBinding.tvGiftTitle.visibility = View.VISIBLE
        fragmentDetailBinding.rvGifts.visibility = View.VISIBLE
        fragmentDetailBinding.rvGifts.layoutManager = GridLayoutManager(requireContext(), 4)
        val pagedAdapter: ReceivedGiftAdapter = ReceivedGiftAdapter(ReceivedGiftDiffCallback())
        fragmentDetailBinding.rvGifts.adapter = pagedAdapter
        pagedAdapter.submitData(
            lifecycle, PagingData.from(
                receivedGifts
            )
        )
    }

    private fun getSoundTime(sound: String?) {
        Observable.just(true).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).`as`(
            bindAutoDispose()
        ).subscribe(SoundTimeConsumer(this, sound), { it.printStackTrace() })
    }


    class SoundTimeConsumer(detailFragment: DetailFragment, sound: String?) : Consumer<Boolean> {
        private val detailFragmentWeakReference: WeakReference<DetailFragment> =
            WeakReference(detailFragment)
        private val sound: String?

        init {
            this.sound = sound
        }

        @Throws(Exception::class)
        override fun accept(s: Boolean) {
            val fragment = detailFragmentWeakReference.get()
            if (fragment == null || fragment.activity == null) return
        }
    }

    private var voiceDuration = 0
    /**
     * Shows the voice row only when both url and duration are given; otherwise it stays hidden.
     * The duration is in milliseconds and appears as mm:ss. It is kept in voiceDuration so the
     * countdown and the reset after playback both start from it.
     */
    fun setSoundInfo(sound: String?, duration: Int?) {
        if (sound == null || duration == null) {
            return
        }
        var dur = duration
        fragmentDetailBinding.tvVoiceTitle.visibility = View.VISIBLE
        fragmentDetailBinding.llSound.visibility = View.VISIBLE
        fragmentDetailBinding.llSound.setOnClickListener(SoundClickListener(dur, sound, this, duration))
        fragmentDetailBinding.tvSoundDuration.text = getStringDate(dur)
        voiceDuration = dur
    }

    /**
     * Formats milliseconds as minutes and seconds by treating the number as an instant after the
     * epoch in UTC, so no zone offset shifts it. For example, 65000 becomes "01:05". Hours are
     * dropped, so 3661000 also shows "01:01".
     */
    private fun getStringDate(duration: Int): String {
        // 初始化Formatter的转换格式。
        val formatter = SimpleDateFormat("mm:ss")
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        // duration是毫秒
        return formatter.format(duration)
    }

    /**
     * Click handler for the voice row. It holds the fragment weakly and does nothing once the
     * fragment is gone or detached. Only a click on llSound toggles playback of the stored url.
     */
    class SoundClickListener(duration: Int, sound: String, detailFragment: DetailFragment, duration2: Int) : View.OnClickListener {
        private var duration0: Int = 0
        private val mode: String
        private val detailFragmentWeakReference: WeakReference<DetailFragment>
        private var duration2: Int

        init {
            duration0 = duration
            mode = sound
            detailFragmentWeakReference = WeakReference(detailFragment)
            this.duration2 = duration2
        }

        override fun onClick(v: View) {
            val fragment = detailFragmentWeakReference.get()
            if (fragment == null || fragment.activity == null) return

            if (v.id == R.id.llSound) {
                fragment.playRingAudio(mode)
            }
        }
    }

    /**
     * Does nothing before the detail loads; otherwise gives the follow button the current state
     * and a callback for this anchor.
     */
    private fun refreshFollowingUI() {
        val anchorInfo = mAnchorInfo ?: return
        fragmentDetailBinding.tvFollow.refreshState(anchorInfo.isFollowed(), AnchorFollowCallback(anchorInfo))
    }

    /**
     * Builds one banner page per custom album item, each with a blurred background of its image.
     * Type 1 items get an overlay: with locked 0, a play icon over the clear image; otherwise, a
     * lock icon over a blurred image. Other types show the clear image with no overlay. The
     * thumbnail strip uses the same list, so a banner position and a strip position name the same
     * item.
     */
    private fun setBanner() {
        fragmentDetailBinding.banner.visibility = View.VISIBLE
        val photos: MutableList<View?> = ArrayList()
        if (mAnchorInfo != null) {
            val customAlbums = mAnchorInfo!!.customAlbumList
            if (customAlbums != null) {
                for (customAlbum in customAlbums) {
                    val detailBannerBinding =
                        ItemDetailBannerBinding.inflate(layoutInflater, null, false)
                    AppUtils.loadBlurImage(detailBannerBinding.sdvBg, customAlbum.imageUrl, 25, 5)
                    if (customAlbum.type == 1) {
                        if (customAlbum.locked == 0) {
                            AppUtils.loadImageFit(detailBannerBinding.ivPhoto, customAlbum.imageUrl, ResourceUtils.dpToPx(464f) )
                            detailBannerBinding.ivPlay.setImageResource(R.drawable.ic_big_play)
                        } else {
                            detailBannerBinding.ivPlay.setImageResource(R.drawable.ic_lock)
                            AppUtils.loadBlurImageWithWidth(detailBannerBinding.ivPhoto, customAlbum.imageUrl, ResourceUtils.dpToPx(464f), 25, 5)
                        }
                        detailBannerBinding.ivPlay.visibility = View.VISIBLE
                    } else {
                        AppUtils.loadImageFit(detailBannerBinding.ivPhoto, customAlbum.imageUrl, ResourceUtils.dpToPx(464f) )
                        detailBannerBinding.ivPlay.visibility = View.GONE
                    }
                    photos.add(detailBannerBinding.root)
                }
            }
        }
        fragmentDetailBinding.banner.setViews(photos)
        // Type 0 opens the viewer with just that one image; any other type opens it with the
        // item's video info. Either way the position is its index in the full album list.
        fragmentDetailBinding.banner.setOnBannerItemClickListener(object : BannerLayout.OnBannerItemClickListener {
            override fun onItemClick(position: Int) {
                if (mAnchorInfo == null) return
                if (mAnchorInfo!!.customAlbumList == null) return
                val customAlbum = mAnchorInfo!!.customAlbumList[position] ?: return
                if (customAlbum.type == 0) {
                    val images = ArrayList<String>()
                    images.add(customAlbum.imageUrl)
                    EkkoVideoPhotoActivity.launch(
                        requireContext(),
                        position,
                        images,
                        mAnchorInfo!!
                    )
                } else {
                    EkkoVideoPhotoActivity.launch(
                        requireContext(),
                        position,
                        customAlbum.getAnchorVideoInfo(),
                        mAnchorInfo!!
                    )
                }
            }
        })
        // Redraws every thumbnail so the border follows the new page, then scrolls the strip to it
        // after 200 ms.
        fragmentDetailBinding.banner.addOnPageChangeListener(object : BannerLayout.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                fragmentDetailBinding.rvAlbum.adapter?.notifyDataSetChanged()
                sendUiRunnable({ fragmentDetailBinding.rvAlbum.smoothScrollToPosition(position) }, 200L)
            }
        })
        fragmentDetailBinding.rvAlbum.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
        fragmentDetailBinding.rvAlbum.adapter = AlbumAdapter(requireContext(), mAnchorInfo?.customAlbumList!!)

        // The starting page is set only when a current picture url exists. It is 0 if albums is
        // empty, otherwise that url's index in albums.
        if (mAnchorInfo != null && mAnchorInfo!!.currentShowPicUrl != null) {
            if (mAnchorInfo!!.albums == null || mAnchorInfo!!.albums.isEmpty()) {
                fragmentDetailBinding.banner.setCurrentPage(0)
            } else {
                fragmentDetailBinding.banner.setCurrentPage(mAnchorInfo?.albums!!.indexOf(mAnchorInfo!!.currentShowPicUrl))
            }
        }
        // The pager's offscreen limit is changed 200 ms later, after the banner has been set up.
        sendUiRunnable(
            {
                val pager = fragmentDetailBinding.banner.pager
                pager.offscreenPageLimit = 0
            }, 200L
        )
    }

    /**
     * Thumbnail adapter over the custom album list, with a single view type for every item.
     */
    inner class AlbumAdapter(context: Context, val data: List<CustomAlbum>) : AbstractAdapter<CustomAlbum>(context, data) {
        override fun createViewHolder(viewType: Int): ItemBinderFactory<CustomAlbum> {
            return AlbumViewHolder()
        }

        override fun getItemViewType(position: Int, model: CustomAlbum): Int {
            return 1
        }
    }

    /**
     * Binder for one thumbnail; findViews binds albumBinding to each item view it is given.
     */
    inner class AlbumViewHolder : ItemBinderFactory<CustomAlbum> {
        lateinit var albumBinding: ItemCustomAlbumBinding

        override fun findViews(itemView: View?, itemType: Int) {
            albumBinding = ItemCustomAlbumBinding.bind(itemView!!)
        }

        override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
            return inflater.inflate(R.layout.item_custom_album, parent, false)
        }

        /**
         * The border marks the thumbnail matching the banner's current item, which is why page
         * changes call notifyDataSetChanged. Locked type-1 items get a blurred cover. vEnd shows
         * only on the last item, e.g. position 4 of 5. Tapping a thumbnail selects the matching
         * banner page.
         */
        override fun bindViewData(position: Int, model: CustomAlbum, type: Int) {
            val pager = fragmentDetailBinding.banner.pager
            if (position == pager.currentItem) {
                albumBinding.vBg.setBackgroundResource(R.drawable.photo_border)
            } else {
                albumBinding.vBg.setBackgroundResource(R.drawable.photo_border_un)
            }
            if (model.type == 1) {
                albumBinding.ivPlay.visibility = View.VISIBLE
                if (model.locked == 1) {
                    AppUtils.loadBlurImage(albumBinding.ivCover, model.imageUrl, 25, 5)
                } else {
                    albumBinding.ivCover.setImageURI(model.imageUrl)
                }
            } else {
                albumBinding.ivCover.setImageURI(model.imageUrl)
                albumBinding.ivPlay.visibility = View.GONE
            }
            albumBinding.root.setOnClickListener(View.OnClickListener { v: View? -> fragmentDetailBinding.banner.setCurrentPage(position) })
            val size = mAnchorInfo?.customAlbumList?.size ?: 0
            albumBinding.vEnd.visibility = if (position == size - 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * Registers with EventBus here and unregisters in onDetach, so events arrive only while
     * attached. Reads uid, from and an optional match item from the arguments; a stored value of
     * another type is ignored.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBusUtils.register(this)

        mUid = arguments?.getString("uid")
        from = arguments?.getString("from")
        val homeMatchAnchorItems = arguments?.getSerializable("homeMatchAnchorItem")
        if (homeMatchAnchorItems != null && homeMatchAnchorItems is HomeMatchAnchorItem) {
            homeMatchAnchorItem = homeMatchAnchorItems
        }
    }

    override fun onDetach() {
        super.onDetach()
        EventBusUtils.unregister(this)
    }

    /**
     * Any report event, delivered on the main thread, closes the host activity if it is still
     * valid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedReportEvent(reportEvent: ReportEvent) {
        if (ViewUtils.isActivityValid(activity)) {
            activity?.finish()
        }
    }

    /**
     * Sets light status-bar text and sizes the top spacer to the status bar height. Then wires the
     * header fade, the more menu, the back button and the clock observer. Finally loads an ad for
     * non-VIP users and fetches gifts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarDarkFont(false)
        statusBar.init()
        super.onViewCreated(view, savedInstanceState)
        val viewTop = fragmentDetailBinding.viewTop
        val params: ViewGroup.LayoutParams = viewTop.layoutParams
        params.height = ImmersionBar.getStatusBarHeight(this)
        // Fades the spacer and compact header in as the page scrolls: alpha = scrollY / maxY,
        // capped at 1. maxY is measured once, at the first scroll, as content height minus status
        // bar. For example, 1000 − 80 = 920, so a scroll of 460 gives alpha 0.5.
        fragmentDetailBinding.pullZoomView.setOnScrollListener(object : PullZoomView.OnScrollListener() {
            override fun onScroll(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                super.onScroll(scrollX, scrollY, oldScrollX, oldScrollY)
                if (this@DetailFragment.maxY == 0) {
                    this@DetailFragment.maxY =
                        fragmentDetailBinding.contentContainer.height - ResourceUtils.getStatusBarHeight()
                }
                var p = scrollY.toFloat() / this@DetailFragment.maxY
                if (p >= 1.0f) {
                    p = 1.0f
                }
                fragmentDetailBinding.viewTop.setAlpha(p)
                fragmentDetailBinding.clHeader.setAlpha(p)
            }
        })

        // The more menu offers report, block-and-report and cancel; both actions do nothing until
        // the detail has loaded.
        fragmentDetailBinding.viewMore.setOnClickListener(View.OnClickListener {
            val dialog = BottomSelectDialog()
            dialog.show(childFragmentManager, "BottomSelectDialog")
            dialog.viewProcessor = object : BottomSelectDialog.ViewProcessor {
                override fun process(dialog: BottomSelectDialog) {
                    dialog.buildItem(getString(R.string.menu_report), {

                        if (mAnchorInfo == null) {
                            return@buildItem
                        }
                        val reportDialog = ReportDialog.newInstance(mAnchorInfo!!.userId, mAnchorInfo!!.avatar)
                        reportDialog.show(childFragmentManager)

                    }, R.color.color_gray_1d, R.drawable.icon_detail_report)
                    dialog.build0_5DividerItem()
                    dialog.buildItem(getString(R.string.block_and_report), {
                        if (mAnchorInfo == null) {
                            return@buildItem
                        }
                        val confirmDialog = BlockConfirmDialog.newInstance(mAnchorInfo!!.userId, mAnchorInfo!!.avatar)
                        confirmDialog.show(childFragmentManager)

                    }, 2131100169, R.drawable.ic_block)
                    dialog.build6dpDividerItem()
                    dialog.buildCancelItem(getString(R.string.cancel), null)
                }
            }
        })

        fragmentDetailBinding.viewBack.setOnClickListener {
            mActivity?.finish()
        }

        // Renders each clock tick in the anchor's zone, skipping the -1 sentinel. Hours 6 to 17
        // use the day card colour and sun icon; other hours use the night colour and moon icon.
        // The map image and time background are not touched here, since setDayOrNight sets them
        // once. getCalendar also moves date to the tick, and date is what the text formats.
        timeData.observe(
            viewLifecycleOwner,
            Observer<Long> { aLong: Long ->
                if (aLong == -1L) return@Observer
                calendar = getCalendar(aLong)
                calendar.setTimeInMillis(aLong)
                val curHour = calendar.get(Calendar.HOUR_OF_DAY)
                if (curHour >= 6 && curHour < 18) {
                    fragmentDetailBinding.mapViewWrapper.setCardBackgroundColor(
                        Color.parseColor(
                            "#31A2EC"
                        )
                    )
                    fragmentDetailBinding.tvDate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.icon_sun, 0, 0, 0
                    )
                } else {
                    fragmentDetailBinding.tvDate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.icon_moon, 0, 0, 0
                    )
                    fragmentDetailBinding.mapViewWrapper.setCardBackgroundColor(
                        Color.parseColor(
                            "#0B1420"
                        )
                    )
                }
                fragmentDetailBinding.tvDate.text = String.format(
                    Locale.US, "%s", simpleDateFormat.format(date)
                )
            })

        // VIP users get no ad slot.
        if (!UserCenter.isVip()) {
            val flAd = fragmentDetailBinding.flAd
            loadAdInfo(flAd)
        }
        getGifts()
    }

    /**
     * Returns when detached. Otherwise loads an ad into the container and keeps the view so
     * resume, pause and destroy can reach it. The callback opens the become-VIP popup tagged
     * "remove_ad".
     */
    private fun loadAdInfo(nativeContainer: ViewGroup) {
        val activity = activity ?: return
        nativeAd = AdMostSdk.interstitialAd.loadViewAd(
            activity,
            nativeContainer
        ) {
            val popupBuilder = XPopup.Builder(context)
            popupBuilder.setCancelable(false)
            val pop: BasePopupView = BecomeVipPop(
                requireActivity(),
                viewModelStore, childFragmentManager,
                "remove_ad",
                trackNode.trackParams
            )
            popupBuilder.setCustomView(pop)
            pop.show()
        }
    }

    /**
     * Each run publishes the time from TimeManager and posts itself again after 1000 ms, so the
     * clock ticks once a second until the runnable is removed.
     */
    inner class TimeTickRunnable : Runnable {
        override fun run() {
            timeData.value = TimeManager.getInstance().currentTimeMillis()
            sendUiRunnable(this, 1000)
        }
    }

    /**
     * Binds received gifts from PagingData: an icon and "X" plus the total count. A view with no
     * data binding attached is left unbound.
     */
    inner class ReceivedGiftAdapter(diffCallback: DiffUtil.ItemCallback<ReceivedGift>) :
        PagingDataAdapter<ReceivedGift, DetailFragment.ReceivedGiftAdapter.ReceivedGiftViewHolder>(diffCallback) {
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): ReceivedGiftViewHolder {
            val itemReceivedGiftBinding =
                ItemReceivedGiftBinding.inflate(LayoutInflater.from(parent.context))
            return ReceivedGiftViewHolder(itemReceivedGiftBinding.getRoot())
        }

        override fun onBindViewHolder(holder: ReceivedGiftViewHolder, position: Int) {
            val itemReceivedGiftBinding = DataBindingUtil.getBinding<ItemReceivedGiftBinding>(
                holder.itemView
            )
            itemReceivedGiftBinding?.let { binding ->
                binding.ivIcon.setImageURI(getItem(position)?.icon)
                binding.tvCount.text = "X" + getItem(position)?.totalCount
            }
        }

        inner class ReceivedGiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Both checks use equals, so any change in a gift counts as a different item.
     */
    class ReceivedGiftDiffCallback: DiffUtil.ItemCallback<ReceivedGift>() {
        override fun areItemsTheSame(oldItem: ReceivedGift, newItem: ReceivedGift): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ReceivedGift, newItem: ReceivedGift): Boolean {
            return areItemsTheSame(oldItem, newItem)
        }
    }

    /**
     * Picks the anchor's zone, or the device default when the detail or zone is missing or empty.
     * An unknown zone id becomes GMT, per TimeZone.getTimeZone. Side effects: date is moved to
     * time, and that zone is set on the shared formatter and calendar. Returns the shared calendar
     * itself, whose time the callers then set.
     */
    private fun getCalendar(time: Long): Calendar {
        val mTimeZone: TimeZone =
            if (mAnchorInfo == null || mAnchorInfo!!.timezone == null || mAnchorInfo!!.timezone!!.length <= 0)
                TimeZone.getDefault()
            else TimeZone.getTimeZone(
                mAnchorInfo!!.timezone
            )
        date.time = time
        simpleDateFormat.timeZone = mTimeZone
        calendar.timeZone = mTimeZone
        return calendar
    }

    /**
     * Picks the map's day or night look from the device clock in the anchor's zone; hours 6–17
     * count as day, so 17:59 is day and 18:00 is night. Also sets the map image and time
     * background, which the per-second observer leaves alone. Shows the time at once, before the
     * first tick arrives.
     */
    private fun setDayOrNight() {
        calendar = getCalendar(System.currentTimeMillis())
        calendar.setTimeInMillis(System.currentTimeMillis())
        val curHour = calendar.get(Calendar.HOUR_OF_DAY)
        val mapView = fragmentDetailBinding.mapView
        if (curHour >= 6 && curHour < 18) {
            fragmentDetailBinding.mapViewWrapper.setCardBackgroundColor(
                Color.parseColor(
                    "#31A2EC"
                )
            )
            fragmentDetailBinding.tvDate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_sun, 0, 0, 0
            )
            fragmentDetailBinding.tvDate.setBackgroundResource(
                R.drawable.shape_time_bg
            )
            mapView.setImage(ImageSource.asset("map_light.png"))
        } else {
            mapView.setImage(ImageSource.asset("map_dark.png"))
            fragmentDetailBinding.tvDate.setBackgroundResource(
                R.drawable.shape_time_bg2
            )
            fragmentDetailBinding.tvDate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_moon, 0, 0, 0
            )
            fragmentDetailBinding.mapViewWrapper.setCardBackgroundColor(
                Color.parseColor(
                    "#0B1420"
                )
            )
        }
        fragmentDetailBinding.tvDate.text = String.format(
            Locale.US, "%s", simpleDateFormat.format(date)
        )
    }

    /**
     * Forwarded to the ad view only if one was loaded.
     */
    override fun onResume() {
        super.onResume()
        if (nativeAd != null) nativeAd!!.resume()
    }

    /**
     * Leaving the screen also stops any voice playback.
     */
    override fun onPause() {
        super.onPause()
        if (nativeAd != null) nativeAd!!.pause()
        AudioPlayManager.getInstance().stop()
    }

    /**
     * Destroys the ad view and releases the shared sound player.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (nativeAd != null) nativeAd!!.destroy()
        AudioPlayManager.getInstance().release()
    }

    /**
     * Counts the voice row down once a second while it plays, disposing any earlier countdown
     * first. intervalRange emits 0 through duration/1000 − 1, starting at once. Each value shows
     * voiceDuration minus that many seconds, so 5000 ms shows 00:05, 00:04 … 00:01. The completion
     * and stop callbacks reset the label to the full length.
     */
    fun countDown(duration: Int) {
        disposable?.dispose()
        disposable = null
        disposable = Flowable.intervalRange(
            0L, (duration / 1000).toLong(), 0L, 1L, TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread()).`as`(bindAutoDispose())
            .subscribe(
                { aLong ->
                    fragmentDetailBinding.tvSoundDuration.text = getStringDate(
                        voiceDuration - aLong.toInt() * 1000
                    )
                }, { it.printStackTrace() }
            )
    }

    /**
     * The running countdown; disposed when restarted, when playback completes and when it stops.
     */
    private var disposable: Disposable? = null

    /**
     * Toggles playback. If the shared player is playing, it stops, and onPlayStopped restores the
     * idle view. Otherwise the url plays with the application context. When prepared, the
     * animation starts, the pause icon shows and the countdown begins. On completion or stop, the
     * play icon returns, the countdown is disposed and the label is reset.
     */
    fun playRingAudio(mode: String?) {
        if (AudioPlayManager.getInstance().isPlaying()) {
            AudioPlayManager.getInstance().stop()
        } else {
            AudioPlayManager.getInstance().play(requireContext().applicationContext, Uri.parse(mode),
                object : AudioPlayManager.PlayCallback {
                    override fun onPlayPrepared(uri: Uri?) {
                        fragmentDetailBinding.complete.playAnimation()
                        fragmentDetailBinding.complete.visibility = View.VISIBLE
                        fragmentDetailBinding.ivVoice.visibility = View.INVISIBLE
                        fragmentDetailBinding.ivPlayOrPause.setImageResource(R.drawable.icon_detail_pause)
                        countDown(voiceDuration)
                    }
                    override fun onPlayCompleted(uri: Uri?) {
                        fragmentDetailBinding.complete.pauseAnimation()
                        fragmentDetailBinding.complete.visibility = View.INVISIBLE
                        fragmentDetailBinding.ivPlayOrPause.setImageResource(R.drawable.icon_detail_play)
                        fragmentDetailBinding.ivVoice.visibility = View.VISIBLE
                        disposable?.dispose()
                        fragmentDetailBinding.tvSoundDuration.text =
                            getStringDate(voiceDuration)
                    }

                    override fun onPlayStopped(uri: Uri?) {
                        fragmentDetailBinding.complete.pauseAnimation()
                        fragmentDetailBinding.complete.visibility = View.INVISIBLE
                        fragmentDetailBinding.ivVoice.visibility = View.VISIBLE
                        disposable?.dispose()
                        fragmentDetailBinding.tvSoundDuration.text = getStringDate(voiceDuration)
                        fragmentDetailBinding.ivPlayOrPause.setImageResource(R.drawable.icon_detail_play)

                    }
                })
        }
    }

    override val currentPage: String
        get() = TAG

    /**
     * Plain accessors for the ad view and the time display state. They read or replace fields
     * without touching the clock runnable already queued or the observer already set.
     */
    fun setNativeAd(nativeAd: AdMostView?) {
        this.nativeAd = nativeAd
    }

    fun getDate(): Date {
        return date
    }

    fun setDate(date: Date) {
        this.date = date
    }

    fun getSimpleDateFormat(): SimpleDateFormat {
        return simpleDateFormat
    }

    fun setSimpleDateFormat(simpleDateFormat: SimpleDateFormat) {
        this.simpleDateFormat = simpleDateFormat
    }

    fun setCalendar(calendar: Calendar) {
        this.calendar = calendar
    }

    fun getCalendar(): Calendar {
        return calendar
    }

    fun getNativeAd(): AdMostView? {
        return nativeAd
    }

    fun setTimeData(timeData: MutableLiveData<Long>) {
        this.timeData = timeData
    }

    fun getTimeData(): MutableLiveData<Long> {
        return timeData
    }

    fun setTimeRunnable(timeRunnable: Runnable) {
        this.timeRunnable = timeRunnable
    }

    fun getTimeRunnable(): Runnable {
        return timeRunnable
    }

    /**
     * Needs a loaded detail. State 1 shows online in white and 2 shows live in green. Any other
     * value makes the row INVISIBLE, keeping its space.
     */
    fun setStatus(view: View, imageView: ImageView, textView: TextView) {
        when (mAnchorInfo!!.state) {
            1 -> {
                view.visibility = View.VISIBLE
                imageView.setImageResource(R.drawable.icon_anchor_online)
                textView.setText(R.string.label_state_online)
                textView.setTextColor(ResourceUtils.getColor(R.color.white))
            }
            2 -> {
                view.visibility = View.VISIBLE
                imageView.setImageResource(R.drawable.icon_anchor_busy)
                textView.setText(R.string.label_state_live)
                textView.setTextColor(ResourceUtils.getColor(R.color.color_green_10))
            }
            else -> view.visibility = View.INVISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun createBundle(uid: String?, item: HomeMatchAnchorItem? = null): Bundle {
            val bundle: Bundle = Bundle()
            bundle.putString("uid", uid)
            bundle.putBoolean("transparent", true)
            if (null != item) {
                bundle.putSerializable("homeMatchAnchorItem", item)
            }
            bundle.putBoolean("arg_load_on_start", true)
            bundle.putBoolean("arg_need_refresh", false)
            return bundle
        }

        @JvmStatic
        fun newFragment(bundle: Bundle?): DetailFragment {
            val fragment: DetailFragment = DetailFragment()
            fragment.setArguments(bundle)
            return fragment
        }

        /**
         * This overload and both newInstance forms all end in newFragment(Bundle).
         */
        @JvmStatic
        @JvmOverloads
        fun newFragment(uid: String?, item: HomeMatchAnchorItem? = null): DetailFragment {
            return newFragment(createBundle(uid, item))
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): DetailFragment = newFragment(bundle)

        @JvmStatic
        fun newInstance(uid: String?, item: HomeMatchAnchorItem?): DetailFragment = newFragment(uid, item)

        const val TAG: String = "DetailFragment"
    }
}
