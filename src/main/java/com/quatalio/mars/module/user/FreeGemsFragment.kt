/*
 * Shows a free-gems screen where the user watches ads for rewards, using the ad configuration held
 * by the shared AdMostSdk instance. onViewCreated sets the toolbar title, fills the reward text
 * from the current AdConfig and wires the container click. A click with chances left shows
 * progress and asks AdMostSdk to load an ad. The callback that receives an AdConfig posts a
 * CallStateManager event, refreshes the text and opens WatchAdRewardDialog. onResume hides any
 * leftover progress, and onDestroy destroys the SDK's interstitial ad.
 */
package com.quatalio.mars.module.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.mvp.ViewMarker
import event.CallStateManager
import event.EventBusUtils
import app.util.ResourceUtils
import app.util.ToastUtil
import com.quatalio.mars.R
import com.quatalio.mars.app.sdks.AdMostSdk
import com.quatalio.mars.base.BaseFragment
import com.quatalio.mars.data.model.other.AdConfig
import com.quatalio.mars.databinding.FragmentFreeGemsBinding
import com.quatalio.mars.dialog.WatchAdRewardDialog

class FreeGemsFragment : BaseFragment<ViewMarker>() {

    /**
     * Assigned in createContentView, so reading it before the view exists throws.
     */
    private lateinit var fragmentFreeGemsBinding: FragmentFreeGemsBinding
    companion object Factory {

        @JvmStatic
        fun newInstance(bundle: Bundle): FreeGemsFragment {
            val fragment = FreeGemsFragment()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance() = newInstance(createBundle())

        const val TAG = "FreeGemsFragment"

        @JvmStatic
        fun createBundle(): Bundle {
            return Bundle()
        }
    }

    /**
     * The format arguments are rewardPerAd then chances, for example 10 and 3. A null config shows
     * 0 for both.
     */
    internal fun refreshCountView(config: AdConfig?) {
        if (config != null) {
            fragmentFreeGemsBinding.tvDesc.text = ResourceUtils.getFormattedString(
                R.string.daily_coin_get_free_gems_for_each_ad_view,
                config.rewardPerAd,
                config.chances
            )
        } else {
            fragmentFreeGemsBinding.tvDesc.text = ResourceUtils.getFormattedString(
                R.string.daily_coin_get_free_gems_for_each_ad_view,
                0,
                0
            )
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFreeGemsBinding.inflate(inflater, container, false)
        fragmentFreeGemsBinding = binding
        return binding.root
    }

    override fun createTitleView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.toolbar_more, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the interstitial held by the shared AdMostSdk instance when this screen is
        // destroyed.
        AdMostSdk.instance.interstitialAd?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Clears the progress shown by the click handler when the user returns from the ad.
        hideProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mToolbar!!.setTbTitle(ResourceUtils.getString2(R.string.daily_coin_free_gems))

        fragmentFreeGemsBinding.clContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val adConfig = AdMostSdk.instance.adConfig
                // A null config counts as 0 chances. With chances of 0 the user only gets a toast,
                // and with 1 or more an ad is requested.
                if ((adConfig?.chances ?: 0) < 1) {
                    ToastUtil.showShortText(
                        requireContext(),
                        ResourceUtils.getString2(R.string.no_chances_left_tip)
                    )
                } else {
                    AdMostSdk.instance.loadAd(
                        requireActivity(),
                        "YOUR_ADMOST_ZONE_ID", true,
                        {
                            // This first callback only hides progress and leaves the text and
                            // dialog untouched.
                            hideProgress()
                        }
                    ) { config: AdConfig? ->
                        EventBusUtils.post(CallStateManager(false))
                        hideProgress()
                        // The callback can arrive after the fragment is detached, and isAdded
                        // keeps it from touching the binding or fragment manager then.
                        if (config != null && isAdded) {
                            refreshCountView(config)
                            val dialog = WatchAdRewardDialog.newInstance(config)
                            // Showing a dialog after the state is saved would throw
                            // IllegalStateException, so in that case the reward dialog is skipped.
                            if (!parentFragmentManager.isStateSaved) dialog.show(parentFragmentManager, "watchAdRewardDialog")
                        }
                    }
                    // The progress stays visible until either callback or onResume hides it.
                    showProgress("", true)
                }
            }
        })
        // Sets the initial text from whatever config the SDK holds now, or zeros if it holds none.
        refreshCountView(AdMostSdk.instance.adConfig)
    }
}
