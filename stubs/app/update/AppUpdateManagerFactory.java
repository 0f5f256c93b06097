/*
 * Stand-in for Play Core's in-app update service (the Play Store can't be had here): the app's
 * update info always says no update is available, so no update flow ever starts.
 */
package app.update;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        final String packageName = context.getPackageName();
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                return Tasks.forResult(AppUpdateInfo.create(packageName, 0, UpdateAvailability.UPDATE_NOT_AVAILABLE, 0,
                        null, 0, 0, 0, 0, 0, null, null, null, null));
            }

            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) {
                return false;
            }
        };
    }
}
