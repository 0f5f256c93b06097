/*
 * Presents a single-field text editor whose title, character limit, starting text and hint come
 * from a Bundle built by the companion helpers and read in onViewCreated. The fragment watches its
 * own EditText: each change strips a trailing newline, truncates to the limit, updates the count
 * label and decides whether the toolbar confirm action is enabled. Confirming hands the trimmed
 * text back to the hosting Activity as an OK result and finishes it. The binding exists only after
 * createContentView runs, so every later callback depends on that order.
 */
package com.quatalio.mars.module.user.info.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.base.mvp.ViewMarker
import app.util.ResourceUtils
import app.util.ViewUtils
import com.quatalio.mars.base.BaseFragment
import com.quatalio.mars.databinding.FragmentTextEditBinding
import java.util.regex.Pattern

class TextEditFragment : BaseFragment<ViewMarker>(), TextWatcher {

    private var fragmentTextEditBinding: FragmentTextEditBinding? = null

    /**
     * Starting text, already cut to the limit; confirm stays disabled while the field still equals
     * it.
     */
    private lateinit var mOriginText: String
    private var mLimit: Int = 0

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?,
                                   savedInstanceState: Bundle?): View {
        fragmentTextEditBinding = FragmentTextEditBinding.inflate(inflater, container, false)
        return fragmentTextEditBinding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.clearInputMethodViews(context)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // Replacing the text re-enters this listener synchronously, so the shortened value is
        // checked again; a typed Enter therefore never stays in the field.
        if (text.isNotEmpty() && text[text.length - 1] == '\n') {
            setText(text.toString().substring(0, text.length - 1))
        } else {
            val textLength = text.toString().length
            // With limit 10, pasting 12 characters cuts the text to 10, and the re-entered call
            // shows "10/10".
            if (textLength > mLimit) {
                setText(text.toString().substring(0, mLimit))
            } else {
                fragmentTextEditBinding!!.tvLimit.setText("$textLength/$mLimit")
            }

            // A run of five or more consecutive digits anywhere in the text disables confirm,
            // whatever else is true.
            val isMatch = Pattern.compile(".*\\d{5,}.*").matcher(text).find()
            if (isMatch) {
                fragmentTextEditBinding!!.toolBar.setTextConfirmEnabled(false)
                return
            }

            // Confirm is enabled only when the text is non-empty, differs from the starting text
            // and is not all whitespace or control characters.
            if (!TextUtils.isEmpty(text) && text.toString() != mOriginText) {
                if (!TextUtils.isEmpty(text.trim { it <= ' ' })) {
                    fragmentTextEditBinding!!.toolBar.setTextConfirmEnabled(true)
                    return
                }
            }
            fragmentTextEditBinding!!.toolBar.setTextConfirmEnabled(false)
        }
    }

    override fun afterTextChanged(s: Editable) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments!!.apply {
            // A missing title falls back to -1; a missing limit reads as 0.
            val titleResId = getInt(KEY_TITLE_RES, -1)
            mLimit = getInt(KEY_LIMIT)
            mOriginText = getString(KEY_ORIGIN, "")
            val hint = getString(KEY_HINT)

            //ToolBar
            fragmentTextEditBinding!!.toolBar.setTbTitle(titleResId)
            fragmentTextEditBinding!!.toolBar.resetTextConfirm()

            if (mLimit > 22) {
                fragmentTextEditBinding!!.etText.minHeight = ResourceUtils.dp2px(100f)
            }
            //Watcher
            fragmentTextEditBinding!!.etText.addTextChangedListener(this@TextEditFragment)
            fragmentTextEditBinding!!.etText.hint = hint

            //初始化内容
            if (mOriginText.length > mLimit) {
                mOriginText = mOriginText.substring(0, mLimit)
            }
            setText(mOriginText)
            fragmentTextEditBinding!!.toolBar.setOnConfirmClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent()
                    // The result carries the trimmed text under the key "text".
                    intent.putExtra("text", fragmentTextEditBinding!!.etText.text.toString().trim { it <= ' ' })
                    mActivity!!.setResult(Activity.RESULT_OK, intent);
                    mActivity!!.finish()
                }
            })
        }
    }

    /**
     * Moves the cursor to the end after each replacement so typing continues after the kept text.
     */
    fun setText(text: String?) {
        fragmentTextEditBinding!!.etText.setText(text)
        fragmentTextEditBinding!!.etText.setSelection(fragmentTextEditBinding!!.etText.length())
    }

    companion object {
        private const val KEY_TITLE_RES = "titleRes"
        private const val KEY_LIMIT = "limit"
        private const val KEY_ORIGIN = "originText"
        private const val KEY_HINT = "hint"

        @JvmStatic
        fun createBundle(@StringRes titleRes: Int, limit: Int, originText: String?, hint: String?): Bundle {
            return buildArgs(titleRes, limit, originText, hint);
        }

        fun buildArgs(@StringRes titleRes: Int, limit: Int, originText: String?, hint: String?): Bundle {
            return Bundle().apply {
                putInt(KEY_TITLE_RES, titleRes)
                putInt(KEY_LIMIT, limit)
                putString(KEY_ORIGIN, originText)
                putString(KEY_HINT, hint)
            }
        }

        /**
         * The bundle must be non-null, because onViewCreated dereferences the arguments with a
         * non-null assertion.
         */
        fun newInstance(bundle: Bundle?): TextEditFragment {
            return TextEditFragment().apply {
                arguments = bundle
            }
        }
    }

}
