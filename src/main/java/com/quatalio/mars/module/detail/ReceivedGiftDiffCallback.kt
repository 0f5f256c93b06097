/*
 * Tells DiffUtil that no old and new gifts match, so each update removes every old row and inserts
 * every new one instead of rebinding matches.
 */
package com.quatalio.mars.module.detail

import androidx.recyclerview.widget.DiffUtil
import com.quatalio.mars.data.model.anchor.ReceivedGift

// Always reports items as changed
class ReceivedGiftDiffCallback : DiffUtil.ItemCallback<ReceivedGift>() {

    override fun areContentsTheSame(oldItem: ReceivedGift, newItem: ReceivedGift): Boolean {
        return false
    }

    override fun areItemsTheSame(oldItem: ReceivedGift, newItem: ReceivedGift): Boolean {
        return false
    }

}
