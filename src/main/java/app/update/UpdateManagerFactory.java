/*
 * Builds a CacheUtils update manager from three providers: the service client, the listener
 * registry and the context.
 */
package app.update;

import android.content.Context;

import app.play.protocol.ValueProvider;

/**
 * Builds the CacheUtils update manager from the update service client, the listener registry and
 * the context.
 */
public final class UpdateManagerFactory implements ValueProvider<CacheUtils> {
    public final ValueProvider<AppUpdateManagerImpl> serviceProvider;
    public final ValueProvider<AssetPackHelper> registryProvider;
    public final ValueProvider<Context> contextProvider;

    public UpdateManagerFactory(ValueProvider<AppUpdateManagerImpl> serviceProvider, ValueProvider<AssetPackHelper> registryProvider,
            ValueProvider<Context> contextProvider) {
        this.serviceProvider = serviceProvider;
        this.registryProvider = registryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final CacheUtils get() {
        // Each get makes a new CacheUtils and nothing is cached. The providers are called in
        // argument order: service, then registry, then context. Any of them failing stops the
        // build.
        return new CacheUtils(serviceProvider.get(), registryProvider.get(), contextProvider.get());
    }
}
