package model;

import app.garrimex.upload.AppConstants;

/**
 * The support SDK's settings (SupportSdk.getSettings()): the keys the host app passes to init, the
 * robot named by the init answer and the folder the SDK keeps its downloads in.
 */
public class AppConfig {
    public String appId = "";
    public String appSecret = "";
    public String appName = "";
    public String domain = "";
    public String hostAppVersion = "";
    public String hostPackageName = "";
    public String botId = "";
    public String downloadPath = "";

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /** The app key given to init is stored as its secret. */
    public String getAppKey() {
        return appSecret;
    }

    public String getSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getAppVersion() {
        return hostAppVersion;
    }

    public void setHostAppVersion(String hostAppVersion) {
        this.hostAppVersion = hostAppVersion;
    }

    public void setHostPackageName(String hostPackageName) {
        this.hostPackageName = hostPackageName;
    }

    /** The game is the host app: its app id. */
    public String getGameId() {
        return appId;
    }

    public String getSdkVersion() {
        return AppConstants.version;
    }

    public String getBotId() {
        return botId;
    }

    public void setBotId(String botId) {
        this.botId = botId;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    /** The download folder, ending in "/" ("" before sendInitRequest sets it). */
    public String getCachePath() {
        return downloadPath;
    }

    /** The FAQ files live under the download folder (json/faq/LANG/ID). */
    public String getBaseUrl() {
        return downloadPath;
    }

    /** The chatbot's AIML files: the aiml folder of the download folder. */
    public String getDownloadFilePath() {
        return downloadPath == null || downloadPath.isEmpty() ? "" : downloadPath + "aiml/";
    }
}
