/*
 * Supplies a context to providers that need one. Every get reads the context from the AppModule
 * again instead of keeping its own copy.
 */
package app.update;

import android.content.Context;

import app.play.protocol.CheckUtils;
import app.play.protocol.ValueProvider;

/**
 * Provides the context of AppUpdateComponent's AppModule.
 */
public final class ExternalFailureCallback implements ValueProvider<Context> {
    public final AppModule appModule;

    public ExternalFailureCallback(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public final Context get() {
        // The context is passed through CheckUtils.checkNotNull before it is returned.
        return CheckUtils.checkNotNull(appModule.getContext());
    }
}
