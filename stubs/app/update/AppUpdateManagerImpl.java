/*
 * Stand-in for Play Core's in-app update client (the Play Store's update service can't be had here): asked for this app's update info, it answers that no update is available.
 */
package app.update;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

import app.play.protocol.ContextSupplier;

public final class AppUpdateManagerImpl {
    public final ContextSupplier state = new ContextSupplier("AppUpdateService");
    public final Context context;
    public final StorageSizeCalculator storageSizeCalculator;

    public AppUpdateManagerImpl(Context context, StorageSizeCalculator storageSizeCalculator) {
        this.context = context;
        this.storageSizeCalculator = storageSizeCalculator;
    }

    public final Task<AppUpdateInfo> requestUpdateInfo(String packageName) {
        return Tasks.forResult(AppUpdateInfo.create(packageName, 0, UpdateAvailability.UPDATE_NOT_AVAILABLE, 0, null, 0, 0, 0, 0,
                storageSizeCalculator.getAssetPackStorageSize(), null, null, null, null));
    }
}
