/*
 * Drives a constellation matching screen: tapping start spins three rings while a ViewModel looks
 * for a match, then flashes the matched anchor's and the user's constellation signs and opens a
 * match screen for the anchor. The ring AnimatorSet loops by restarting itself from its own end
 * listener until the anchorLiveData observer sets hasResult, and then handlerResult takes over.
 * The start button is disabled from the tap until a flash finishes, a no-match is handled or the
 * fragment resumes. The ViewModel's limitTimes count and VIP status decide between matching and a
 * VIP popup, and user info events refresh the labels. The birthday picker writes the chosen date
 * back through the ViewModel.
 */
package com.quatalio.mars.module.constellation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.quatalio.mars.R
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.base.BaseFragment
import com.quatalio.mars.data.model.anchor.AnchorInfo
import com.quatalio.mars.data.model.user.User
import com.quatalio.mars.databinding.FragmentConstellationBinding
import com.quatalio.mars.module.billing.vip.BecomeVipPop
import com.quatalio.mars.module.constellation.pop.NoMatchPop

import java.util.Calendar
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe

import app.base.mvp.ViewMarker

import org.greenrobot.eventbus.ThreadMode

import app.util.ResourceUtils
import app.util.ViewUtils

import com.gyf.immersionbar.ImmersionBar
import event.EventBusUtils
import events.UserInfoUpdateEvent
import com.bigkoo.pickerview.view.TimePickerView
import com.lxj.xpopup.XPopup.Builder as PopupBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import zodiac.getFlashConstellationLabelAndIndex
import zodiac.getMatchConstellationLabel
import zodiac.mapConstellation
import com.bigkoo.pickerview.builder.TimePickerBuilder

internal class ConstellationFragment : BaseFragment<ViewMarker>() {

    private lateinit var binding: FragmentConstellationBinding
    private var viewModel: ConstellationViewModel? = null

    /**
     * Set to true by the anchorLiveData observer and back to false at the start of handlerResult;
     * the ring loop reads it at the end of each 5-second pass to choose between another spin and
     * handling the result.
     */
    internal var hasResult = false

    /**
     * Built lazily on the first tap of the current constellation image and reused afterwards, so
     * its date range is fixed at that first build.
     */
    private var mTickPicker: TimePickerView? = null

    companion object {
        fun newInstance(): ConstellationFragment {
            return ConstellationFragment()
        }
    }

    // 星座动画
    private lateinit var mConstellationAnim: AnimatorSet

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FragmentConstellationBinding>(inflater, R.layout.fragment_constellation, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with unregister in onDetach, so the subscription lasts as long as the fragment is
        // attached.
        EventBusUtils.register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBusUtils.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Holds the ring loop while the fragment is not visible; onResume lets it run on.
        mConstellationAnim.pause()
    }

    override fun onResume() {
        super.onResume()
        // Each return re-enables start, zeroes the ring rotations and clears both flashed signs,
        // then resumes a loop that onPause paused.
        binding.startLayout.isEnabled = true
        resetDefaultUI()
        mConstellationAnim.resume()
    }

