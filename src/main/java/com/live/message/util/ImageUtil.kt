package com.live.message.util

import android.graphics.BitmapFactory

object ImageUtil {
    /**
     * Width and height of the image file, read from its header only; [0, 0] when it can't be read.
     */
    @JvmStatic
    fun getImageSize(path: String): IntArray {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return intArrayOf(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }
}
