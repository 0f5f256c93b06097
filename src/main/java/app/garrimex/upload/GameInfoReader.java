/*
 * Builds the JSON object describing the device and host app: getDefaultGameInfo fills platform, OS
 * release and model, and getGameInfo adds the package name and app version on top.
 */
package app.garrimex.upload;

import android.app.Activity;
import android.os.Build;

import org.json.JSONObject;

import core.SupportSdk;

/**
 * The host app's and device's description sent with the chat's login (gameInfo).
 */
public class GameInfoReader {
    public static JSONObject getGameInfo(Activity activity) {
        JSONObject info = getDefaultGameInfo();
        // A failed put is printed and the object is returned with whatever fields were set.
        try {
            info.put("packageName", activity.getPackageName());
            info.put("appVersion", SupportSdk.getInstance().getSettings().getAppVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public static JSONObject getDefaultGameInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("platform", "android");
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("model", Build.MODEL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
}
