package app.context;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Process-wide holder of the application context and of app-wide state flags.
 */
public final class AppContext {

    /**
     * Attribution network last reported by Adjust.
     */
    public static String attributionNetwork;

    /**
     * Set by EkkoCountDownActivity while it exists.
     */
    public static boolean foreground;

    /**
     * True while no activity of the app is started; kept by ActivityLifecycleHook.
     */
    public static boolean inBackground = true;

    private AppContext() {
    }

    /**
     * The application that EkkoApplication.onCreate hands to Utils.init.
     */
    public static Context getContext() {
        return Utils.getApp();
    }

    public static Context getAppContext() {
        return Utils.getApp();
    }

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static void setAttributionNetwork(String network) {
        attributionNetwork = network;
    }

    public static void setForeground(boolean value) {
        foreground = value;
    }

    public static void setInBackground(boolean value) {
        inBackground = value;
    }

    public static boolean isInBackground() {
        return inBackground;
    }
}
