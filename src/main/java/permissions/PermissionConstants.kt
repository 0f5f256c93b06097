package permissions

import android.Manifest

object PermissionConstants {
    /** What a video call needs: the camera and the microphone. */
    @JvmField
    val CALL_PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
}
