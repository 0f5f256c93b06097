/*
 * Holds the SDK's shared state in one eagerly created instance: app settings, user info, the event
 * tracker, feature flags, listener callbacks and Unity message targets. init copies keys from a
 * string map into AppConfig, records the current activity, loads AppDataStore and then calls
 * initSdk. initSdk starts the MQTT client and reports the server URL to the event tracker on a
 * background thread. initDone stays false from initSdk until notifyInitDone, which calls the init
 * listener and then tells Unity. sendInitRequest sets the download path, reports stats, starts the
 * bot and starts polling; the notify methods forward strings to whichever listeners are set and do
 * nothing when none is.
 */
package core;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.daltelio.chat.AliceBotManager;
import app.garrimex.upload.StatsReporter;
import help.data.AppDataStore;
import garrimex.lifecycle.MainLifecycleCallback;
import garrimex.lifecycle.GarriMexSdk;
import model.AppConfig;
import model.ChatUserInfo;
import model.EventTracker;
import model.ElvaConfig;
import app.daltelio.chat2.ChatMqttClient;
import app.chat.status.PollingTimer;
import chatbot.ui.list.ActivityHolder;
import app.garrimex.upload.ChatUtils;
import app.garrimex.upload.ServerUrl;

public final class SupportSdk {
    public ChatUserInfo apiClient;
    public AppConfig appConfig;
    public EventTracker eventTracker;

    public ElvaConfig config;

    public String domain;
    public boolean initDone;
    public boolean initFinished;
    public int progress;
    public boolean networkError;
    public boolean checked;
    public int retryCount;


    public static boolean sdkReady;
    public boolean debugMode;
    public boolean logEnabled;

    public boolean unityReady;
    public String unityInitTarget;
    public String unityMessageTarget;
    public String unityObject;
    public String unityInitMethod;
    public String unityResultMethod;
    public String unityMessageMethod;
    public String version;

    public GarriMexSdk.InitListener initListener;
    public GarriMexSdk.ErrorListener errorListener;
    public GarriMexSdk.DataListener dataListener;
    public GarriMexSdk.StatusListener statusListener;
    public GarriMexSdk.RefreshListener refreshListener;

    public String secret;
    public boolean enableCrash;
    public boolean enableReport;
    public boolean autoRefresh;

    /**
     * These four statics gate triggerPending; pendingData holds the data from the call that set
     * isPending.
     */
    public static String pendingData = "";
    public static boolean hasStarted;
    public static boolean isPending;
    public static long interval;
    public boolean cacheEnabled;
    /** Aux FAQ content (AuxContentFacade) is read only when on. */
    public boolean enableAuxContent;
    /** MQTT login and topics use the device rather than the user. */
    public boolean useDeviceId;
    public boolean useEncryption;
    public boolean useEventTrackerId;
    /** A request is waiting for its answer. */
    public boolean busy;
    /** 1 while a message came in that the chat screen hasn't shown. */
    public int pendingFlag;


    /**
     * 获取 SDK 单例
     */
    public static SupportSdk getInstance() {
        return SdkHolder.get();
    }


    /**
     * The JVM loads the holder class once, without a race, and creates the instance then, so
     * getInstance always returns the same object.
     */
    public static class SdkHolder {
        public static final SupportSdk instance = new SupportSdk();

        public static SupportSdk get() {
            return instance;
        }

    }


