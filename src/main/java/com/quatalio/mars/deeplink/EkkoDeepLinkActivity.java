package com.quatalio.mars.deeplink;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.deeplinkdispatch.DeepLinkHandler;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.module.home.EkkoWelcomeActivity;

import app.deeplink.AppDeepLinkDelegate;
import app.deeplink.AppDeepLinkModule;
import app.deeplink.AppDeepLinkRegistry;

/**
 * Routes incoming deep links through the generated delegate, or forwards
 * the link to the welcome screen when the user center check fails.
 */
@DeepLinkHandler({ AppDeepLinkModule.class })
public final class EkkoDeepLinkActivity extends AppCompatActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no user is signed in, the link is not dispatched. It is forwarded to the welcome
        // screen with the same URI as data.
        if(!UserCenter.Companion.isLoggedIn()){
            Intent intent = new Intent(this, EkkoWelcomeActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(getIntent().getData());
            startActivity(intent);
            finish();
        } else {
            // Matches the incoming intent's URI against the generated registry and starts the
            // Intent built by the matching handler.
            new AppDeepLinkDelegate(new AppDeepLinkRegistry()).dispatchFrom(this);
            // Both branches finish, so this activity is never left on the back stack.
            finish();
        }
    }

    @Override public void onStart() {
        super.onStart();
        setVisible(true);
    }
}
