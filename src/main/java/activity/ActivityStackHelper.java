package activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import lifecycle.ActivityLifecycleHook;

/**
 * Queries and finishes activities of the stack that ActivityLifecycleHook keeps.
 */
public final class ActivityStackHelper {

    private ActivityStackHelper() {
    }

    private static List<Activity> snapshot() {
        synchronized (ActivityLifecycleHook.activities) {
            return new ArrayList<>(ActivityLifecycleHook.activities);
        }
    }

    /**
     * @return whether an activity of that class is alive (created and not finishing)
     */
    public static boolean isActivityOpen(Class<? extends Activity> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every live activity of that class.
     */
    public static void finishActivity(Class<? extends Activity> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
