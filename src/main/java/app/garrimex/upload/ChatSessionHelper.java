/*
 * Builds the chat user's session data from the shared SupportSdk storage and per-call Bundle
 * overrides, and writes the merged values back into that storage. The other methods read the same
 * storage for the platform and session id, and fall back to PushHelper values when a field is
 * unset. applyBundle must run before any code that expects the merged user name, id, server id,
 * custom data or parse id in storage. Callers reach one shared instance through getInstance.
 */
package app.garrimex.upload;

import android.content.Context;
import android.os.Bundle;

import model.ChatUserInfo;
import core.SupportSdk;

public class ChatSessionHelper {

    // 用 Bundle 中的参数覆盖用户信息，返回最终的 customData
    public String applyBundle(Bundle customParamsMap, int startChat) {
        // When storage is null, nothing is read or written and the method returns an empty string.
        ChatUserInfo mData = SupportSdk.getInstance().getStorage();
        String cd = "";
        if (mData != null) {
            String mUserId;
            // Each user field resolves in the same order: the stored value if non-empty, else a
            // default, and then a non-empty Bundle value wins. For example, with an empty stored
            // id and a Bundle userId of "u7", the device id is picked first and then replaced by
            // "u7".
            if (mData.getUserId() != null && !mData.getUserId().equals("")) {
                mUserId = mData.getUserId();
            } else {
                mUserId = SupportSdk.getInstance().getEventTracker().getDeviceId();
            }

            String mServerId;
            if (mData.getServerId() != null && !mData.getServerId().equals("")) {
                mServerId = mData.getServerId();
            } else {
                mServerId = "-1";
            }

            String mUserName;
            if (mData.getUserName() != null && !mData.getUserName().equals("")) {
                mUserName = mData.getUserName();
            } else {
                mUserName = "anonymous";
            }

            // cd starts as the stored custom data and stays empty when the stored value is null or
            // empty.
            if (SupportSdk.getInstance().getStorage().getCustomData() != null
                    && !SupportSdk.getInstance().getStorage().getCustomData().equals("")) {
                cd = SupportSdk.getInstance().getStorage().getCustomData();
            }

            String mParseId = "0";

            // The default player is overwritten with the same fixed value on every call.
            mData.setDefaultPlayer("garrimex_default_player_elva");

            if (customParamsMap.containsKey("userName")) {
                String tempUserName = customParamsMap.getString("userName");
                if (!ChatUtils.isEmpty(tempUserName)) {
                    mUserName = tempUserName;
                }
            }

            mData.setUserName(mUserName);

            if (customParamsMap.containsKey("userId")) {
                String tempUserId = customParamsMap.getString("userId");
                if (!ChatUtils.isEmpty(tempUserId)) {
                    mUserId = tempUserId;
                }
            }

            mData.setUserId(mUserId);

            if (customParamsMap.containsKey("serverId")) {
                String tempServerId = customParamsMap.getString("serverId");
                if (!ChatUtils.isEmpty(tempServerId)) {
                    mServerId = tempServerId;
                }
            }

            mData.setServerId(mServerId);

            // Both branches store cd or "", so the stored custom data is never left null. An empty
            // Bundle value does not clear it: with stored "a" and Bundle "", cd stays "a".
            if (customParamsMap.containsKey("customData")) {
                String tempCd = customParamsMap.getString("customData");
                if (!ChatUtils.isEmpty(tempCd)) {
                    cd = tempCd;
                }
                if (!ChatUtils.isEmpty(cd)) {
                    mData.setCustomData(cd);
                } else {
                    mData.setCustomData("");
                }
            } else {
                if (!ChatUtils.isEmpty(cd)) {
                    mData.setCustomData(cd);
                } else {
                    mData.setCustomData("");
                }
            }


            // The parse id is never carried over from storage. A missing key, or a present but
            // empty value, stores "0".
            if (customParamsMap.containsKey("parseId")) {
                String tempParseId = customParamsMap.getString("parseId");
                if (!ChatUtils.isEmpty(tempParseId)) {
                    mParseId = tempParseId;
                }
            } else {
                mParseId = "0";
            }

            mData.setParseRegisterId(mParseId);

            // The flag is only written when startChat is 0. The Bundle value is stored as given,
            // even when it is empty, and a missing key stores "0".
            if (startChat == 0) {
                if (customParamsMap.containsKey("showConversationFlag")) {
                    mData.setShowConversationFlag(customParamsMap.getString("showConversationFlag"));
                } else {
                    mData.setShowConversationFlag("0");
                }
            }
        }
        // The result equals the custom data just stored, or "" when storage was null.
        return cd;
    }

    /**
     * A stored platform of 0 counts as unset, so PushHelper.getMqttPlatform() is returned instead.
     */
    public int getPlatform() {
        ChatUserInfo mData = SupportSdk.getInstance().getStorage();
        if (mData != null) {
            if (mData.getPlatform() != 0) {
                return mData.getPlatform();
            } else {
                return PushHelper.getMqttPlatform();
            }
        }
        return PushHelper.getMqttPlatform();
    }

    /**
     * Auto-dismiss is turned on only while no network is available and turned off once it is.
     */
    public void refreshNetworkState(Context mActivity) {
        boolean available = MqttPushManager.isNetworkAvailable(mActivity);
        if (available) {
            SupportSdk.getInstance().setAutoDismiss(false);
        } else {
            SupportSdk.getInstance().setAutoDismiss(true);
        }
    }

    /**
     * A null storage or an empty stored session id both fall back to PushHelper.getMqttToken().
     */
    public String getSessionId() {
        ChatUserInfo mData = SupportSdk.getInstance().getStorage();
        if (mData != null) {
            if (!ChatUtils.isEmpty(mData.getSessionId())) {
                return mData.getSessionId();
            } else {
                return PushHelper.getMqttToken();
            }
        }
        return PushHelper.getMqttToken();
    }

    public static class InstanceHolder {
        /**
         * The instance is created when InstanceHolder is initialized, which happens on the first
         * getInstance call.
         */
        public static final ChatSessionHelper instance = new ChatSessionHelper();

        public static ChatSessionHelper getInstance() {
            return instance;
        }
    }

    public static ChatSessionHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public String getDefaultText() {
        return "";
    }
}
