package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.context.AppContext;

/**
 * Registered by EkkoApplication. Keeps the stack of live activities, oldest first, and tells
 * AppContext when no activity of the app is started (the app is in the background).
 */
public final class ActivityLifecycleHook implements Application.ActivityLifecycleCallbacks {

    public static final List<Activity> activities = new ArrayList<>();

    public static int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (activities) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        AppContext.setInBackground(false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A configuration change stops and restarts the activity; it does not count as going to
        // the background.
        if (startedCount > 0) startedCount--;
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            AppContext.setInBackground(true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }
}
