/*
 * A dialog content view that offers a video chat with a user, showing that user's unit price, the
 * current gems balance and a blurred avatar background. When shown with a positive seconds value,
 * a CountDownRing and a CountDownTimer run side by side. The ring clicks skip when it stops, and
 * the timer updates the seconds label and reports skip when it finishes. Both buttons and the
 * timer's finish dismiss the view, cancel the timer and pass a view to the single clickListener.
 * That view is tvSkip or tvContinue, so the caller can tell the outcome from it.
 */
package app.ui.dialog

import android.content.Context
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.countdown.PriceHelper
import app.util.AppUtils
import app.util.ResourceUtils
import app.util.ViewUtils
import com.quatalio.mars.R
import com.quatalio.mars.app.user.AccountManager
import com.quatalio.mars.data.model.user.User
import com.quatalio.mars.databinding.RemainTimeLayoutBinding
import com.quatalio.mars.views.CountDownRing
import java.util.concurrent.TimeUnit

/**
 * seconds sets the countdown length and defaults to 20; zero or less turns the countdown off.
 */
class RemainTimeView(context: Context, private val user: User, private val seconds: Int = 20) :
    DialogExtensions(context) {
    private lateinit var binding: RemainTimeLayoutBinding
    private var countDownTimer: CountDownTimer? = null
    /**
     * Nothing in this class changes it. Together with seconds it decides both the top margin and
     * whether any timer starts.
     */
    private var countDownEnabled = true // 默认开启倒计时
    /**
     * The caller can only set this through setOnClickListener. It receives the clicked view, or
     * tvSkip when time runs out.
     */
    var clickListener: View.OnClickListener? = null
        private set

    fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = RemainTimeLayoutBinding.inflate(inflater, parent, false)
        val lp = binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The larger 60dp top margin makes room for the countdown ring; without a countdown the
        // margin is 24dp.
        if (countDownEnabled && seconds > 0) {
            lp.topMargin = ResourceUtils.dpToPx(60.0f)
        } else {
            lp.topMargin = ResourceUtils.dpToPx(24.0f)
        }
        binding.contentLayout.layoutParams = lp
        binding.tvCoinsNum.text = AccountManager.getInstance().getGemsBalance().toString()
        binding.tvSkip.setOnClickListener{onSkipButtonClick(it)}
        binding.tvContinue.setOnClickListener{ onContinueButtonClick(it)}
        return binding.root
    }

    // 跳过开视频
    private fun onSkipButtonClick(view: View) {
        // The view is dismissed before the listener runs. The timer is also cleared, so its
        // onFinish cannot report a second result.
        onDismiss()
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        clickListener?.let { it.onClick(view) }
    }

    // 继续开视频
    private fun onContinueButtonClick(view: View) {
        // This runs the same steps as skip; only the view passed to the listener differs.
        onDismiss()
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        clickListener?.let { it.onClick(view) }
    }

    override fun onShow(listener: (() -> Unit)?) {
        super.onShow(listener)
        if (countDownEnabled) {
            if (seconds  > 0) {
                // The ring gets the total time in milliseconds, 20 seconds giving 20000. When it
                // stops, it clicks skip on the user's behalf.
                binding.cdr.start(1000 * seconds.toLong(), object : CountDownRing.OnStopListener{
                    override fun onStop() {
                        binding.tvSkip.performClick()
                    }

                })
                // The label starts at the full count, because the first onTick may only arrive
                // after the timer starts.
                binding.tvCountDown.text = seconds.toString()
                // A timer left over from an earlier show is cancelled, so two timers never update
                // the label at once.
                countDownTimer?.let {
                    it.cancel()
                }
                countDownTimer = CountDown(TimeUnit.SECONDS.toMillis(
                    seconds.toLong()),1000 )
                countDownTimer?.start()
            }
        }

        //title with video chat price
        val unitPrice = PriceHelper.getInstance().getUnitPrice(user.userId)
        // The price is formatted into its own string first, so it can be located inside the full
        // title.
        val numContent = ResourceUtils.getStringFormat(R.string.remain_times, unitPrice.price)
        val tips = ResourceUtils.getStringFormat(R.string.video_chat_with_u,numContent)
        val ssb = SpannableStringBuilder(tips)
        val start = tips.indexOf("@")
        // The image span takes the place of the single "@" character in the formatted title.
        ssb.setSpan(ImageSpan(context, R.drawable.ic_remain),start,start+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val numStart = tips.indexOf(numContent)
        // The span covers exactly the price substring, from numStart up to numStart plus its
        // length.
        ssb.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.colorRed)),numStart,numStart+numContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTitle.text = ssb

        //blur
        AppUtils.loadBlurImage(binding.remainBg,user.avatar,25,5)
        // The balance is read again on each show, because it may have changed since the view was
        // created.
        binding.tvCoinsNum.text = AccountManager.getInstance().getGemsBalance().toString()

        //dialog background adjust light and dark theme
        if (ViewUtils.isNightMode()) {
            binding.tvSkip.setBackgroundResource(R.drawable.bg_remain_counter_night)
            binding.tvContinue.setBackgroundResource(R.drawable.bg_live_notify_light)
        } else {
            binding.tvSkip.setBackgroundResource(R.drawable.bg_remain_counter)
            binding.tvContinue.setBackgroundResource(R.drawable.bg_live_notify)
        }
    }

    /**
     * Cancelling here stops onTick from updating the label after the view has gone.
     */
    override fun onDismiss() {
        countDownTimer?.cancel()
        super.onDismiss()
    }

    override fun isSwipeEnabled(): Boolean {
        return false
    }

    override fun isOutsideTouchEnabled(): Boolean {
        return false
    }

    /**
     * This is an inner class so it can reach binding, clickListener and the outer countDownTimer
     * field.
     */
    inner class CountDown(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Running out of time counts as a skip: the listener receives tvSkip.
         */
        override fun onFinish() {
            onDismiss()
            countDownTimer = null
            if (clickListener != null) {
                clickListener!!.onClick(binding.tvSkip)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down; for example, 19500 ms left shows "19".
            binding.tvCountDown.text = (millisUntilFinished / 1000).toString()
        }
    }
}
