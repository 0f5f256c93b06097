/*
 * Stand-in for Play Core's in-app update client (the Play Store's update service can't be had here).
 * The setting ekko.playcore.update (a system property) names the update the store holds for this
 * app: "<versionCode>" an update available, "<versionCode>:in_progress" an immediate update the app
 * has started. Without it, no update is available. The immediate flow opens the store's page.
 */
package app.update;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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
        String update = System.getProperty("ekko.playcore.update");
        if (update == null) {
            return Tasks.forResult(AppUpdateInfo.create(packageName, 0, UpdateAvailability.UPDATE_NOT_AVAILABLE, 0, null, 0, 0, 0, 0,
                    storageSizeCalculator.getAssetPackStorageSize(), null, null, null, null));
        }
        String[] parts = update.split(":");
        int availability = parts.length > 1 && parts[1].equals("in_progress")
                ? UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS : UpdateAvailability.UPDATE_AVAILABLE;
        PendingIntent store = PendingIntent.getActivity(context, 0,
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forResult(AppUpdateInfo.create(packageName, Integer.parseInt(parts[0]), availability, 0, null, 0, 0, 0, 0,
                storageSizeCalculator.getAssetPackStorageSize(), store, null, null, null));
    }
}
