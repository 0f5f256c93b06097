package context;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Sets up the process-wide application context that app.context.AppContext hands out.
 */
public final class ContextInitializer {
    private ContextInitializer() {
    }

    public static void initialize(Context context) {
        Utils.init((Application) context.getApplicationContext());
    }
}
