package com.live.message.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

object FileUtil {

    /**
     * A file path for a picked or taken picture: the path of a file uri, or for a content uri a
     * copy of its data in the app's cache (null when it cannot be read).
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme || uri.scheme == null) return uri.path
        return try {
            val file = File(context.cacheDir, "im_" + System.currentTimeMillis() + "_" + (uri.lastPathSegment ?: "file").substringAfterLast('/'))
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
