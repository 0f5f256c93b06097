/*
 * Initializes the context holder first. It then installs MultiDex only on API levels below 23 (M);
 * newer levels skip that step.
 */
package app.startup;

import android.content.Context;
import android.os.Build;

import context.ContextInitializer;
import androidx.multidex.MultiDex;

public class StartupInitializer {
    public static void initialize(Context context) {
        ContextInitializer.initialize(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MultiDex.install(context);
        }
    }
}
