/*
 * Registers the device for Firebase Cloud Messaging. init fetches the registration token, hands it
 * to uploadPushToken, and subscribes to a set of audience topics. Topic names come from the user's
 * country, union code, app version, paid and VIP state and the install channel, and each
 * subscription only logs when it completes. uploadPushToken does nothing for logged-out users.
 * Otherwise it gives the token to IMKit every time and posts it to the server until AppContext
 * records a successful upload. Topics are computed at call time, so UserCenter and AccountManager
 * should already hold the user's state.
 */
package app.integration;

import androidx.annotation.NonNull;

import com.quatalio.mars.app.user.AccountManager;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.util.network.HeaderUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.live.message.IMKit;

import app.callback.ResponseCallback;

import app.log.Logger2;

import app.network.UserRequests;

import app.context.AppContext;

public class PushManager {

    public static void init() {

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Logger2.e("FirebaseSdk", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        uploadPushToken(token);
                    }
                });
        // Runs right after the token request starts, not after it completes, so topics are
        // subscribed even when fetching the token fails.
        subscribeToTopics();
    }

    public static void subscribeToTopics() {

        // This topic uses UserCenter.getCountry, while the next one uses the login user's country;
        // the two can be the same name.
        FirebaseMessaging.getInstance().subscribeToTopic(UserCenter.getCountry())
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Logs on completion whether the task succeeded or failed; the same holds
                        // for every listener below.
                        Logger2.i("FirebaseSdk", "subscribeToTopic Successed");
                    }
                });

        // Without a logged-in user, the country and union code fall back to empty strings.
        String countryCode = UserCenter.getCurrentLoginUser() != null
                ? UserCenter.getCurrentLoginUser().getCountry()
                : "";

        FirebaseMessaging.getInstance().subscribeToTopic(countryCode)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Logger2.i("FirebaseSdk", "subscribeToTopic Successed");
                    }
                });

        String unionCode = UserCenter.getCurrentLoginUser() != null
                ? UserCenter.getCurrentLoginUser().getUnionCode()
                : "";
        FirebaseMessaging.getInstance().subscribeToTopic(unionCode)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Logger2.i("FirebaseSdk", "subscribeToTopic Successed");
                    }
                });

        // Joins union code, version name and paid state. Union code U and version V give
        // "U_V_paid" for a paying account and "U_V_noPaid" otherwise.
        FirebaseMessaging.getInstance().subscribeToTopic(String.format("%s_%s_%s", unionCode,
                HeaderUtil.getVersionName(),
                AccountManager.getInstance().isPaid() ? "paid" : "noPaid"))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Logger2.i("FirebaseSdk", "subscribeToTopic Successed");
                    }
                });

        // The same version and paid pair without the union code, for example "V_noPaid".
        FirebaseMessaging.getInstance().subscribeToTopic(String.format("%s_%s",
                HeaderUtil.getVersionName(),
                AccountManager.getInstance().isPaid() ? "paid" : "noPaid"))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Logger2.i("FirebaseSdk", "subscribeChanelToTopic Successed");
                    }
                });

        // Union code plus paid state, for example "U_paid".
        FirebaseMessaging.getInstance().subscribeToTopic(String.format("%s_%s",
                unionCode,
                AccountManager.getInstance().isPaid() ? "paid" : "noPaid"))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Logger2.i("FirebaseSdk", "subscribeChanelToTopic Successed");
                    }
                });

        // Each call subscribes to exactly one of vip or noVip, and below, one of paid or noPaid.
        FirebaseMessaging.getInstance()
                .subscribeToTopic(AccountManager.getInstance().isVip() ? "vip" : "noVip")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Logger2.i("FirebaseSdk", "subscribeToTopic Successed");
                    }
                });

        FirebaseMessaging.getInstance()
                .subscribeToTopic(AccountManager.getInstance().isPaid() ? "paid" : "noPaid")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Logger2.i("FirebaseSdk", "subscribeChanelToTopic Successed");
                    }
                });

        // The topic is the channel string exactly as AppUtils returns it for the app context.
        FirebaseMessaging.getInstance()
                .subscribeToTopic(app.util.AppUtils.getChannel(AppContext.getContext()))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Logger2.i("FirebaseSdk", "subscribeChanelToTopic Successed");
                    }
                });
    }


    public static void uploadPushToken(String token) {
        // For a logged-out user, neither IMKit nor the server receives the token.
        if (!UserCenter.isLoggedIn()) {
            return;
        }
        // IMKit receives the token on every call, even when the server post is skipped below.
        IMKit.INSTANCE.uploadOfflinePushToken(token);
        // After one successful post, a different token passed later is not sent to the server
        // while the flag stays true.
        if (!AppContext.isTokenUploaded()) {
            UserRequests.postPushMessageToken(token, new ResponseCallback<Boolean>() {
                @Override
                public void onResponse(Boolean result) {
                    Logger2.i("FirebaseSdk", "postPushMessageToken result "+result);
                    // The flag is set only when the server reports success, so later calls retry
                    // the server post otherwise.
                    if (Boolean.TRUE.equals(result)) {
                        AppContext.setTokenUploaded(true);
                    }
                }
            });
        }
    }
}
