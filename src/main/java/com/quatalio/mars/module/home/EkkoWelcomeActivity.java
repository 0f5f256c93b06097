/*
 * Decides where the app goes at launch, shown over the splash layout. onCreate checks for an
 * active session and, failing that, tries a silent password login with saved credentials. Both
 * paths lead to fetchMainInfo and then skipToHome. Missing credentials, an error response or a
 * network failure lead to skipToLogin instead. skipToHome tries an incoming deep link first, then
 * notification extras, and only then opens the main screen. Each exit path calls finish so this
 * activity leaves the back stack.
 */
package com.quatalio.mars.module.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.base.BaseActivity;
import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.user.LoginUser;
import com.quatalio.mars.data.model.user.MainInfoResponse;
import com.quatalio.mars.databinding.ActivitySplashBinding;
import com.quatalio.mars.module.chat.EkkoChatActivity;
import com.quatalio.mars.module.user.account.EkkoLoginActivity;
import com.quatalio.mars.module.user.account.LoginFragment;

import kotlin.Triple;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;

import app.util.AppUtils;

import io.reactivex.schedulers.Schedulers;

import app.callback.ResponseCallback;

import kotlin.text.StringsKt;

import app.http.RetrofitFactory;

import app.network.AccountApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.gyf.immersionbar.ImmersionBar;

import com.uber.autodispose.ObservableSubscribeProxy;

import app.network.ResponseChecker;

public final class EkkoWelcomeActivity extends BaseActivity {
    private ActivitySplashBinding activitySplashBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The immersion bar is set up before the layout is inflated and attached.
        ImmersionBar viewUtils = ImmersionBar.with(this);
        viewUtils.init();
        activitySplashBinding = ActivitySplashBinding.inflate(LayoutInflater.from(this));
        setContentView(activitySplashBinding.getRoot());
        // A live session skips the login request entirely and goes straight to loading main info.
        if (UserCenter.Companion.isLoggedIn()) {
            fetchMainInfo();
            return;
        } else {
            String credentials = AppUtils.loadCredentials(this.getApplicationContext());
            Triple<String, String, String> userIdAndPwd = AppUtils.parseCredentials(credentials);
            // A null parse result means there is no usable saved login, so the user is sent to the
            // login screen.
            if (userIdAndPwd != null) {
                loginWithPwd(userIdAndPwd.getFirst(), userIdAndPwd.getSecond(), userIdAndPwd.getThird());
            } else {
                skipToLogin();
            }
        }
    }

    private void loginWithPwd(String name, String area, String password) {
        AccountApi accountApi = RetrofitFactory.getRetrofit().create(AccountApi.class);
        // The request runs on the io scheduler and delivers on the main thread, because both
        // callbacks start activities. The subscription's lifetime comes from the scope
        // bindAutoDispose supplies.
        ObservableSubscribeProxy observer = accountApi.login(name, area, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindAutoDispose());
        observer.subscribe(new Consumer<ApiResponse<LoginUser>>() {
            @Override
            public void accept(ApiResponse<LoginUser> apiResponse) throws Exception {
                if (!ResponseChecker.isError(apiResponse)) {
                    LoginUser loginUser = apiResponse.getData();
                    // The user is stored before main info is requested, so UserCenter already
                    // holds the new session when loadMainInfo runs.
                    UserCenter.Companion.getInstance().saveLoginUser(loginUser);
                    fetchMainInfo();
                } else {
                    // An error response and a thrown error (below) both fall back to manual login.
                    skipToLogin();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                skipToLogin();
            }
        });
    }

    private void fetchMainInfo() {
        UserCenter userCenter = UserCenter.Companion.getInstance();
        // Only onResponse is handled here, so moving to the home screen waits for that callback.
        userCenter.loadMainInfo(new ResponseCallback<MainInfoResponse>() {
            @Override
            public void onResponse(MainInfoResponse response) {
                skipToHome();
            }
        });
    }

    /**
     * A deep link wins over notification extras, and the main screen opens only when neither
     * applied. Every branch finishes this activity.
     */
    private void skipToHome() {
        if (handleDeeplink()) {
            finish();
            return;
        }
        if (handleFCMNotificationIntent()) {
            finish();
            return;
        }
        EkkoMainActivity.Companion.start(this, null);
        finish();
    }

    /**
     * Returns true only for an ACTION_VIEW intent whose data URI has the scheme exactly "ekko".
     * The URI is re-sent as a fresh view intent so whichever activity handles it opens.
     */
    private boolean handleDeeplink() {
        Intent intent = this.getIntent();
        String action = intent.getAction();
        if (action != null && action.equals(Intent.ACTION_VIEW) && intent.getData() != null) {
            Uri deeplink = intent.getData();
            if ("ekko".equals(deeplink.getScheme())) {
                Intent skipIntent = new Intent(Intent.ACTION_VIEW, intent.getData());
                startActivity(skipIntent);
                return true;
            }
        }
        return false;
    }

    private boolean handleFCMNotificationIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Handles ACTION_MAIN intents that carry extras; any other intent returns false.
        if (action != null && action.equals(Intent.ACTION_MAIN) && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            String uri = null;
            if (bundle != null) {
                uri = bundle.getString("uri");
            }
            // A "uri" extra beginning with "ekko" (case-sensitive, since ignoreCase is false) is
            // opened directly as a view intent.
            if (uri != null && StringsKt.startsWith(uri, "ekko", false)) {
                Uri destUri = Uri.parse(uri);
                Uri.Builder builder = destUri.buildUpon();
                Uri deeplink = builder.build();
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, deeplink);
                startActivity(viewIntent);
                return true;
            }

            String extra = intent.getExtras().getString("ext");
            // Otherwise, an "ext" extra wrapped in braces is parsed as JSON, and its entity's
            // sender and nickName are turned into a chat URI.
            if (extra != null && StringsKt.startsWith(extra, "{", false)
                    && StringsKt.endsWith(extra, "}", false)) {
                try {
                    JSONObject ext = new JSONObject(extra);
                    JSONObject entity = ext.optJSONObject("entity");
                    String sender = entity.optString("sender");
                    String nickName = entity.optString("nickName");
                    // An empty nickName falls back to the sender id, so the chat URI gets the
                    // sender as its display name.
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = sender;
                    }
                    Uri path = EkkoChatActivity.Companion.buildUri(sender, nickName, null);
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, path);
                    startActivity(viewIntent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private void skipToLogin() {
        Intent intent = this.getIntent();
        // The launch URI, which may be null, is handed to the login screen along with the fixed
        // fragment argument.
        Uri data = intent.getData();

        EkkoLoginActivity.Companion.start(this, data, LoginFragment.createArgument("SplashActivity"));
        finish();
    }

    public final ActivitySplashBinding getActivitySplashBinding() {
        return activitySplashBinding;
    }

    public final void setActivitySplashBinding(ActivitySplashBinding activitySplashBinding) {
        this.activitySplashBinding = activitySplashBinding;
    }
}
