/*
 * Builds a ManagerInternal (variant 0) or a PackManagerImpl (variant 1) from injected providers;
 * the trailing byte[] only selects the second constructor. Both graphs share the six provider
 * fields with different contents, so get reads each field with the meaning set by whichever
 * constructor ran. For PackManagerImpl it also works out the root directory from an optional path
 * and the app's external files directory.
 */
package app.oblanex;

import android.content.Context;

import common.Lazy;
import app.play.protocol.ScopedProvider;
import app.play.protocol.ValueProvider;
import locations.PackLocationsApi;

import java.io.File;
import java.util.concurrent.Executor;

// Factory for ManagerInternal (variant 0) or PackManagerImpl (variant 1).
public final class ServiceFactory2 implements ValueProvider {
    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;
    public final ValueProvider cacheProvider;
    public final ValueProvider executorProvider;
    public final ValueProvider listenerProvider;
    public final ValueProvider sessionProvider;
    /**
     * 0 builds ManagerInternal; any other value builds PackManagerImpl.
     */
    public final int variant;

    // ManagerInternal graph.
    public ServiceFactory2(
            ValueProvider<ApiOptionsBase> apiOptionsProvider,
            ValueProvider<AssetPackService> assetPackServiceProvider,
            ValueProvider<PackService> packServiceProvider,
            ValueProvider<Executor> executorProvider,
            ValueProvider<Settings2> settingsProvider,
            ValueProvider<PackLocationsApi> locationsApiProvider) {
        // cacheProvider holds the PackService and listenerProvider the Settings2; the other fields
        // hold what their argument names say.
        this.variant = 0;
        this.firstProvider = apiOptionsProvider;
        this.secondProvider = assetPackServiceProvider;
        this.cacheProvider = packServiceProvider;
        this.executorProvider = executorProvider;
        this.listenerProvider = settingsProvider;
        this.sessionProvider = locationsApiProvider;
    }

    // PackManagerImpl graph.
    public ServiceFactory2(
            ValueProvider<String> pathProvider,
            ValueProvider<PackStore> packStoreProvider,
            ValueProvider<Settings2> settingsProvider,
            ValueProvider<Context> contextProvider,
            ValueProvider<FileStore> fileStoreProvider,
            ValueProvider<Executor> ioExecutorProvider,
            byte[] ignored) {
        // Fields take new roles here: sessionProvider holds the path, secondProvider the
        // PackStore, listenerProvider the Settings2, executorProvider the Context, cacheProvider
        // the FileStore and firstProvider the IO executor.
        this.variant = 1;
        this.sessionProvider = pathProvider;
        this.secondProvider = packStoreProvider;
        this.listenerProvider = settingsProvider;
        this.executorProvider = contextProvider;
        this.cacheProvider = fileStoreProvider;
        this.firstProvider = ioExecutorProvider;
    }

    @Override
    public final Object get() {
        if (variant != 0) {
            String pathOverride = (String) sessionProvider.get();
            Object packStore = secondProvider.get();
            Object settings = listenerProvider.get();
            // The Context provider must be a ContextProvider, or the cast throws
            // ClassCastException.
            Context ctx = ((ContextProvider) executorProvider).get();
            Object fileStore = cacheProvider.get();
            Lazy<Executor> ioExecutor =
                    ScopedProvider.lazy(firstProvider);
            Object logger = PackManagerImpl.logger;
            File root;
            // A non-null path is taken relative to the external files directory, so "packs" gives
            // that directory's packs child as root. A null path uses the external files directory
            // itself.
            if (pathOverride != null) {
                File externalFilesDir = ctx.getExternalFilesDir(null);
                root = new File(externalFilesDir, pathOverride);
            } else {
                root = ctx.getExternalFilesDir(null);
            }
            return new PackManagerImpl(
                    root, (PackStore) packStore, (Settings2) settings, ctx, (FileStore) fileStore,
                    ioExecutor);
        }
        Object options = firstProvider.get();
        Lazy<AssetPackService> service2 =
                ScopedProvider.lazy(secondProvider);
        Object store = cacheProvider.get();
        Lazy<Executor> executor =
                ScopedProvider.lazy(executorProvider);
        Object settings = listenerProvider.get();
        // The locations API is resolved now, while the service and the executor are passed on as
        // Lazy wrappers.
        PackLocationsApi locationsApi = (PackLocationsApi) sessionProvider.get();
        return new ManagerInternal(
                (ApiOptionsBase) options, service2, (PackService) store, executor,
                (Settings2) settings, locationsApi);
    }
}
