/*
 * Shows a bottom-anchored sheet for reporting one user. Callers build it through newInstance,
 * which stores the user id, avatar and source in the arguments bundle, and onCreateView reads them
 * back. The view sets up six reason items where only one can be selected, a reason field limited
 * to 200 characters with a live counter, and close and submit buttons. Submitting sends the
 * selected reason index and the trimmed text through UserRequests and closes the sheet straight
 * away. If the server accepts the report, it shows success toasts, stores a block record for the
 * user and posts a ReportEvent.
 */
package com.quatalio.mars.dialog

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.callback.ResponseCallback
import app.context.AppContext
import app.database.BlockUser
import app.database.DbHelper
import event.EventBusUtils
import event.ReportEvent
import app.network.UserRequests
import app.util.AppUtils
import app.util.ResourceUtils
import app.util.ToastUtil
import app.util.ViewUtils
import app.view.EmptyTextWatcher
import com.quatalio.mars.R
import com.quatalio.mars.base.BaseDialogFragment
import com.quatalio.mars.databinding.AppToastBinding
import com.quatalio.mars.databinding.DialogReportBinding

class ReportDialog : BaseDialogFragment() {

    private var mUid: String? = null
    /**
     * Set before the request is sent and cleared in its callback, so submit taps made while a
     * request is pending are ignored.
     */
    private var isReporting = false
    private lateinit var reportBinding: DialogReportBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setStyle()
        reportBinding = DialogReportBinding.inflate(inflater, container, false)
        // Without a userId argument, mUid stays null and onClickReport returns without sending
        // anything.
        arguments?.getString("userId")?.let {
            mUid = it
            reportBinding.tvId.text = ResourceUtils.getString(2131886920, it)
        }
        val avatar = arguments?.getString("avatar")
        reportBinding.ivAvatar.setImageURI(avatar)
        // The reason text is capped at 200 characters, and the counter below reports against that
        // limit.
        reportBinding.et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        reportBinding.et.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Counts the untrimmed text, so leading and trailing spaces show in the counter
                // even though onClickReport trims them before sending.
                reportBinding.textSize.text = String.format(getString(R.string.report_reason_max_count),s.toString().length)
            }
        })
        val nItemContainers = arrayOf(
            reportBinding.ll1,
            reportBinding.ll2,
            reportBinding.ll3,
            reportBinding.ll4,
            reportBinding.ll5,
            reportBinding.ll6
        )
        // Each listener captures its own i. Clicking the fourth item (i = 3) selects it and clears
        // the other five, so only one item is ever selected.
        for (i in 0..5) {
            nItemContainers[i].setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    for ((index, item) in nItemContainers.withIndex()) {
                        item.isSelected = index == i
                    }
                }
            })
        }
        // The first item is preselected, so indexOfFirst in onClickReport finds a match and the
        // index sent is between 0 and 5, not -1.
        nItemContainers[0].isSelected = true
        reportBinding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }
        reportBinding.viewReport.setOnClickListener {
            onClickReport(nItemContainers)
        }
        return reportBinding.root
    }



    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                val windowAttributes = window.attributes
                // BOTTOM gravity with MATCH_PARENT width docks the dialog as a full-width sheet at
                // the bottom of the screen. This is set in onStart because the dialog window
                // exists by then.
                windowAttributes.gravity=Gravity.BOTTOM
                windowAttributes.width=ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = windowAttributes
            }
        }
    }

    private fun onClickReport(nItemContainers: Array<TextView>) {
        if (isReporting) return
        val uid = mUid?:return
        isReporting = true

        val content = reportBinding.et.text.toString().trim()
        val index = nItemContainers.indexOfFirst {
            it.isSelected
        }
        // The index is the reason's position in the item array and the content may be an empty
        // string. Only an accepted response leads to blocking and the event.
        UserRequests.sendFeedback(uid, index, content, object : ResponseCallback<Boolean> {
            override fun onResponse(accepted: Boolean) {
                isReporting = false
                if (accepted) {
                    reportSuccess()
                    // Block the reported user, then notify listeners of the report
                    DbHelper.getInstance().createBlockUser(BlockUser(uid, true), object : ResponseCallback<Boolean> {
                        override fun onResponse(blocked: Boolean) {
                            EventBusUtils.post(ReportEvent(uid,arguments?.getString("source")))
                        }
                    })
                } else {
                    ToastUtil.showShortResToast(AppContext.getContext(), R.string.common_err_tip)
                }
            }
        })
        // The sheet closes as soon as the request is sent and does not wait for the response.
        dismissAllowingStateLoss()
    }

    /**
     * Shows a short toast and then a long custom toast pinned to the top of the screen. Its width
     * is the screen width minus 16 dp; for example, 1080 px minus 48 px at 3x density gives 1032
     * px. It uses the application context rather than the dialog's own context.
     */
    fun reportSuccess() {
        val context = AppContext.getContext()
        ToastUtil.showShortResToast(context,R.string.app_report_success)
        val contentBinding = DataBindingUtil.inflate<AppToastBinding>(
            LayoutInflater.from(context), R.layout.app_toast, null, false
        )
        contentBinding.ivMessage.setImageResource(R.drawable.chap_ic_gray)
        contentBinding.tvMessage.setText(R.string.app_mine_sended)
        (contentBinding.rootLayout.layoutParams as FrameLayout.LayoutParams).apply {
            width = ViewUtils.getScreenWidth(context) - ResourceUtils.dpToPx(16F)
            contentBinding.rootLayout.layoutParams = this
        }
        val toast = Toast(context).apply {
            view = contentBinding.root
            setGravity(Gravity.TOP,0,0)
            duration = Toast.LENGTH_LONG
        }
        AppUtils.applyToastStyle(toast)
        toast.show()
    }

    fun show(fragmentManager: FragmentManager) {
        // The fragment is registered under the same string as TAG.
        super.show(fragmentManager, "ReportDialog")

    }

    companion object {
        const val TAG = "ReportDialog"

        @JvmStatic
        fun newInstance(uid: String?, avatar: String?, source: String? = null) = ReportDialog().apply {
            arguments = Bundle().apply {
                putString("userId",uid)
                putString("avatar", avatar)
                putString("source", source)
            }
        }
    }

}