    /**
     * Runs on the main thread because both refreshes touch views; redraws the user's own sign and
     * the count label after user data changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfo(event: UserInfoUpdateEvent) {
        refreshSelfUI()
        refreshLimitedUI()
    }

    /**
     * Each ring animates its rotation to an absolute angle, so in one pass the middle and top
     * rings turn twice as far as the bottom one, with the middle ring going the opposite way; the
     * set's 5-second duration and linear interpolator apply to all three.
     */
    private fun createConstellationAnimation(): AnimatorSet {
        val bottomSpin = ObjectAnimator.ofFloat(binding.ivBottom, "rotation", 360f).apply {
            repeatCount = 0
        }
        val middleSpin = ObjectAnimator.ofFloat(binding.ivMiddle, "rotation", -720f).apply {
            repeatCount = 0
        }
        val topSpin = ObjectAnimator.ofFloat(binding.ivTop, "rotation", 720f).apply {
            repeatCount = 0
        }
        val anim = AnimatorSet().apply {
            playTogether(bottomSpin, middleSpin, topSpin)
            interpolator = LinearInterpolator()
            duration = TimeUnit.SECONDS.toMillis(5)
        }
        // 匹配浮层显示条件
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            // With no result yet the set restarts itself, giving an endless loop; once hasResult
            // is true the next end hands off to handlerResult, so a result arriving mid-spin waits
            // for that pass to finish.
            override fun onAnimationEnd(animation: Animator) {
                if (hasResult) {
                    handlerResult()
                } else {
                    anim.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

        })
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
                resetDefaultUI()
            }
        })
        return anim
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here because it needs the inflated binding views, and it must exist before
        // onResume and onPause touch the lateinit field.
        mConstellationAnim = createConstellationAnimation()

        ImmersionBar.setStatusBarView(this, binding.spaceStatusBar)

        // The ViewModel is scoped to this fragment and created through its no-arg constructor by
        // NewInstanceFactory.
        val mResultHandler = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ConstellationViewModel::class.java)
        mResultHandler.limitTimes.observe(viewLifecycleOwner, Observer {
            refreshLimitedUI()
        })
        mResultHandler.anchorLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // The observer only flags the result; the ring loop's end listener acts on it, and
                // a null value is later treated by handlerResult as no match.
                hasResult = true
            }
        )
        // Asks the ViewModel for the current count; the limitTimes observer then updates the
        // labels.
        mResultHandler.checkLimitTime()
        viewModel = mResultHandler

        // 开始匹配
        binding.startLayout.setOnClickListener {
            onStartMatchClicked()
        }
        binding.currentConstellationImg.setOnClickListener {
            showTimePicker()
        }
        /**
         * 初始展示
         */
        refreshSelfUI()
        refreshLimitedUI()
    }

    /**
     * The check uses the count cached in limitTimes: a non-VIP with 0 left gets the VIP popup,
     * while a VIP with 0 left still matches.
     */
    private fun onStartMatchClicked() {
        refreshLimitedUI()
        resetDefaultUI()
        // A missing count counts as zero. With no matches left and no VIP, the VIP popup
        // shows instead of matching.
        if ((viewModel?.limitTimes?.value ?: 0) <= 0 && !UserCenter.isVip()) {
            PopupBuilder(requireContext()).apply {
                dismissOnTouchOutside(false)
            }
                .asCustom(BecomeVipPop(requireActivity(),viewModelStore,childFragmentManager, "constellation", trackNode.trackParams)).show()
        } else {
            // Disabling start keeps a second tap from restarting the loop or sending another
            // startMatch.
            binding.startLayout.isEnabled = false
            mConstellationAnim.start()
            viewModel?.startMatch()
        }
    }

    /**
     * The flag is cleared first so a later match loops again. A null anchor shows NoMatchPop only
     * while resumed and otherwise just resets the rings. With an anchor, the anchor's sign and the
     * user's sign flash at the same time, each on its own image.
     */
    internal fun handlerResult() {
        hasResult = false
        val anchor = viewModel?.anchorLiveData?.value
        if (anchor == null) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                PopupBuilder(requireContext()).asCustom(NoMatchPop(requireContext())).show()
            } else {
                resetDefaultUI()
            }
            binding.startLayout.isEnabled = true
            return
        }
        playFlashConstellation(anchor)
        UserCenter.getCurrentLoginUser()?.let { user ->
            playFlashConstellation(user)
        }
    }

    private fun playFlashConstellation(user: User) {
        if (viewModel === null) {
            return
        }
        // Either value being -1 means no sign can be shown, and the flash is skipped.
        val (constellationImgId, index) = mapConstellation(user, ::getFlashConstellationLabelAndIndex)
        if (constellationImgId == -1 || index == -1) {
            return
        }

        // Ids are compared to pick the target: the logged-in user's sign goes to ivMine, any other
        // user's to ivAnchor.
        val isSelf = UserCenter.getUserId() == user.userId
        val targetImg = if (isSelf) binding.ivMine else binding.ivAnchor
        targetImg.setImageResource(constellationImgId)

        // Each property goes from 1 to 0.1 (alpha) or 1.1 (scale) and back to 1 over 1 second,
        // then repeats twice, so the pulse plays three times and ends at full size and opacity.
        val fade = ObjectAnimator.ofFloat(targetImg, "alpha", 1f, 0.1f, 1f).apply {
            repeatCount = 2
        }
        val growX = ObjectAnimator.ofFloat(targetImg, "scaleX", 1f, 1.1f, 1f).apply {
            repeatCount = 2
        }
        val growY = ObjectAnimator.ofFloat(targetImg, "scaleY", 1f, 1.1f, 1f).apply {
            repeatCount = 2
        }
        val anim = AnimatorSet().apply {
            playTogether(fade, growX, growY)
            interpolator = LinearInterpolator()
            duration = TimeUnit.SECONDS.toMillis(1)
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Only the anchor's flash opens the match screen, and only while resumed; both
                // flashes re-enable start when they end.
                if (user is AnchorInfo && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    showMatchDialog(binding.ivTop, user)
                }
                binding.startLayout.isEnabled = true
            }
        })
        anim.start()
    }

    private fun refreshLimitedUI() {
        // Does nothing until the ViewModel has a count. For a VIP, the count is replaced
        // by the unlimited label and a drawable.
        viewModel?.limitTimes?.value?.let {
            if (!UserCenter.isVip()) {
                // For example, a non-VIP with 3 left gets the remaining-matches text and the start
                // label, while 0 gets the ran-out header and the free label. The padding and
                // drawable are cleared here because an earlier VIP pass may have set them.
                if (it <= 0) {
                    binding.tvCount.text = ResourceUtils.getString(R.string.header_ran_out_of_matches)
                    binding.startBtn.text = ResourceUtils.getString(R.string.common_free)
                } else {
                    binding.startBtn.text = ResourceUtils.getString(R.string.common_start)
                    binding.tvCount.text = ResourceUtils.getFormattedString(R.string.header_remained_matches, it)
                }
                binding.tvCount.setTextColor(Color.parseColor("#ADF2FF"))
                binding.tvCount.compoundDrawablePadding = ResourceUtils.dpToPx(0f)
                ViewUtils.setDrawableCompound(binding.tvCount, null)
                binding.tvCount.isAllCaps = false
            } else {
                binding.startBtn.text = ResourceUtils.getString(R.string.common_start)
                binding.tvCount.text = ResourceUtils.getString(R.string.unlimited)
                binding.tvCount.setTextColor(Color.parseColor("#FFB738"))
                binding.tvCount.isAllCaps = true
                binding.tvCount.compoundDrawablePadding = ResourceUtils.dpToPx(4f)
                ViewUtils.setDrawableCompoundRes(binding.tvCount, R.drawable.small_carrot)
            }
        }
    }

    private fun refreshSelfUI() {
        UserCenter.getCurrentLoginUser()?.let {
            // A result of -1 means there is no image, which leaves the current image in place.
            val id = mapConstellation(it, ::getMatchConstellationLabel)
            if (id != -1) {
                binding.currentConstellationImg.setImageResource(id)
            }
        }
    }

    /**
     * Puts the rings and their container constellationImgLayout back at zero rotation and removes
     * both flashed signs; it runs before each match, on resume and on cancel.
     */
    private fun resetDefaultUI() {
        binding.ivBottom.rotation = 0f
        binding.ivMiddle.rotation = 0f
        binding.constellationImgLayout.rotation = 0f
        binding.ivTop.rotation = 0f
        binding.ivMine.setImageDrawable(null)
        binding.ivAnchor.setImageDrawable(null)

    }

    private fun showMatchDialog(sharedElement: View, info: AnchorInfo) {
        // Hands ivTop, its transitionName and the anchor to
        // EkkoMatchSuccessActivity.startWithTransition.
        val transitionName = sharedElement.transitionName
        EkkoMatchSuccessActivity.startWithTransition(this, sharedElement, info, transitionName)
    }

    private fun showTimePicker() {
        if (mTickPicker == null) {
            // The chosen Date goes straight to saveBirthday on the ViewModel.
            mTickPicker = TimePickerBuilder(requireContext(), OnTimeSelectListener { date, v -> viewModel?.saveBirthday(date) }).apply {
                // In the pickerview library the six flags stand for year, month, day, hour, minute
                // and second, so only a date is picked.
                setType(booleanArrayOf(true, true, true, false, false, false))
                setTitleText(ResourceUtils.getString(R.string.message_select_date))
                setCancelText(ResourceUtils.getString(R.string.common_cancel))
                setTextSize(18)
                setCyclic(false)
                setCancelable(false)
                setBgColor(Color.BLACK)
                setSubmitColor(ResourceUtils.getColor(R.color.black))
                setCancelColor(ResourceUtils.getColor(R.color.colorPrimary))
                setTitleBgColor(Color.WHITE)
                setTitleColor(Color.BLACK)
                setLineSpacingMultiplier(3f)
                setItemVisibleCount(5)
                // Allowed dates run from 80 to 18 years before the day of the first build; built
                // in year Y, the range spans Y-80 to Y-18 on that month and day.
                val startDate = Calendar.getInstance().apply { add(Calendar.YEAR, -80) }
                val endDate = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }
                setRangeDate(startDate, endDate)
                setLabel("", "", "", "", "", "")
                // Calendar.MONTH is zero-based, so 5 is June and the default is 1 June 1995.
                val selectDate = Calendar.getInstance().apply {
                    set(Calendar.YEAR, 1995)
                    set(Calendar.MONTH, 5)
                    set(Calendar.DATE, 1)
                }
                setDate(selectDate)
            }.build()
        }

        // A stored birthday replaces that default on every show, so the picker opens at the user's
        // own date.
        UserCenter.getCurrentLoginUser()?.birthday?.let { date ->
            mTickPicker?.setDate(Calendar.getInstance().apply {
                time = date
            })
        }
        mTickPicker?.show()
    }
}
