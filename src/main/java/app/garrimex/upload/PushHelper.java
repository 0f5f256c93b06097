/*
 * Re-sends the push registration to CRM when the MQTT client is connected and the user id, push
 * token or platform differ from the values saved under the set_crm_push_* keys. The upload runs on
 * a new thread with currentUid and the stored token and platform, and is skipped when either
 * string is empty. The static currentUid is filled by isUidChanged, which syncPushToken evaluates
 * first.
 */
package app.garrimex.upload;

import app.daltelio.chat2.ChatMqttClient;
import app.daltelio.session.CrmTokenUploader;
import model.ChatUserInfo;
import core.SupportSdk;

public class PushHelper {

    /**
     * Set as a side effect of isUidChanged; it holds the storage uid, or the event tracker's
     * stored uid when that is empty.
     */
    public static String currentUid = "";

    /**
     * 同步push token
     */
    public static void syncPushToken() {
        if (isPushSupported()) {
            // isUidChanged is first in the chain, so it always runs and refreshes currentUid
            // before the upload reads it; the other checks run only when the uid is unchanged.
            if (isUidChanged() ||
                    hasTokenChanged() ||
                    isPlatformChanged()) {

                ChatUserInfo userInfo = SupportSdk.getInstance().getStorage();
                if (userInfo != null) {
                    int pushType = userInfo.getPlatform();
                    String pushToken = userInfo.getToken();
                    // Both token and uid must be non-empty, or nothing is sent even though a
                    // change was detected.
                    if (!ChatUtils.isEmpty(pushToken) &&
                            !ChatUtils.isEmpty(currentUid)) {
                        new Thread(new CrmTokenUploader(currentUid, pushToken, pushType)).start();
                    }
                }
            }
        }
    }

    /**
     * 判断mqtt是否可用
     */
    public static boolean isMqttAvailable(){
        if(ChatMqttClient.isConnected()){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Push sync is allowed exactly when the MQTT client reports a connection.
     */
    public static boolean isPushSupported() {
        if(isMqttAvailable()){
            return true;
        } else {
            return false;
        }
    }

    public static boolean isUidChanged() {
        boolean uidChanged = false;

        ChatUserInfo userInfo = SupportSdk.getInstance().getStorage();
        if (userInfo != null) {
            if (!ChatUtils.isEmpty(userInfo.getUid())) {
                currentUid = userInfo.getUid();
            } else {
                currentUid = SupportSdk.getInstance().getEventTracker().getStoredUid();
            }
            // An empty uid never counts as a change; otherwise any difference from the saved CRM
            // uid does.
            if (!ChatUtils.isEmpty(currentUid) &&
                    !ChatUtils.safeEquals(currentUid, getCrmUid())) {
                uidChanged = true;
            }
        }
        return uidChanged;
    }

    public static boolean hasTokenChanged() {
        boolean tokenChanged = false;
        ChatUserInfo userInfo = SupportSdk.getInstance().getStorage();
        if (userInfo != null) {
            // An empty token never counts as a change.
            if (!ChatUtils.isEmpty(userInfo.getToken()) &&
                    !ChatUtils.safeEquals(userInfo.getToken(), getCrmToken())) {
                tokenChanged = true;
            }
        }
        return tokenChanged;
    }

    public static boolean isPlatformChanged() {
        boolean platformChanged = false;
        ChatUserInfo userInfo = SupportSdk.getInstance().getStorage();
        if (userInfo != null) {
            // Compares the stored platform with the saved CRM platform as integers.
            if (userInfo.getPlatform() != getCrmPlatform()) {
                platformChanged = true;
            }
        }
        return platformChanged;
    }

    /**
     * These getters and setters read and write through PrefsHelper under fixed keys; the values
     * the setters save are what the change checks compare against.
     */
    public static String getCrmUid() {
        return PrefsHelper.loadStringDefault("set_crm_push_uid");
    }

    public static String getCrmToken() {
        return PrefsHelper.loadStringDefault("set_crm_push_token");
    }

    public static String getMqttToken() {
        return PrefsHelper.loadStringDefault("set_mqtt_push_token");
    }

    public static int getCrmPlatform() {
        return PrefsHelper.loadInt("set_crm_push_platform");
    }

    public static int getMqttPlatform() {
        return PrefsHelper.loadInt("set_mqtt_push_platform");
    }

    public static void setCrmUid(String crmUid) {
        PrefsHelper.saveString("set_crm_push_uid", crmUid);
    }

    public static void setCrmToken(String crmToken) {
        PrefsHelper.saveString("set_crm_push_token", crmToken);
    }

    public static void setCrmPlatform(int crmPlatform) {
        PrefsHelper.saveInt("set_crm_push_platform", crmPlatform);
    }
}
