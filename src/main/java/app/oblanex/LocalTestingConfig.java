/*
 * Wraps a Context for injection. The static lookup takes its own Context argument and never reads
 * the held one.
 */
package app.oblanex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Holds the application context and reads the local testing directory
 * from the application's manifest meta-data.
 */
public final class LocalTestingConfig {
    public final Context context;

    public LocalTestingConfig(Context context) {
        this.context = context;
    }

    @Nullable
    public static String getLocalTestingDir(Context context) {
        Bundle metaData;
        // A package that cannot be found and a missing meta-data bundle both return null, and so
        // does a bundle without the local_testing_dir key, so callers must handle null in all
        // three cases.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (metaData == null) return null;
        return metaData.getString("local_testing_dir");
    }

    public final Context getContext() {
        return context;
    }
}
