// Stand-in for the Tencent IM SDK class V2TIMFriendOperationResult; see V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
    private final String userID;
    private final int resultCode;

    V2TIMFriendOperationResult(String userID, int resultCode) {
        this.userID = userID;
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        return "V2TIMFriendOperationResult{userID='" + userID + "', resultCode=" + resultCode + "}";
    }
}
