/*
 * Serves update info and starts update flows for this app. getAppUpdateInfo asks the service
 * client about the app's own package. startUpdateFlowForResult asks the given info for a pending
 * intent of the requested type and starts it for a result only when one exists.
 */
package app.update;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;

/**
 * The in-app update manager that AppUpdateComponent hands out: update info comes from the update
 * service client; a flow starts only for an update that is available.
 */
public final class CacheUtils implements AppUpdateManager {
    public final AppUpdateManagerImpl service;
    public final AssetPackHelper listenerRegistry;
    public final Context context;

    public CacheUtils(AppUpdateManagerImpl service, AssetPackHelper listenerRegistry, Context context) {
        this.service = service;
        this.listenerRegistry = listenerRegistry;
        this.context = context;
    }

    @Override
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return service.requestUpdateInfo(context.getPackageName());
    }

    @Override
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // The options carry the requested update type, with the flag set to false.
        PendingIntent intent = appUpdateInfo.getIntentForUpdateType(new PriceHelper(appUpdateType, false));
        // A null intent means the info offers no flow of that type. The method then returns false
        // without starting anything.
        if (intent == null) {
            return false;
        }
        // The result comes back to the given activity under requestCode.
        new ActivityIntentStarter(activity).startIntentSenderForResult(intent.getIntentSender(), requestCode, null, 0, 0, 0, null);
        return true;
    }
}
