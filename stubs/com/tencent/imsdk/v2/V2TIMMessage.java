// Stand-in for the Tencent IM SDK class V2TIMMessage (a one-to-one chat message); see V2TIMManager.
// Messages are made by V2TIMMessageManager.create*Message; the id is given at creation, the
// sender, peer, time, seq and status when the message is sent, received or inserted.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;

    private final String msgID;
    private final int elemType;
    private final V2TIMElem elem;
    String sender = "";
    String userID = "";
    String nickName = "";
    String faceUrl = "";
    boolean self;
    long timestamp;
    long seq;
    int status = V2TIM_MSG_STATUS_SENDING;
    private int localCustomInt;
    private String localCustomData = "";

    V2TIMMessage(String msgID, int elemType, V2TIMElem elem) {
        this.msgID = msgID;
        this.elemType = elemType;
        this.elem = elem;
    }

    public String getMsgID() {
        return msgID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public long getSeq() {
        return seq;
    }

    public String getSender() {
        return sender;
    }

    /** The peer of the one-to-one conversation. */
    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public boolean isSelf() {
        return self;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return elem instanceof V2TIMTextElem ? (V2TIMTextElem) elem : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elem instanceof V2TIMCustomElem ? (V2TIMCustomElem) elem : null;
    }

    public V2TIMImageElem getImageElem() {
        return elem instanceof V2TIMImageElem ? (V2TIMImageElem) elem : null;
    }

    public V2TIMSoundElem getSoundElem() {
        return elem instanceof V2TIMSoundElem ? (V2TIMSoundElem) elem : null;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    /**
     * Kept only in memory on this object; the SDK saves the value to the message in local storage,
     * and it is never sent to the peer.
     */
    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }

    /**
     * Always the empty string in this stub, since nothing here assigns the field; the SDK returns
     * what the app stored on the message locally.
     */
    public String getLocalCustomData() {
        return localCustomData;
    }
}
