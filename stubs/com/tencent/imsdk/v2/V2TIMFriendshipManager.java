// Stand-in for the Tencent IM SDK class V2TIMFriendshipManager: the logged-in user's friend list
// and blacklist, kept in V2TIMManager's in-memory store. Messages from a blacklisted peer are not
// delivered (V2TIMManager.receiveMessage drops them).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes only V2TIMManager's in-memory sets and reports result code 0 for each user, where the
 * real SDK asks its server. addFriend adds the user at once, with no request to the peer and no
 * check that the user exists.
 */
public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();

    private V2TIMFriendshipManager() {
    }

    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        String userID = application == null ? null : application.getUserID();
        if (V2TIMManager.isEmpty(userID)) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        synchronized (manager) {
            V2TIMManager.Account account = manager.account();
            if (account == null) {
                V2TIMManager.notLoggedIn(callback);
                return;
            }
            account.friends.add(userID);
        }
        V2TIMManager.succeed(callback, new V2TIMFriendOperationResult(userID, 0));
    }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        changeBlackList(userIDList, true, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        changeBlackList(userIDList, false, callback);
    }

    private void changeBlackList(List<String> userIDList, boolean add, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        if (userIDList == null || userIDList.isEmpty()) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "userIDList is empty");
            return;
        }
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        synchronized (manager) {
            V2TIMManager.Account account = manager.account();
            if (account == null) {
                V2TIMManager.notLoggedIn(callback);
                return;
            }
            for (String userID : userIDList) {
                if (add) {
                    account.blackList.add(userID);
                } else {
                    account.blackList.remove(userID);
                }
                results.add(new V2TIMFriendOperationResult(userID, 0));
            }
        }
        V2TIMManager.succeed(callback, results);
    }
}
