/*
 * Starts a call only once the call permissions are held: onViewCreated checks them and either
 * calls startCall at once or requests them, and onPermissionsGranted checks the whole set again
 * before calling it. startCall ends the screen through onError when there is no user info or the
 * anchor was offline. Otherwise it either starts the call through LiveManager or opens the
 * recharge dialog when the gems fall short. Any denial ends the screen; when a permission is
 * permanently denied, this happens only after the settings dialog is dismissed.
 */
package com.quatalio.mars.module.live.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.countdown.PriceHelper
import app.util.ResourceUtils
import com.quatalio.mars.R
import com.quatalio.mars.app.sdks.LiveManager
import com.quatalio.mars.app.user.AccountManager
import com.quatalio.mars.module.billing.coin.LiveRechargeDialogFragment
import com.quatalio.mars.module.permission.PermissionSettingsDialogFragment
import permissions.PermissionConstants
import pub.devrel.easypermissions.EasyPermissions

/**
 * FaceU call (EkkoLiveActivity.faceUCall, call type 3): the anchor matched on the FaceU screen is
 * called at once. The intent's "online_status" tells whether the anchor was online when matched;
 * an offline anchor ends the screen. Like an outgoing call, the gem balance must cover the
 * anchor's price, else the recharge dialog opens.
 */
class FaceLiveFragment : BaseLiveFragment() {

    /**
     * Read once, on first use; a missing bundle or key counts as offline, which makes startCall
     * end the screen.
     */
    private val onlineStatus: Boolean by lazy {
        arguments?.getBoolean("online_status") ?: false
    }

    private fun startCall() {
        val userInfo = userInfo ?: run {
            onError(0, null, true)
            return
        }
        if (!onlineStatus) {
            onError(0, ResourceUtils.getString(R.string.common_default_error_tip), true)
            return
        }
        // The unit price is looked up by this anchor's id, and hasEnoughGems weighs the balance
        // against it.
        val price = PriceHelper.getInstance().getUnitPrice(userInfo.userId).price
        if (AccountManager.getInstance().hasEnoughGems(price)) {
            // The call is started only while the fragment is attached to an activity; when it is
            // detached, nothing happens.
            activity?.let {
                LiveManager.getInstance().startCall(userInfo, callType)
            }
        } else {
            val dialog = LiveRechargeDialogFragment.newInstance(userInfo.userId, trackNode.trackParams)
            dialog.setBillingDialogListener(RechargeDialogListener(dialog, this))
            dialog.show(childFragmentManager)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.clRootView.isVisible = true
        if (EasyPermissions.hasPermissions(requireContext(), *PermissionConstants.CALL_PERMISSIONS)) {
            startCall()
        } else {
            EasyPermissions.requestPermissions(this, "", 0, *PermissionConstants.CALL_PERMISSIONS)
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        super.onPermissionsGranted(requestCode, perms)
        // A grant may cover only some of the requested permissions, so the full set is checked
        // again; while any is still missing, nothing starts here.
        if (EasyPermissions.hasPermissions(requireContext(), *PermissionConstants.CALL_PERMISSIONS)) {
            startCall()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            PermissionSettingsDialogFragment.newInstance(ArrayList(perms)).apply {
                setOnDismissListener {
                    this@FaceLiveFragment.onError(0, null, true)
                }
            }.show(childFragmentManager)
        } else {
            onError(0, null, true)
        }
    }

    /**
     * Hides the shake view, the answer button and the space that the base connecting view shows,
     * since the call goes out from this side.
     */
    override fun showConnectingView() {
        super.showConnectingView()
        dataBinding.connectingLayout.viewShake.isVisible = false
        dataBinding.connectingLayout.llAnswer.isVisible = false
        dataBinding.connectingLayout.space.isVisible = false
    }

    override val currentPage: String
        get() = "FaceLiveFragment"

    companion object {
        fun newInstance(bundle: Bundle): FaceLiveFragment {
            val fragment = FaceLiveFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
