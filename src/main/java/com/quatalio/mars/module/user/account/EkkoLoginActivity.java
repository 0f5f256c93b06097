/*
 * Login screen that hosts a LoginFragment and hands it the launching intent's extras. Callers use
 * launch or Companion.start, which build the intent from a required Bundle and an optional data
 * Uri.
 */
package com.quatalio.mars.module.user.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quatalio.mars.base.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EkkoLoginActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    @Override
    @NonNull
    public Fragment createFragment() {
        LoginFragment.Companion loginFragmentFactory = LoginFragment.Companion;
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // The extras are passed whole, so every key given to Companion.start reaches
        // LoginFragment.newInstance.
        return loginFragmentFactory.newInstance(intent.getExtras());
    }

    /**
     * An empty body, so this screen sets no status-bar color of its own.
     */
    @Override
    public void setStatusBarColor() {
    }

    public static final void launch( Context context, Uri data,  Bundle bundle) {
        Companion.start(context, data, bundle);
    }

    public static final class Companion {
        public Companion() {
        }

        public final void start( Context context,  Uri data,  Bundle bundle) {
            Intrinsics.checkNotNullParameter(context, "context");
            // bundle must not be null, because its "from" value is read below.
            Intrinsics.checkNotNullParameter(bundle, "bundle");

            Intent intent = new Intent(context, EkkoLoginActivity.class);
            // data is optional; without it the intent carries extras only.
            if (data != null) {
                intent.setData(data);
            }
            intent.putExtras(bundle);

            // Unless launched from the splash screen, FLAG_ACTIVITY_NEW_TASK and
            // FLAG_ACTIVITY_CLEAR_TASK clear the existing task, so back cannot return to
            // earlier screens.
            if (!Intrinsics.areEqual(bundle.getString("from"), "SplashActivity")) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        }

        public /* synthetic */ Companion( DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
