// Stand-in for the Tencent IM SDK class V2TIMUserFullInfo (a user's profile); see V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String userID = "";
    private String nickname = "";
    private String faceUrl = "";
    private String selfSignature = "";

    V2TIMUserFullInfo copy() {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.userID = userID;
        info.nickname = nickname;
        info.faceUrl = faceUrl;
        info.selfSignature = selfSignature;
        return info;
    }

    public String getUserID() {
        return userID;
    }

    void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname == null ? "" : nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl == null ? "" : faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature == null ? "" : selfSignature;
    }
}
