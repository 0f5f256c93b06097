// Stand-in for the Tencent IM SDK class V2TIMConversation: a snapshot of a one-to-one
// conversation of the in-memory store kept by V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    private final String userID;
    private final String showName;
    private final String faceUrl;
    private final int unreadCount;
    private final boolean pinned;
    private final String draftText;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(String userID, String showName, String faceUrl, int unreadCount,
                      boolean pinned, String draftText, V2TIMMessage lastMessage) {
        this.userID = userID;
        this.showName = showName;
        this.faceUrl = faceUrl;
        this.unreadCount = unreadCount;
        this.pinned = pinned;
        this.draftText = draftText;
        this.lastMessage = lastMessage;
    }

    /** "c2c_" followed by the peer's user id. */
    public String getConversationID() {
        return V2TIMManager.C2C_PREFIX + userID;
    }

    public String getUserID() {
        return userID;
    }

    /** The peer's nickname, or the user id when the peer has none. */
    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    public String getDraftText() {
        return draftText;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