    /**
     * SDK 初始化
     */
    public final void initSdk() {
        // The MQTT client is started first because startPolling, reached later through
        // sendInitRequest, only runs once that client reports it is logged in.
        TaskScheduler.getInstance().startMqttClient();
        System.out.println("Elva init------");
        initDone = false;
        (new Thread(new Runnable() {
            public void run() {
                try {
                    String payload = ServerUrl.from(ActivityHolder.getCurrentActivity()).getUrl();
                    getEventTracker().track(payload);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        })).start();
    }

    public void setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
    }

    public void notifyData(String data) {
        if(dataListener != null){
            dataListener.onData(data);
        }
    }

    public void notifyInitDone() {
        // The flag is set before the listener runs, so a listener that calls isInitDone already
        // sees true.
        initDone = true;
        if(initListener != null){
            initListener.onInitialized();
        }
        notifyUnityInitDone();
    }

    // Prefers elva-tags over hs-tags and stores them back as a lowercase comma-separated string
    public HashMap normalizeMetadata(HashMap params) {
        // For null input a new empty map is returned; otherwise the same params map is changed in
        // place and returned.
        HashMap emptyResult = new HashMap();
        if (params == null) {
            return emptyResult;
        } else {
            HashMap hsMetadata = (HashMap) params.get("hs-custom-metadata");
            HashMap fallbackMetadata = (HashMap) params.get("elva-custom-metadata");
            HashMap metadata;
            // hs-custom-metadata wins when present and elva-custom-metadata is only the fallback,
            // yet the result is always written back under hs-custom-metadata.
            if (hsMetadata == null) {
                metadata = fallbackMetadata;
            } else {
                metadata = hsMetadata;
            }

            if (metadata != null) {
                ArrayList hsTags = (ArrayList) metadata.get("hs-tags");
                ArrayList sdkTags = (ArrayList) metadata.get("elva-tags");
                ArrayList tags;
                // An empty elva-tags list counts as absent, so hs-tags is used in that case.
                if (sdkTags != null && sdkTags.size() != 0) {
                    tags = sdkTags;
                } else {
                    tags = hsTags;
                }

                if (tags != null && tags.size() > 0) {
                    // The chosen list is handed over before joining, so it keeps its original
                    // case.
                    ChatMqttClient.setBlackList(tags);
                    // Every tag must be a non-null String: toArray into a String[] rejects other
                    // element types, and toLowerCase fails on null. Example: elva-tags
                    // ["VIP","Beta"] gives "vip,beta".
                    String[] tagArray = (String[]) tags.toArray(new String[tags.size()]);
                    StringBuilder joined = new StringBuilder();

                    for(int i = 0; i < tagArray.length; ++i) {
                        if (i > 0) {
                            joined.append(",");
                        }

                        joined.append(tagArray[i].toLowerCase());
                    }

                    metadata.put("hs-tags", joined.toString());
                }

                // The map is wrapped as a JSONObject and stored even when no tags were found.
                params.put("hs-custom-metadata", new JSONObject(metadata));
            }

            return params;
        }
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setPendingFlag(int pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    /** Sends the buffered log lines to the help centre's point endpoint. */
    public void uploadLog() {
        java.util.Map<String, String> params = new HashMap<>();
        params.put("type", "log");
        params.put("logs", ChatUtils.toJsonArrayString(app.garrimex.upload.LogBuffer.drainLogs()));
        app.garrimex.upload.StatsReporter.sendStats(params);
    }

    public void trackEvent(String event) {
        app.garrimex.upload.LogBuffer.logEvent(event);
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void notifyStatus(String status) {
        if(errorListener != null){
            errorListener.onMessage(status);
        }
    }
    public void sendInitRequest() {
        // Without a current activity nothing is set up, not even polling; the call only prints a
        // line.
        if (ActivityHolder.getCurrentActivity() != null) {
            File cacheDir = ActivityHolder.getCurrentActivity().getExternalFilesDir((String)null);
            // With no external files directory the path is empty, and stats reporting and bot
            // setup are skipped, but polling still starts.
            if (cacheDir == null) {
                this.getSettings().setDownloadPath("");
            } else {
                // Example: files dir /data/x/files and appId 42 give
                // /data/x/files/AIHlepSDK/DownloadFiles/42/.
                String downloadPath = cacheDir.toString() + "/AIHlepSDK/DownloadFiles/" +
                        this.getInstance().getSettings().getAppId() + "/";
                this.getSettings().setDownloadPath(downloadPath);
                StatsReporter.reportStats();
                AliceBotManager.initBot(this.getInstance().getSettings().getAppId(),this.getInstance().getStorage().getServerDomain());
            }
            // This has no effect unless the MQTT client started in initSdk is already logged in.
            TaskScheduler.getInstance().startPolling(ActivityHolder.getCurrentActivity());

        } else {
            System.out.println("Elva sendInitRequest currentActivity null ----");
        }
    }
    public String getDomain() {
        return domain;
    }
    public boolean isNetworkError() {
        return networkError;
    }

    public void notifyDataUpdate(String data) {
        if(dataListener != null){
            dataListener.onDataChanged(data);
        }
    }

    public void setAppId(String appId) {
        this.getSettings().setAppId(appId);
    }


    public void triggerPending(String data) {
        String appId = this.getInstance().getSettings().getAppId();
        // All five conditions must hold. isPending is not cleared in this method, so after one
        // accepted call later calls are ignored until other code resets it.
        if (!isPending && !ChatUtils.isEmpty(data) && !ChatUtils.isEmpty(appId) && hasStarted) {
            // A zero or negative interval leaves isPending false, so a later call can still be
            // accepted.
            if (interval > 0L) {
                isPending = true;
                pendingData = data;
                PollingTimer.getInstance().start3();
            }

        }
    }

    public void sendUnityResult(String result) {
        // Unity is called only in a Unity host with a non-empty target; a failure is printed and
        // not rethrown.
        if (MainLifecycleCallback.isUnity) {
            if (!ChatUtils.isEmpty(unityMessageTarget)) {

                try {

                    UnityPlayer.UnitySendMessage(unityMessageTarget, unityResultMethod, result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public void sendUnityMessage(String message) {
        if (MainLifecycleCallback.isUnity) {
            // Same rules as sendUnityResult, with unityObject and unityMessageMethod as the
            // target.
            if (!ChatUtils.isEmpty(unityObject)) {

                try {

                    UnityPlayer.UnitySendMessage(unityObject, unityMessageMethod, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public void setInitFinished(boolean initFinished) {
        this.initFinished = initFinished;
    }

    public int getProgress() {
        return progress;
    }
    public void setConfig(ElvaConfig config) {
        this.config = config;
    }
    public void addProgress(int delta) {
        // No bounds are applied, so a negative delta lowers the value.
        progress += delta;
    }
    public boolean isInitFinished() {
        return initFinished;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.networkError = autoDismiss;
    }

    public AppConfig getSettings() {
        return appConfig;
    }
    /**
     * initParams must be non-null; a missing key stores null in the matching setting.
     */
    public void init(Activity activity, Map<String, String> initParams) {
        // The local variable names do not match their keys, but each setting still gets the key of
        // its own name, for example setDomain gets the "domain" value.
        String appId = ((String)initParams.get("appSecret"));
        String appSecret = ((String)initParams.get("domain"));
        String appName = ((String)initParams.get("appId"));
        String hostPackageName = ((String)initParams.get("hostPackageName"));
        String hostAppVersion = ((String)initParams.get("hostAppVersion"));
        String hostApplicationName = ((String)initParams.get("hostApplicationName"));
        AppConfig settings = this.getSettings();
        settings.setAppSecret(appId);
        settings.setDomain(appSecret);
        settings.setAppId(appName);
        settings.setAppName(hostApplicationName);
        settings.setHostAppVersion(hostAppVersion);
        settings.setHostPackageName(hostPackageName);

        // With a null activity only the settings are stored and initSdk is not called.
        if (activity != null) {
            ActivityHolder.setCurrentActivity(activity);
            AppDataStore DataInstance = AppDataStore.getInstance();
            // A failure in the data store setup is printed and initSdk still runs, possibly
            // without the uuid or app id set.
            try {
                DataInstance.init();
                getEventTracker().setUuid(DataInstance.getUuid());

                // An empty appName leaves the data store's app id as it was.
                if (!ChatUtils.isEmpty(appName)) {
                    DataInstance.setAppId(appName);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            this.initSdk();
        }
    }
    /**
     * appConfig, apiClient and eventTracker are created here, so the getters return non-null
     * objects until those fields are reassigned; cacheEnabled, enableReport, enableCrash and
     * autoRefresh start true, while debugMode and logEnabled start false.
     */
    public SupportSdk() {
        this.apiClient = new ChatUserInfo();
        this.domain = "";
        this.eventTracker = new EventTracker();
        this.debugMode = false;
        this.logEnabled = false;
        this.appConfig = new AppConfig();

        initListener = null;
        errorListener = null;
        dataListener = null;
        statusListener = null;
        refreshListener = null;
        this.unityReady = false;
        this.unityInitTarget = "";
        this.unityMessageTarget = "";
        this.unityObject = "";
        this.unityInitMethod = "";
        this.unityResultMethod = "";
        this.unityMessageMethod = "";
        this.version = "";
        this.cacheEnabled = true;
        this.enableReport = true;
        this.enableCrash = true;
        this.autoRefresh = true;
    }



    public EventTracker getEventTracker() {
        return eventTracker;
    }

    public ChatUserInfo getStorage() {
        return apiClient;
    }
    public ElvaConfig getConfig() {
        return config;
    }

    public boolean isInitDone() {
        return initDone;
    }

    public GarriMexSdk.StatusListener getStatusListener() {
        return statusListener;
    }

    public void notifyRefresh() {
        if(refreshListener != null){
            refreshListener.refresh();
        }
    }

    public String getVersion() {
        return version;
    }

    public void setErrorListener(GarriMexSdk.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setInitListener(GarriMexSdk.InitListener initListener) {
        this.initListener = initListener;
    }

    /**
     * Runs last in notifyInitDone, after the init listener, and sends the fixed string "InitDone".
     */
    public final void notifyUnityInitDone() {
        if (MainLifecycleCallback.isUnity) {
            if (!ChatUtils.isEmpty(unityInitTarget)) {

                try {

                    UnityPlayer.UnitySendMessage(unityInitTarget, unityInitMethod, "InitDone");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
