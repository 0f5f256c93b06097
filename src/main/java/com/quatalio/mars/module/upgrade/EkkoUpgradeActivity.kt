/*
 * Shows an app-upgrade prompt as a dialog hosted in its own activity, started through
 * Launcher.start with the force flag, description, download URL and version code passed as intent
 * extras. onCreate copies those extras into fields, and onResume builds the dialog from them the
 * first time and re-shows the same dialog on later resumes. Forced mode offers only an update
 * button. Optional mode adds a cancel button that adds the version code to the
 * "versions_never_remind" string set in ConfigStore and then closes the activity.
 */
package com.quatalio.mars.module.upgrade

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import app.config.ConfigStore
import com.quatalio.mars.R
import com.quatalio.mars.base.BaseActivity
import java.util.HashSet

class EkkoUpgradeActivity : BaseActivity() {
    private var mDialog: AlertDialog? = null

    companion object Launcher {
        fun start(
            context: Context,
            isForceUpgrade: Boolean,
            description: String?,
            downloadUrl: String?,
            versionCode: Int
        ) {
            val intent = Intent(context, EkkoUpgradeActivity::class.java)
            // Android requires NEW_TASK when the given context is not an Activity, such as an
            // application context; without it startActivity throws.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(KEY_IS_FORCE_UPGRADE, isForceUpgrade)
            intent.putExtra(KEY_DESCRIPTION, description)
            intent.putExtra(KEY_DOWN_URL, downloadUrl)
            intent.putExtra(KEY_VERSION_CODE, versionCode)
            context.startActivity(intent)
        }

        private const val KEY_IS_FORCE_UPGRADE = "update_info_isforceupgrade"
        private const val KEY_DESCRIPTION = "update_info_description"
        private const val KEY_DOWN_URL = "update_info_down_url"
        private const val KEY_VERSION_CODE = "update_info_version_code"
    }

    private var mIsFroceUpgrade = false
    private var mDownloadUrl: String? = null
    private var mDescription: String? = null
    private var mVersionCode = 0

    override fun finish() {
        super.finish()
        // Called after super.finish so that no closing animation plays and the screen disappears
        // together with the dialog.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an intent there is no upgrade data, so the activity closes and return skips
        // reading the extras.
        val intent = intent ?: run {
            finish()
            return
        }


        mIsFroceUpgrade = intent.getBooleanExtra(KEY_IS_FORCE_UPGRADE, false)
        mDescription = intent.getStringExtra(KEY_DESCRIPTION)
        mDownloadUrl = intent.getStringExtra(KEY_DOWN_URL)
        // A missing extra gives -1, which the cancel button would then store as "-1".
        mVersionCode = intent.getIntExtra(KEY_VERSION_CODE, -1)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs again when the user comes back from the browser, and this check keeps a
        // second dialog from being stacked on a visible one.
        if (mDialog?.isShowing == true) {
            return
        }

        // The dialog is built only once and kept in mDialog, so later resumes take the else
        // branch.
        if (mDialog == null) {
            val customView = LayoutInflater.from(this).inflate(R.layout.act_ekko_upgrade, null)
            val tvContent = customView.findViewById<TextView>(R.id.tv_description)!!
            tvContent.text = mDescription

            if (mIsFroceUpgrade) {
                val builder = AlertDialog.Builder(this)
                builder.setView(customView)
                // With cancelable false, back presses and outside touches do not close the dialog,
                // so in forced mode update is the only action.
                builder.setCancelable(false)
                builder.setPositiveButton(R.string.book_details_preview_reading_update) { dialog, _ ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }

                mDialog = builder.show()
            } else {
                val builder = AlertDialog.Builder(this)
                builder.setView(customView)
                builder.setCancelable(false)
                builder.setPositiveButton(R.string.book_details_preview_reading_update) { dialog, _ ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl))
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }
                // Remember this version so the user is not asked about it again
                builder.setNegativeButton(R.string.book_details_preview_reading_update_cancel) { dialog, _ ->
                    val neverRemindSet: MutableSet<String> = ConfigStore.getOrCreateInstance().getStringSet("versions_never_remind") ?: HashSet()

                    // The int is stored as text because the set holds strings, so version code 42
                    // is saved as "42".
                    neverRemindSet.add(mVersionCode.toString())
                    ConfigStore.getOrCreateInstance().putStringSet("versions_never_remind", neverRemindSet)
                    dialog.dismiss()
                    finish()
                }
                builder.setOnCancelListener { finish() }
                mDialog = builder.show()
            }
        } else {
            // Reached after a button click has dismissed the dialog, which AlertDialog does by
            // default, so returning from the browser brings the same prompt back.
            mDialog?.show()
        }
    }

}
