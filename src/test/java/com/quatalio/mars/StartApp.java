package com.quatalio.mars;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quatalio.mars.module.user.account.EkkoLoginActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric creates the application the manifest names, launches the
 * manifest's launcher activity, lets its start-up run, follows every activity it starts, prints the
 * activity and fragments showing and saves a PNG of each screen under target/screens/. With
 * -Dekko.signin.google.id=<id> it signs in on the sign-in screen as a user does (policy box, Google).
 * Not a test of its own: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("application: " + context.getClass().getName());
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        boolean signIn = System.getProperty("ekko.signin.google.id") != null;
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            report(activity, screen);
            intent = signIn && activity instanceof EkkoLoginActivity ? app.googleSignIn(activity, System.getProperty("ekko.signin.google.id")) : AppDriver.nextStarted(activity);
        }
    }

    static void report(Activity activity, int screen) throws Exception {
        System.out.println("screen " + screen + ": activity " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("  fragment " + f.getClass().getName());
            }
        }
        File file = AppDriver.snap(activity, screen + "-" + activity.getClass().getSimpleName());
        if (file == null) return;
        System.out.println("  saved " + file);
    }
}
