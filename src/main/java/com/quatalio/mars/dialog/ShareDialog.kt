/*
 * Shows a bottom sheet of share targets and, when one is tapped, sends a fixed plain-text store
 * page address to that app. Each target view carries an integer tag that onViewCreated assigns and
 * onClick uses to index two parallel string arrays, one of package names and one of display names.
 * onClick checks that the package is installed, closes the dialog, then hands off to shareText,
 * which addresses an ACTION_SEND intent to that single package.
 */
package com.quatalio.mars.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.context.AppContext
import app.util.AppUtils
import app.util.PackageInfoCache
import app.util.ResourceUtils
import app.util.ToastUtil
import com.quatalio.mars.R
import com.quatalio.mars.base.BaseDialogFragment
import com.quatalio.mars.databinding.DialogShareBinding
import java.io.File

class ShareDialog : BaseDialogFragment() {

    private lateinit var dialogShareBinding: DialogShareBinding


    /**
     * Resolves the tapped target to a package, shows a toast naming the app and keeps the dialog
     * open if that package is not installed, otherwise dismisses and shares.
     */
    private fun onClick(view: View) {
        val packageNameArray = view.resources.getStringArray(R.array.share_apps)
        val appNameArray = view.resources.getStringArray(R.array.share_app_names)
        // The view's tag holds its index into the share arrays
        val position = view.tag as Int
        val packageName = packageNameArray[position]
        val appName = appNameArray[position]

        // A null package info is treated as the app not being installed.
        if (PackageInfoCache.getInstance().getPackageInfo(AppContext.getContext(), packageName) == null) {
            ToastUtil.showShortText(
                AppContext.getContext(),
                ResourceUtils.getString(R.string.app_no_install_app, appName)
            )
            return
        }
        dismiss()
        shareText(packageName)
    }

    /**
     * Builds a JPEG send intent for one package with the file's URI as the stream; it starts only
     * if some activity resolves it.
     */
    private fun shareImage(pkg: String, file: File) {
        val shareIntent = Intent()
        shareIntent.setPackage(pkg)
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, AppUtils.getFileUri(file))
        shareIntent.setType("image/jpeg")
        if (shareIntent.resolveActivity(AppContext.getContext().packageManager) != null) {
            try {
                AppContext.getContext().startActivity(shareIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Targets one package so no chooser appears; if that package has no matching activity, nothing
     * happens.
     */
    private fun shareText(pkg: String) {
        val shareIntent = Intent()
        shareIntent.setPackage(pkg)
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "https://play.google.com/store/apps/details?id=com.quatalio.mars"
        )
        shareIntent.setType("text/plain")
        // The activity is started from the application context rather than an activity, which
        // needs a new task.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (shareIntent.resolveActivity(AppContext.getContext().packageManager) != null) {
            try {
                AppContext.getContext().startActivity(shareIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setStyle()
        dialog?.window?.setWindowAnimations(R.style.dialogAnimated)
        dialogShareBinding = DialogShareBinding.inflate(inflater, container, false)
        return dialogShareBinding.root
    }


    override fun onStart() {
        super.onStart()
        // Pins the window to the bottom at full width.
        dialog!!.window!!.run {
            attributes.gravity = Gravity.BOTTOM
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            // Assigning the attributes back makes the window apply the changed gravity and width.
            attributes = attributes
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialogShareBinding.run {

            tvFacebook.tag = 0
            tvMessenger.tag = 1
            tvTwitter.tag = 2
            tvWhatsapp.tag = 3
            tvInstagram.tag = 4

            tvFacebook.setOnClickListener(this@ShareDialog::onClick)
            tvMessenger.setOnClickListener(this@ShareDialog::onClick)
            tvTwitter.setOnClickListener(this@ShareDialog::onClick)
            tvWhatsapp.setOnClickListener(this@ShareDialog::onClick)
            tvInstagram.setOnClickListener(this@ShareDialog::onClick)
            btnClose.setOnClickListener { dismiss() }
        }
    }
}
