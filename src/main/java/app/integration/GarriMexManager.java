/*
 * Wraps GarriMexSdk for customer support: a lazily created singleton logs the user in, reports
 * account details and opens the help center. initGarriMex sets the user id, name and a message
 * listener, then initializes with keys from SdkConfig when present or built-in values otherwise,
 * and logs in. The init listener sets initialized and answers the callback. buildUserInfo reads
 * VIP, paid and balance fields from UserCenter's account and feeds both reportUserInfo and
 * showHelpCenter. Incoming message JSON updates the unread support count in UnreadMessageManager.
 */
package app.integration;

import android.app.Activity;

import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.data.model.account.UserAccount;
import com.quatalio.mars.data.model.other.SdkConfig;

import java.util.HashMap;

import org.json.JSONObject;

import app.callback.ResponseCallback;

import events.UnreadMessageManager;

import garrimex.lifecycle.GarriMexSdk;

import app.log.Logger2;

public class GarriMexManager {
    public static GarriMexManager instance;
    /**
     * Set only by the init listener, so a second initGarriMex call made before initialization
     * finishes runs the full setup again.
     */
    public boolean initialized;

    /**
     * Lazy creation: the lock is taken only while instance is null, and the inner check stops a
     * second thread that waited on the lock from creating another one.
     */
    public static GarriMexManager getInstance() {
        if (instance == null) {
            synchronized (GarriMexManager.class) {
                if (instance == null) {
                    instance = new GarriMexManager();
                }
            }
        }
        return instance;
    }

    /**
     * A new map is returned on each call, so callers can add their own entries without affecting
     * later calls.
     */
    public final HashMap<String, Object> buildUserInfo() {
        HashMap<String, Object> infoMap = new HashMap<>();
        UserAccount account = UserCenter.getInstance().getAccount();
        int vipLevel = account.grade;
        boolean vipFlag = account.isVip;
        boolean payFlag = account.paid;
        long balance = account.gemsBalance;
        infoMap.put("Vip", vipFlag);
        infoMap.put("VipLevel", vipLevel);
        infoMap.put("Paid", payFlag);
        infoMap.put("Balance", balance);
        return infoMap;
    }

    public void reportUserInfo() {
        // The first argument is the login user name prefixed with "nova_"; the user id and the
        // info map follow.
        GarriMexSdk.updateUser("nova_" + UserCenter.getCurrentLoginUser().getUserName()
                , UserCenter.getUserId(), "", "1", buildUserInfo());
    }

    public void initGarriMex(Activity activity, String account, String userName, ResponseCallback callback) {
        // Already initialized: report success at once without touching the SDK again.
        if (initialized) {
            if (callback != null) {
                callback.onResponse(true);
            }
            return;
        }
        GarriMexSdk.setUserId(account);
        GarriMexSdk.setUserName(userName);
        GarriMexSdk.setErrorListener(new GarriMexSdk.ErrorListener() {
            @Override
            public void onMessage(String msg) {
                try {
                    Logger2.i("GarriMexTag", "receive new ai message");
                    JSONObject json = new JSONObject(msg);
                    JSONObject data = json.optJSONObject("data");
                    if (data == null) {
                        return;
                    }
                    // A missing cs_message_count sets the unread count to 0; a missing data object
                    // returns before the count is touched.
                    int count = data.optInt("cs_message_count", 0);
                    // Any parse failure lands in the empty catch below, leaving the unread count
                    // unchanged.
                    UnreadMessageManager.getInstance().setCsUnreadCount(count);
                } catch (Exception e) {
                }
            }
        });
        SdkConfig sdkConfig = UserCenter.getInstance().getConfig().getSdkConfig();
        // A missing SdkConfig or a missing garriMexConfig selects the built-in keys. Both branches
        // set the same init listener before initialize and call login right after it.
        if (sdkConfig == null || sdkConfig.garriMexConfig == null) {
            GarriMexSdk.setInitListener(new GarriMexSdk.InitListener() {
                @Override
                public void onInitialized() {
                    initialized = true;
                    if (callback != null) {
                        callback.onResponse(true);
                    }
                }
            });
            GarriMexSdk.initialize(activity, "YOUR_APP_KEY", "example@garrimex.net", "YOUR_APP_ID");
            GarriMexSdk.login(account);
            return;
        }
        GarriMexSdk.setInitListener(new GarriMexSdk.InitListener() {
            @Override
            public void onInitialized() {
                initialized = true;
                if (callback != null) {
                    callback.onResponse(true);
                }
            }
        });
        SdkConfig.GarriMexConfig garriMexConfig = sdkConfig.garriMexConfig;
        GarriMexSdk.initialize(activity, garriMexConfig.appKey, garriMexConfig.domain, garriMexConfig.appId);
        GarriMexSdk.login(account);
    }

    /**
     * Adds two display flags to the user info and refreshes the SDK's name and id from the current
     * login before opening the help center.
     */
    public void showHelpCenter() {
        HashMap<String, Object> infoMap = buildUserInfo();
        infoMap.put("showContactButtonFlag", 1);
        infoMap.put("showConversationFlag", 1);
        GarriMexSdk.setUserName(UserCenter.getCurrentLoginUser().getUserName());
        GarriMexSdk.setUserId(UserCenter.getUserId());
        GarriMexSdk.showHelpCenter(infoMap);
    }
}
