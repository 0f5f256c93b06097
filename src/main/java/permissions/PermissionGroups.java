package permissions;

import android.Manifest;

/**
 * The permission sets the app asks for: REQUIRED_PERMISSIONS are the ones a video call needs (the
 * permission dialog lists them), REQUEST_PERMISSIONS what its button asks for, STORAGE what taking
 * a photo for the avatar needs.
 */
public final class PermissionGroups {
    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    public static final String[] REQUEST_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE};

    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionGroups() {
    }
}
