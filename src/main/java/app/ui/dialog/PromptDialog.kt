/*
 * Builds a MaterialDialog whose look and button behaviour come entirely from a PromptConfig, and
 * shows it once per config version. The init block configures up to three buttons, builds the
 * dialog, then fills the custom layout's title, sub-text and image, hiding any view whose config
 * value is empty. showIfNeeded compares the config version with the last version saved in
 * ConfigStore and records the new version after showing. A blocker config keeps the dialog open:
 * back cannot cancel it and no button dismisses it.
 */
package app.ui.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.ConfigStore
import app.util.AppUtils
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.quatalio.mars.R
import com.quatalio.mars.data.model.other.PromptConfig
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 按 PromptConfig 配置的提示弹出框
 */
class PromptDialog(val context: Context, val promptConfig: PromptConfig) {

    /**
     * Assigned near the end of init, before the custom view is filled; showIfNeeded depends on it
     * being built.
     */
    lateinit var dialog: MaterialDialog

    init {
        val materialDialog = MaterialDialog.Builder(context)
        materialDialog.customView(R.layout.dialog_prompt_message, false)
        materialDialog.backgroundColor(Color.WHITE)
        // A blocker prompt cannot be cancelled with back, and outside touches never cancel any
        // prompt.
        materialDialog.cancelable(!promptConfig.isBlocker)
        materialDialog.canceledOnTouchOutside(false)

        // Each button is added only when its show flag is set; a colour is applied only when its
        // string is non-empty.
        if (promptConfig.showPositiveButton) {
            materialDialog.positiveText(promptConfig.positiveText)
            if (!TextUtils.isEmpty(promptConfig.positiveButtonColor)) {
                val color = Color.parseColor(promptConfig.positiveButtonColor)
                materialDialog.positiveColor(color)
            }
            materialDialog.onPositive(object : MaterialDialog.SingleButtonCallback{
                override fun onClick(
                    dialog: MaterialDialog,
                    which: DialogAction
                ) {
                    // For a blocker the dialog stays open, so the user can press the button again
                    // and the action reruns.
                    if (!promptConfig.isBlocker) {
                        dialog.dismiss()
                    }
                    // The positive action opens its URL first and then copies copyText, if there
                    // is any.
                    AppUtils.openUrl(context, promptConfig.positiveCallToAction)
                    if (!TextUtils.isEmpty(promptConfig.copyText)) {
                        // The application context is used for the clipboard copy, and "invite" is
                        // the clip label.
                        AppUtils.copyTextQuietly(context.applicationContext, "invite", promptConfig.copyText)
                    }
                }

            })
        }


        // The negative button works like the positive one but never copies text.
        if (promptConfig.showNegativeButton) {
            materialDialog.negativeText(promptConfig.negativeText)
            if (!TextUtils.isEmpty(promptConfig.negativeButtonColor)) {
                val color = Color.parseColor(promptConfig.negativeButtonColor)
                materialDialog.negativeColor(color)
            }
            materialDialog.onNegative(object : MaterialDialog.SingleButtonCallback{
                override fun onClick(
                    dialog: MaterialDialog,
                    which: DialogAction
                ) {
                    if (!promptConfig.isBlocker) {
                        dialog.dismiss()
                    }
                    AppUtils.openUrl(context, promptConfig.negativeCallToAction)
                }
            })
        }


        // The neutral button works like the negative one, with its own text, colour and URL.
        if (promptConfig.showNeutralButton) {
            materialDialog.neutralText(promptConfig.neutralText)
            if (!TextUtils.isEmpty(promptConfig.neutralButtonColor)) {
                val color = Color.parseColor(promptConfig.neutralButtonColor)
                materialDialog.neutralColor(color)
            }
            materialDialog.onNeutral(object : MaterialDialog.SingleButtonCallback{
                override fun onClick(
                    dialog: MaterialDialog,
                    which: DialogAction
                ) {
                    if (!promptConfig.isBlocker) {
                        dialog.dismiss()
                    }
                    AppUtils.openUrl(context, promptConfig.neutralCallToAction)
                }

            })
        }
        // The custom view only exists after build(), so the lookups below must come after this
        // line.
        dialog = materialDialog.build()

        val customView = dialog.customView
        val titleView = customView?.findViewById<android.widget.TextView>(R.id.dialog_title)
        // An empty title hides the TextView rather than leaving a blank line in the layout.
        if (TextUtils.isEmpty(promptConfig.title)) {
            titleView?.visibility = View.GONE
        } else {
            titleView?.text = promptConfig.title
        }

        val subTitleView = customView?.findViewById<android.widget.TextView>(R.id.dialog_sub_text)
        if (TextUtils.isEmpty(promptConfig.subText)) {
            subTitleView?.visibility = View.GONE
        } else {
            subTitleView?.text = promptConfig.subText
        }

        //image
        val imageView = customView?.findViewById<SimpleDraweeView>(R.id.dialog_image)
        // Without an image URL the image view is hidden; otherwise it is shown and loaded from the
        // URL.
        if (TextUtils.isEmpty(promptConfig.imageUrl)) {
            imageView?.visibility = View.GONE
        } else {
            imageView?.visibility = View.VISIBLE
            imageView?.setImageURI(promptConfig.imageUrl)
            // The image view sits in a ConstraintLayout, so the config ratio string sizes its
            // height from its width.
            val params = imageView?.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = promptConfig.imageAspectRatio
        }
    }

    /**
     * This must be called after construction, because dialog is only ready once init has finished.
     */
    fun showIfNeeded() {
        val lastPromptVersion =
            ConfigStore.getOrCreateInstance().getInt("last_prompt_version")
        // For example, a stored value of 3 and a config version of 4 shows the dialog. A stored 4
        // with version 4 shows it only when isBlocker is true.
        if (lastPromptVersion < promptConfig.version || promptConfig.isBlocker) {
            dialog.show()
            // The version is saved after every show, so a non-blocker prompt with the same version
            // is skipped next time.
            ConfigStore.getOrCreateInstance().putInt("last_prompt_version",promptConfig.version)
        }
    }
}
