/*
 * Sends usage statistics over HTTP along two paths. sendStats posts a key-value map that is
 * enriched by addCommonParams, including the static deviceInfo fields; reportType13, reportType4
 * and reportStats use this path on the caller's thread. The sdktrack reporters each build a JSON
 * body on a new thread and post it to a host taken from ChatMqttClient. loadDeviceInfo has to run
 * before sendStats if device fields should be included. Every failure is caught and printed, and
 * nothing is thrown back to callers.
 */
package app.garrimex.upload;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.daltelio.chat2.ChatMqttClient;
import core.SupportSdk;
import help.data.AppDataStore;

public class StatsReporter {

    /**
     * Shared across all calls and copied into every sendStats request. A later loadDeviceInfo
     * overwrites the same four keys rather than clearing the map.
     */
    public static Map<String, String> deviceInfo = new HashMap<String, String>();

    /**
     * Expects a JSON object with a HARDWARE object holding Device_Model and an OTHER object
     * holding Country_Code, Network_Type and OS_Version.
     */
    public static void loadDeviceInfo(String strDeviceInfo) {
        try {
            JSONObject deviceJson = new JSONObject(strDeviceInfo);
            // Both sections are fetched before any put, so a missing section adds nothing. A
            // missing Network_Type, however, leaves country_code and device_model already stored.
            JSONObject deviceHardware = deviceJson.getJSONObject("HARDWARE");
            JSONObject deviceOther = deviceJson.getJSONObject("OTHER");
            deviceInfo.put("country_code", deviceOther.getString("Country_Code"));
            deviceInfo.put("device_model", deviceHardware.getString("Device_Model"));
            deviceInfo.put("network_type", deviceOther.getString("Network_Type"));
            deviceInfo.put("os_version", deviceOther.getString("OS_Version"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the network request synchronously on the calling thread through sendStats.
     */
    public static void reportType13(String eventId, String objectId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", eventId);
        params.put("type1", "13");
        params.put("type2", objectId);
        sendStats(params);
    }

    /**
     * Same shape as reportType13, with type1 set to "4".
     */
    public static void reportType4(String eventId, String objectId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", eventId);
        params.put("type1", "4");
        params.put("type2", objectId);
        sendStats(params);
    }

    /**
     * 帮助文档阅读埋点
     */
    public static void reportFaqReadSource(final int publishId, final int type, final int source) {
        // Each call starts its own thread and returns at once. The caller gets no result, and
        // errors are only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String domain = ChatMqttClient.getSessionToken();
                    if (ChatUtils.isEmpty(domain)) {
                        domain = "helpdesk.example";
                    }
                    JSONObject jsonObject = new JSONObject();
                    SupportSdk handler = SupportSdk.getInstance();
                    jsonObject.put("publishId", publishId);
                    jsonObject.put("type", type);
                    jsonObject.put("source", source);
                    jsonObject.put("appId", handler.getSettings().getAppId());
                    // The JSON reporters send platform as the number 2, while addCommonParams
                    // sends "android".
                    jsonObject.put("platform", 2);
                    jsonObject.put("language", AppDataStore.getInstance().resolveLanguage());
                    jsonObject.put("sdkVersion", AppConstants.version);
                    jsonObject.put("sdkVersionDetail", AppConstants.buildVersion);
                    // A null storage or settings throws inside the try, so no request is sent and
                    // the exception is only printed.
                    jsonObject.put("playerId", handler.getStorage().getUserId());
                    jsonObject.put("deviceId", handler.getEventTracker().getDeviceId());
                    StringBuilder stringBuilder = new StringBuilder("https://")
                            .append(domain).append("/elva/api/sdktrack/detail");
                    LogBuffer.logError("Elva", "statisticsFaqReadedNum req:"+ jsonObject + "req:" + stringBuilder.toString());
                    HttpSender httpSender = new HttpSender(stringBuilder.toString());
                    // The request is sent before the response is read, and the response is only
                    // logged.
                    httpSender.sendJsonAndCheck(jsonObject);
                    String json = httpSender.readHttpResponse();
                    LogBuffer.logError("Elva", "statisticsFaqReadedNum result:" + json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 帮助文档阅读埋点，source 为 0 时不上报 source
     */
    public static void reportFaqRead(final int id, final int type, final int source) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String domain = ChatMqttClient.getSessionToken();
                    if (ChatUtils.isEmpty(domain)) {
                        domain = "helpdesk.example";
                    }
                    JSONObject jsonObject = new JSONObject();
                    SupportSdk handler = SupportSdk.getInstance();
                    // This endpoint is the same detail path as reportFaqReadSource, but the key
                    // here is "Id" rather than "publishId".
                    jsonObject.put("Id", id);
                    jsonObject.put("type", type);
                    // A source of 0 is left out of the body entirely. A source of 3, for example,
                    // adds "source":3.
                    if (source != 0) {
                        jsonObject.put("source", source);
                    }
                    jsonObject.put("appId", handler.getSettings().getAppId());
                    jsonObject.put("platform", 2);
                    jsonObject.put("language", AppDataStore.getInstance().resolveLanguage());
                    jsonObject.put("sdkVersion", AppConstants.version);
                    jsonObject.put("sdkVersionDetail", AppConstants.buildVersion);
                    jsonObject.put("playerId", handler.getStorage().getUserId());
                    jsonObject.put("deviceId", handler.getEventTracker().getDeviceId());
                    StringBuilder stringBuilder = new StringBuilder("https://")
                            .append(domain).append("/elva/api/sdktrack/detail");
                    LogBuffer.logError("Elva", "statisticsFaqReadedNum req:"+ jsonObject + "req:" + stringBuilder.toString());
                    HttpSender httpSender = new HttpSender(stringBuilder.toString());
                    httpSender.sendJsonAndCheck(jsonObject);
                    String json = httpSender.readHttpResponse();
                    LogBuffer.logError("Elva", "statisticsFaqReadedNum result:"+ json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * faq或op使用埋点
     */
    public static void reportFaqOrOpUse(final int type) {
        // Posts to the list endpoint with only the type and the common app, user and device
        // fields.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String domain = ChatMqttClient.getSessionToken();
                    if (ChatUtils.isEmpty(domain)) {
                        domain = "helpdesk.example";
                    }
                    JSONObject jsonObject = new JSONObject();
                    SupportSdk handler = SupportSdk.getInstance();
                    jsonObject.put("type", type);
                    jsonObject.put("appId", handler.getSettings().getAppId());
                    jsonObject.put("platform", 2);
                    jsonObject.put("language", AppDataStore.getInstance().resolveLanguage());
                    jsonObject.put("sdkVersion", AppConstants.version);
                    jsonObject.put("sdkVersionDetail", AppConstants.buildVersion);
                    jsonObject.put("playerId", handler.getStorage().getUserId());
                    jsonObject.put("deviceId", handler.getEventTracker().getDeviceId());
                    StringBuilder stringBuilder = new StringBuilder("https://")
                            .append(domain).append("/elva/api/sdktrack/list");
                    LogBuffer.logError("Elva", "statisticsFaqOrOpUseNum req:"+ jsonObject + "req:" + stringBuilder.toString());
                    HttpSender httpSender = new HttpSender(stringBuilder.toString());
                    httpSender.sendJsonAndCheck(jsonObject);
                    String json = httpSender.readHttpResponse();
                    LogBuffer.logError("Elva", "statisticsFaqOrOpUseNum result:" + json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
    统计SimilarMatch
     */
    public static void reportSimilarMatch(final String actionType, final String messageObj) {
        // Sends no playerId, platform or language, unlike the other sdktrack reporters.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String domain = ChatMqttClient.getSessionToken();
                    if (ChatUtils.isEmpty(domain)) {
                        domain = "helpdesk.example";
                    }
                    JSONObject jsonObject = new JSONObject();
                    SupportSdk handler = SupportSdk.getInstance();
                    jsonObject.put("appId", handler.getSettings().getAppId());
                    jsonObject.put("deviceId", handler.getEventTracker().getDeviceId());
                    jsonObject.put("sdkVersion", AppConstants.version);
                    jsonObject.put("sdkVersionDetail", AppConstants.buildVersion);
                    jsonObject.put("action", actionType);
                    // messageObj must be JSON object text. Anything else throws JSONException,
                    // which is caught, and no request is sent.
                    jsonObject.put("message", new JSONObject(messageObj));
                    StringBuilder stringBuilder = new StringBuilder("https://")
                            .append(domain).append("/elva/api/sdktrack/SimilarAnswerStats");
                    LogBuffer.logError("Elva", "statisticsIsSimilarMatchNum req:"+ jsonObject + "req:" + stringBuilder.toString());
                    HttpSender httpSender = new HttpSender(stringBuilder.toString());
                    httpSender.sendJsonAndCheck(jsonObject);
                    String json = httpSender.readHttpResponse();
                    LogBuffer.logError("Elva", "statisticsIsSimilarMatchNum result:" + json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /** Reports that the SDK started (after its init answer), with the device and user. */
    public static void reportStats() {
        // The only field supplied is type=init. Everything else comes from addCommonParams.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "init");
        sendStats(params);
    }

    public static void sendStats(Map<String, String> params) {
        // A null map, or a null sender, returns without sending or logging anything.
        if (params == null) {
            return;
        }
        HttpSender httpSender = createPointSender();
        if (httpSender == null) {
            return;
        }
        try {
            // The caller's map is changed in place, so after the call it also holds all the common
            // fields.
            params = addCommonParams(params);
            httpSender.sendPostAndCheck(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HttpSender createPointSender() {
        // The endpoint URL is whatever ChatMqttClient.getUserName() returns. When that is empty,
        // the fixed point URL is used instead.
        String url = ChatMqttClient.getUserName();
        if (ChatUtils.isEmpty(url)) {
            url = "https://helpdesk.example/elva/api/point";
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new HttpSender(url);
    }

    /**
     * Device info is merged first, so the fixed keys written afterwards replace any device entry
     * with the same name. Caller keys such as id and type1 survive unless they share a name with a
     * common field.
     */
    public static Map<String, String> addCommonParams(Map<String, String> params) {
        //设备信息
        params.putAll(deviceInfo);

        SupportSdk handler = SupportSdk.getInstance();
        //一些配置信息
        params.put("appId", handler.getSettings().getAppId());
        params.put("platform", "android");
        params.put("sdk_version", AppConstants.version);
        params.put("sdkVersionDetail", AppConstants.buildVersion);
        params.put("language", AppDataStore.getInstance().resolveLanguage());

        //用户信息
        params.put("deviceid", handler.getEventTracker().getDeviceId());
        // These storage reads throw when storage is null. The exception is caught in sendStats,
        // and that report is dropped.
        params.put("parseRegisterId", handler.getStorage().getParseRegisterId());
        params.put("server_id", handler.getStorage().getServerId());
        params.put("user_id", handler.getStorage().getUserId());

        //当前app的版本
        params.put("application_version", handler.getSettings().getAppVersion());

        return params;
    }
}
