@file:JvmName("ViewDataBindingExt")

package com.live.message.util

import com.facebook.drawee.view.SimpleDraweeView

/**
 * Loads the avatar of a conversation row (item_conv's binding calls it by its compiled name).
 */
@JvmName("frescoLoadUrl\$lib_im_message_release")
internal fun SimpleDraweeView.frescoLoadUrl(url: String?) {
    setImageURI(url)
}
