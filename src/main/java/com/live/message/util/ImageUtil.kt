package com.live.message.util

import android.graphics.BitmapFactory
import android.media.ExifInterface

/**
 * Image helpers of the IM module.
 */
object ImageUtil {

    /**
     * Width and height of the image file as shown (turned by its EXIF orientation), read from its
     * header only; 0 and 0 when it can't be read.
     */
    @JvmStatic
    fun getImageSize(path: String?): IntArray {
        if (path.isNullOrEmpty()) return intArrayOf(0, 0)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        val width = maxOf(options.outWidth, 0)
        val height = maxOf(options.outHeight, 0)
        val orientation = try {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }
        return if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            intArrayOf(height, width)
        } else {
            intArrayOf(width, height)
        }
    }
}
