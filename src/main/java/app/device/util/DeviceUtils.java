package app.device.util;

import android.content.res.Resources;
import android.text.TextUtils;

/**
 * Device traits, read by app.popup.PopupDialog.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** True when the system declares a cutout on the main display. */
    public static boolean isNotchDevice() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
        return id != 0 && !TextUtils.isEmpty(resources.getString(id));
    }
}
