/*
 * Drives Play in-app updates with the immediate flow. startUpdate launches the flow when an update
 * is available, resumeUpdate relaunches it while an app-started update is still in progress, and
 * onActivityResult receives the outcome. All three use request code 16, which ties each flow
 * launch to its activity result. Each start call creates a fresh AppUpdateManager and acts only
 * inside the success listener of the update-info request.
 */
package app.integration;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import app.update.AppUpdateManager;
import app.update.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import app.log.Logger2;

public class AppUpdateHelper {

    public static void startUpdate(Activity activity) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity.getApplicationContext());
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Any other availability state does nothing, and a failed info request has no listener
            // here, so nothing happens then either.
            if (appUpdateInfo.getUpdateAvailability()
                    == UpdateAvailability.UPDATE_AVAILABLE) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            activity,
                            16);

                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void resumeUpdate(Activity activity) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity.getApplicationContext());
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Shows the immediate flow again when an update started by the app has not finished,
            // for example after the user left the update screen.
            if (appUpdateInfo.getUpdateAvailability()
                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            activity,
                            16);

                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 16 is examined, matching the code both start methods pass; other
        // requests are ignored here.
        if (requestCode == 16) {
            // Any result other than RESULT_OK is only logged and the flow is not
            // restarted here.
            if (resultCode != Activity.RESULT_OK) {
                Logger2.i("AppUpdateSdk", "Update flow failed! Result code: " + resultCode);
            }
        }
    }

}
