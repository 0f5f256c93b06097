package model;

import android.os.Build;

import app.garrimex.upload.PrefsHelper;
import app.garrimex.upload.ServerUrl;

/**
 * The support SDK's device identity and its init call (SupportSdk.getEventTracker()): the device id
 * is the install's uuid (AppDataStore), track(url) sends the SDK's init request to the help
 * centre's init endpoint and stores its answer.
 */
public class EventTracker {
    public String uuid = "";

    public void setUuid(String uuid) {
        this.uuid = uuid == null ? "" : uuid;
    }

    /** The install's uuid; the device model when none is stored yet. */
    public String getDeviceId() {
        return uuid.isEmpty() ? Build.MODEL : uuid;
    }

    /** The id MQTT topics use when the SDK is set to use the device rather than the user. */
    public String getTrackerId() {
        return getDeviceId();
    }

    /** The uid the last init stored (SharedPreferences), else the device id. */
    public String getStoredUid() {
        String uid = PrefsHelper.loadStringDefault("elva_uid");
        return uid == null || uid.isEmpty() ? getDeviceId() : uid;
    }

    /** Sends the init request to url and stores the answer (see ServerUrl.init). */
    public void track(String url) throws Exception {
        ServerUrl.init(url, getDeviceId());
    }
}
