package app.update;

import android.content.Context;

/**
 * Creates the app's in-app update manager through AppUpdateComponent. Its update service client
 * (AppUpdateManagerImpl, a stand-in: the Play Store can't be had here) says that no update is
 * available, so no update flow starts.
 */
public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateComponent(new AppModule(context.getApplicationContext())).getUpdateManager();
    }
}
