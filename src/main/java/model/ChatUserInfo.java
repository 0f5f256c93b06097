package model;

/**
 * The support SDK's user storage (SupportSdk.getStorage()): who the player is, the session and the
 * language, set by ChatSessionHelper from the host app's user and read by the requests.
 */
public class ChatUserInfo {
    public String userId = "";
    public String userName = "";
    public String serverId = "";
    public String customData = "";
    public String defaultPlayer = "";
    public String parseRegisterId = "";
    public String showConversationFlag = "0";
    public String language = "";
    public String faqLanguage = "";
    public String featureFlag = "";
    /** The push service: 0 none (the push platforms are numbered as the help centre knows them). */
    public int platform;
    public String sessionId = "";
    public String uid = "";
    public String token = "";
    public String serverDomain = "";
    public boolean initDone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The stored user id; "" before a user is set. */
    public String getStoredUserId() {
        return userId;
    }

    /** The player is the user; "" before a user is set, and callers then use the device id. */
    public String getPlayerId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPlayerName() {
        return userName == null || userName.isEmpty() ? defaultPlayer : userName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setDefaultPlayer(String defaultPlayer) {
        this.defaultPlayer = defaultPlayer;
    }

    public String getParseRegisterId() {
        return parseRegisterId;
    }

    public void setParseRegisterId(String parseRegisterId) {
        this.parseRegisterId = parseRegisterId;
    }

    public String getShowConversationFlag() {
        return showConversationFlag;
    }

    public void setShowConversationFlag(String showConversationFlag) {
        this.showConversationFlag = showConversationFlag;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /** The FAQ's language: the user's language unless the FAQ was stored in another one. */
    public String getFaqLanguage() {
        return faqLanguage == null || faqLanguage.isEmpty() ? language : faqLanguage;
    }

    public String getFeatureFlag() {
        return featureFlag;
    }

    public int getPlatform() {
        return platform;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getServerDomain() {
        return serverDomain;
    }

    public void setServerDomain(String serverDomain) {
        this.serverDomain = serverDomain;
    }

    /** The SDK's init answer has been stored. */
    public boolean isInitDone() {
        return initDone;
    }

    public void setInitDone(boolean initDone) {
        this.initDone = initDone;
    }

    /** A user is stored, so requests can name the player. */
    public boolean isStored() {
        return userId != null && !userId.isEmpty();
    }

    /** The chat may start: the init answer is stored and a user is set. */
    public boolean isReady() {
        return initDone && isStored();
    }
}
