/*
 * Imports FAQ and operator-FAQ data from JSON files stored under the SDK base path into the local
 * content store, and starts downloads for those files and for the chatbot's AIML. The download
 * methods run in a fixed order: download the file, then delete older copies, then load the file
 * (or start the bot) in the success callback. Each load reads "faqlist" from the file and imports
 * it. It then records the current storage language in preferences. If the file has no list or does
 * not parse, the request tasks are started on new threads to fetch the data from the server.
 */
package app.garrimex.upload;

import app.util.StringUtils;
import android.app.Activity;

import app.daltelio.chat.AliceBotManager;
import app.daltelio.chat2.ChatMqttClient;
import core.SupportSdk;
import app.daltelio.task.FaqRequestTask;
import app.daltelio.task.OpFaqRequestTask;
import chatbot.ui.list.ActivityHolder;
import help.data.AppDataStore;
import help.data.ContentFacade;
import help.data.MessageContentFacade;

import org.fusesource.mqtt.client.Callback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqLoader {

    // ----------------------------------------------------------
    // Public Methods
    // ----------------------------------------------------------


    public static void submitFeedbackWithCheck(String vsRobotName, String lang, String robotVersion, String faqVersionKey) {
        // Both the robot name and the language are required. If either is empty, nothing is
        // downloaded and the bot is simply marked as not initialized.
        if (!StringUtils.isEmpty(vsRobotName) && !StringUtils.isEmpty(lang)) {
            submitFeedback(vsRobotName, lang, robotVersion, faqVersionKey);
        } else {
            AliceBotManager.initialized = false;
        }
    }


    /**
     * The file path is the base path with "json/faq/<language>/<id>" appended directly. For
     * example, a base of "/data/app/" with language "en" and id "f1" gives
     * "/data/app/json/faq/en/f1". Because of this, the base must already end with a separator.
     */
    public static void loadFaqById(String vsFaqId) {
        if (StringUtils.isEmpty(vsFaqId)) {
            return;
        }

        String vsFilePath = SupportSdk.getInstance().getSettings().getBaseUrl();

        if (StringUtils.isEmpty(vsFilePath)) {
            return;
        }

        vsFilePath += "json/faq/" + AppDataStore.getInstance().resolveLanguage() + "/" + vsFaqId;

        try {
            String vsJson = FileHelper.readFile(vsFilePath);

            JSONObject jsonRoot = new JSONObject(vsJson);
            // optString yields an empty string when "faqkey" is absent, so an empty key is stored
            // in that case. optJSONArray yields null when "faqlist" is absent, which sends control
            // to the server fetch.
            String faqKey = jsonRoot.optString("faqkey");
            JSONArray jsonFaqList = jsonRoot.optJSONArray("faqlist");

            if (jsonFaqList != null) {
                // The report flag is set before the import. After the import, the FAQ key and the
                // storage language the data was imported under are saved, so later runs can
                // compare against "sqliteFaqLanguage".
                SupportSdk.getInstance().enableReport = true;
                new ContentFacade().importGroups(jsonFaqList);
                AppDataStore.getInstance().setFaqDbKey(faqKey);
                String sql=SupportSdk.getInstance().getStorage().getLanguage();
                PrefsHelper.saveBoolean("isFirstinit", true);
                PrefsHelper.saveString("sqliteFaqLanguage", sql);
            } else {
                fetchFaqFromServer();
            }

        } catch (JSONException vException) {
            // A parse failure takes the same fallback as a file with no list: the FAQ is requested
            // from the server instead.
            fetchFaqFromServer();
            vException.printStackTrace();
        }
    }



    /**
     * The dirty flag is cleared first and set to true only after a full import. On a missing base
     * path, a missing list or a JSON error, callers therefore see false. Unlike loadFaqById, this
     * reads whichever file comes first in the language directory, not a named one.
     */
    public static void syncFaq() {
        AppDataStore.dirty = false;

        String vsFilePath = SupportSdk.getInstance().getSettings().getBaseUrl();

        if (StringUtils.isEmpty(vsFilePath)) {
            AppDataStore.dirty = false;
            return;
        }

        vsFilePath += "json/faq/" + AppDataStore.getInstance().resolveLanguage()+ "/";
        try {
            String vsJson = FileHelper.readFirstFileInDir(vsFilePath);

            JSONObject jsonRoot = new JSONObject(vsJson);
            String faqKey = jsonRoot.optString("faqkey");
            JSONArray jsonFaqList = jsonRoot.optJSONArray("faqlist");

            if (jsonFaqList != null) {
                SupportSdk.getInstance().enableReport = true;
                new ContentFacade().importGroups(jsonFaqList);
                AppDataStore.getInstance().setFaqDbKey(faqKey);
                String sql=SupportSdk.getInstance().getStorage().getLanguage();
                PrefsHelper.saveBoolean("isFirstinit", true);
                PrefsHelper.saveString("sqliteFaqLanguage", sql);
                AppDataStore.dirty = true;
            } else {
                AppDataStore.dirty = false;
            }

        } catch (JSONException vException) {
            vException.printStackTrace();
        }
    }

    /**
     * Thin entry point used by the download callback in submitWithCallback.
     */
    public static void loadFaq(String vsFaqId) {
        loadFaqById(vsFaqId);
    }

    public static void loadOpFaq(String vsOpFaqId) {
        loadOpFaqById(vsOpFaqId);
    }



    public static void loadOpFaqById(String vsOpFaqId) {
        if (StringUtils.isEmpty(vsOpFaqId)) {
            return;
        }

        String vsFilePath = SupportSdk.getInstance().getSettings().getBaseUrl();

        if (StringUtils.isEmpty(vsFilePath)) {
            return;
        }

        vsFilePath += "json/faqop/" + AppDataStore.getInstance().resolveLanguage() + "/" + vsOpFaqId;

        try {
            String vsJson = FileHelper.readFile(vsFilePath);

            JSONObject jsonRoot = new JSONObject(vsJson);
            // getJSONArray throws when "faqlist" is missing. So in this method an absent list
            // reaches the server fetch through the catch block, not through the else branch.
            JSONArray jsonFaqList = jsonRoot.getJSONArray("faqlist");

            if (jsonFaqList != null) {
                // The operator path sets enableCrash rather than enableReport. It imports through
                // MessageContentFacade and stores its language under a separate key,
                // "sqliteFaqOPLanguage".
                SupportSdk.getInstance().enableCrash = true;
                new MessageContentFacade().importGroups(jsonFaqList);
                PrefsHelper.saveString("sqliteFaqOPLanguage", SupportSdk.getInstance().getStorage().getLanguage());
            } else {
                fetchOpFaqFromServer();
            }

        } catch (JSONException vException) {
            fetchOpFaqFromServer();
            vException.printStackTrace();
        }
    }


    /**
     * When the name or locale is empty, this returns without doing anything. It does not change
     * the bot's initialized flag, unlike submitFeedbackWithCheck.
     */
    public static void submitFeedbackIfValid(String vsRobotName, String locale, String vsAimlUrl, String vsAimlFileName) {
        if (!StringUtils.isEmpty(vsRobotName) && !StringUtils.isEmpty(locale)) {
            submitRawFeedback(vsRobotName, locale, vsAimlUrl, vsAimlFileName);
        }
    }


    /**
     * The platform value goes in the third argument and the second is left empty, the reverse of
     * submitFeedback. A failed download is ignored, and on success old AIML files are pruned by
     * URL and file name.
     */
    public static void submitRawFeedback(String vsRobotName, String vsPlatform, final String vsAimlUrl, final String vsAimlFileName) {
        DownloadUtil.downloadAimlIfMissing(vsRobotName,"",vsPlatform,vsAimlFileName,new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                DownloadUtil.deleteOldAimlFiles(vsAimlUrl, vsAimlFileName);
            }
            @Override
            public void onFailure(Throwable e) {
            }
        });
    }



    /**
     * A missing robot name, id or base path skips the download and goes straight to the server
     * request. Otherwise the download's success handler prunes older operator-FAQ files and then
     * loads the new one by id.
     */
    public static void submitOpFeedback(String vsRobotName, String vsOpFaqId) {
        if (StringUtils.isEmpty(vsRobotName) || StringUtils.isEmpty(vsOpFaqId)) {
            fetchOpFaqFromServer();
        } else {
            String vsOpFaqJsonUrl = SupportSdk.getInstance().getSettings().getBaseUrl();
            if (StringUtils.isEmpty(vsOpFaqJsonUrl)) {
                fetchOpFaqFromServer();
            } else {
                final String  opFaqId= vsOpFaqId;
                DownloadUtil.downloadFaqOpIfAbsent(vsRobotName, vsOpFaqId, new Callback<Void>() {
                    @Override
                    public void onSuccess(Void value) {
                        DownloadUtil.deleteOldFaqOpFiles(opFaqId);
                        loadOpFaq(opFaqId);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        fetchOpFaqFromServer();
                    }
                });
            }
        }
    }


    /**
     *  下载aiml后初始化机器人，下载失败时标记机器人不可用
     */

    public static void submitFeedback(final String robotName, final String lang, final String robotVersion, final String faqVersionKey) {

        // The bot is started with the bot id from settings and the storage language, not with the
        // robotName and lang passed in. The download arguments only select which file to fetch.
        DownloadUtil.downloadAimlIfMissing(robotName,lang,"",robotVersion,new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                DownloadUtil.deleteOldAimlFiles(robotVersion,faqVersionKey);
                AliceBotManager.initBot(SupportSdk.getInstance().getSettings().getBotId(), SupportSdk.getInstance().getStorage().getLanguage());
            }

            @Override
            public void onFailure(Throwable e) {
                AliceBotManager.initialized = false;
            }
        });
    }



    /**
     * Same flow as submitOpFeedback for the regular FAQ. Each failure point, including the
     * download's onFailure, falls back to fetchFaqFromServer.
     */
    public static void submitWithCallback(final String vsRobotName, final String vsFaqId) {
        if (StringUtils.isEmpty(vsRobotName) || StringUtils.isEmpty(vsFaqId)) {
            fetchFaqFromServer();
            return;
        }
        String vsOpFaqJsonUrl = SupportSdk.getInstance().getSettings().getBaseUrl();
        if (StringUtils.isEmpty(vsOpFaqJsonUrl)) {
            fetchFaqFromServer();
            return;
        }
        DownloadUtil.downloadFaqIfAbsent(vsRobotName, vsFaqId, new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                DownloadUtil.deleteOldFaqFiles(vsFaqId);
                loadFaq(vsFaqId);
            }

            @Override
            public void onFailure(Throwable e) {
                fetchFaqFromServer();
            }
        });
    }

    /**
     * The request starts only when an activity is in front and the network check for it passes.
     * Every qualifying call starts a new thread, and repeated calls are not merged.
     */
    public static void fetchFaqFromServer() {
        String language = ChatMqttClient.getLanguage();
        if (StringUtils.isEmpty(language)) {
            language="https://faq.example/elva/api/faqs";
        }

        Activity activity = ActivityHolder.getCurrentActivity();
        if (null != activity && !StringUtils.isEmpty(language) && MqttPushManager.isNetworkAvailable(activity)) {
            new Thread(new FaqRequestTask()).start();
        }
    }

    /**
     * Unlike fetchFaqFromServer, this checks for no current activity and no network before
     * starting OpFaqRequestTask on a new thread.
     */
    public static void fetchOpFaqFromServer() {
        String url = ChatMqttClient.getFaqOpUrl();
        if (StringUtils.isEmpty(url)) {
            url = "https://faq.example/elva/api/faqs1";
        }
        if (!StringUtils.isEmpty(url)) {
            new Thread(new OpFaqRequestTask()).start();
        }
    }

}
