package com.live.message.util

import android.content.Context
import java.io.File

/**
 * Folder (with a trailing separator) where received voice messages are downloaded.
 */
fun getRecordDownloadDirPath(context: Context): String {
    val dir = File(context.cacheDir, "record_download")
    if (!dir.exists()) {
        dir.mkdirs()
    }
    return dir.absolutePath + File.separator
}
