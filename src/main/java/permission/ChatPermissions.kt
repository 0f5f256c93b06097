package permission

import android.Manifest

/** Runtime permissions the chat asks for: the camera for photos, the microphone for voice messages. */
object ChatPermissions {
    val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    val AUDIO_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)
}
