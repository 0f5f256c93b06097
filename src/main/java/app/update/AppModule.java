package app.update;

import android.content.Context;

/**
 * The context that AppUpdateComponent builds its objects with.
 */
public final class AppModule {
    public final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }
}
