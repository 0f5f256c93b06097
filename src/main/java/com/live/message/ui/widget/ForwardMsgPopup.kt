/*
 * Bottom popup for picking the conversations a message is forwarded to, with the list loaded from
 * the local database and results passed to the constructor callback. In single mode, tapping a
 * conversation reports just that one and closes the popup. The switch button turns multi-select on
 * and off; while it is on, taps add or remove entries in the selected strip, and the button label
 * shows how many are chosen. The two adapters are kept in step: a tap in either list updates the
 * other's selection state.
 */
package com.live.message.ui.widget

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.live.lib_im_message.R
import com.live.lib_im_message.databinding.LayoutForwardMsgBinding
import com.live.message.adapter.ConversationListAdapter
import com.live.message.adapter.SelectedUserListAdapter
import com.live.message.db.AppDatabase
import com.live.message.db.entity.ConversationModel
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.device.util.ApiClient as ScreenUtils
import com.live.message.util.setOnSingleClickListener

/**
 * Module:       ForwardMsgPopup
 * Description:  选择转发对象
 */
class ForwardMsgPopup(context: Context, private val forwardUsersListener: (List<ConversationModel>) -> Unit) :
    BottomPopupView(context) {
    private val conversationAdapter: ConversationListAdapter by lazy { ConversationListAdapter() }
    private val selectedUserAdapter: SelectedUserListAdapter by lazy { SelectedUserListAdapter() }

    override fun getImplLayoutId(): Int = R.layout.layout_forward_msg

    /**
     * Caps the popup at 85% of screen height, e.g. a 2000 px screen gives 1700.
     */
    override fun getMaxHeight(): Int = (ScreenUtils.getScreenHeight(context) * 0.85f).toInt()

    override fun onCreate() {
        super.onCreate()
        // If binding returns null, nothing below runs, so the popup has no list and no click
        // handling.
        val binding = DataBindingUtil.bind<LayoutForwardMsgBinding>(popupImplView)
        binding?.let { b ->
            b.rvConvList.adapter = conversationAdapter
            b.rvSelected.adapter = selectedUserAdapter

            b.ivBack.setOnSingleClickListener {
                dismiss()
            }
            b.tvSwitchSelect.setOnSingleClickListener {
                b.tvSwitchSelect.isSelected = !b.tvSwitchSelect.isSelected
                conversationAdapter.isMultiSelect = b.tvSwitchSelect.isSelected
                b.tvSwitchSelect.text = if (conversationAdapter.isMultiSelect)
                    context.getString(R.string.single)
                else
                    context.getString(R.string.multi_select)
                // While selections exist, pressing the switch also hands them to the callback, so
                // the button acts as send; the popup stays open.
                if (!selectedUserAdapter.isEmpty) {
                    forwardUsersListener.invoke(selectedUserAdapter.selecteds)
                }
            }

            //查找会话列表
            lifecycleScope.launch(Dispatchers.Main) {
                // The database query runs on the IO dispatcher and the result is handed to the
                // adapter back on Main.
                conversationAdapter.setDatas(withContext(Dispatchers.IO) {
                    AppDatabase.getInstance().conversationDao().getForwardConvs()
                })
            }
            conversationAdapter.setOnItemClickListener { conv, isSelected ->
                if (conversationAdapter.isMultiSelect) {
                    if (isSelected) {
                        // The selected strip appears on the first pick and hides again once the
                        // last one is removed.
                        if (b.rvSelected.visibility != View.VISIBLE) {
                            b.rvSelected.visibility = View.VISIBLE
                        }
                        selectedUserAdapter.selected(conv)
                    } else {
                        selectedUserAdapter.remove(conv)
                        if (selectedUserAdapter.isEmpty) {
                            b.rvSelected.visibility = View.GONE
                        }
                    }
                } else {
                    forwardUsersListener.invoke(listOf(conv))
                    dismiss()
                }
                // The label is only rewritten in multi mode; with 3 picks it shows the
                // forward_send text formatted with 3.
                if (b.tvSwitchSelect.isSelected) {
                    b.tvSwitchSelect.text =
                        if (selectedUserAdapter.isEmpty) context.getString(R.string.single)
                        else String.format(
                            context.getString(R.string.forward_send),
                            selectedUserAdapter.selecteds.size
                        )
                }
            }
            selectedUserAdapter.setOnItemClickListener {
                if (selectedUserAdapter.isEmpty) {
                    b.rvSelected.visibility = View.GONE
                }
                // Passes the strip item back so the conversation list can update that row's
                // selection state.
                conversationAdapter.updateSelectState(it)
                if (b.tvSwitchSelect.isSelected) {
                    b.tvSwitchSelect.text =
                        if (selectedUserAdapter.isEmpty) context.getString(R.string.single)
                        else String.format(
                            context.getString(R.string.forward_send),
                            selectedUserAdapter.selecteds.size
                        )
                }
            }
        }
    }
}
