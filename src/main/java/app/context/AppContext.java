package app.context;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. The application sets
 * it when it is created.
 */
public final class AppContext {
    private static Application application;

    private AppContext() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }
}
