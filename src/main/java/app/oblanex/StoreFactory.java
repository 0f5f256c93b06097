/*
 * Builds a PackService (mode 0) or an Installer (mode 1) from injected providers, and the trailing
 * byte[] marks the Installer constructor. The storeProvider and executorProvider fields change
 * meaning between the two graphs, and get casts their results to match. In both graphs the asset
 * pack service is passed on as a Lazy wrapper.
 */
package app.oblanex;

import common.Lazy;
import app.play.protocol.ScopedProvider;
import app.play.protocol.ValueProvider;

import java.util.concurrent.Executor;

// Factory for PackService (mode 0) or Installer (mode 1).
public final class StoreFactory implements ValueProvider {
    public final ValueProvider optionsProvider;
    public final ValueProvider assetPackServiceProvider;
    public final ValueProvider storeProvider;
    public final ValueProvider executorProvider;
    public final int mode;

    /**
     * PackService graph: storeProvider holds the Settings2 and executorProvider the Executor.
     */
    public StoreFactory(
            ValueProvider<ApiOptionsBase> options,
            ValueProvider<AssetPackService> assetPackServiceProvider,
            ValueProvider<Settings2> settingsProvider,
            ValueProvider<Executor> executorProvider) {
        this.mode = 0;
        this.optionsProvider = options;
        this.assetPackServiceProvider = assetPackServiceProvider;
        this.storeProvider = settingsProvider;
        this.executorProvider = executorProvider;
    }

    // Installer graph.
    public StoreFactory(
            ValueProvider<ApiOptionsBase> options,
            ValueProvider<AssetPackService> assetPackServiceProvider,
            ValueProvider<PackStore> storeProvider,
            ValueProvider<Settings2> settingsProvider,
            byte[] providerMarker) {
        // Here storeProvider holds the PackStore and executorProvider holds the Settings2, despite
        // its name.
        this.mode = 1;
        this.optionsProvider = options;
        this.assetPackServiceProvider = assetPackServiceProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        if (mode != 0) {
            Object options = optionsProvider.get();
            Lazy<AssetPackService> service =
                    ScopedProvider.lazy(assetPackServiceProvider);
            // In the Installer graph the PackStore is also passed as a Lazy, while the settings
            // are resolved now.
            Lazy<PackStore> store =
                    ScopedProvider.lazy(storeProvider);
            Object settings = executorProvider.get();
            return new Installer(
                    (ApiOptionsBase) options, service, store, (Settings2) settings);
        }
        Object options = optionsProvider.get();
        Lazy<AssetPackService> service =
                ScopedProvider.lazy(assetPackServiceProvider);
        Object store = storeProvider.get();
        // In the PackService graph the executor is the Lazy-wrapped dependency, and the settings
        // come from storeProvider.
        Lazy<Executor> executor =
                ScopedProvider.lazy(executorProvider);
        return new PackService(
                (ApiOptionsBase) options, service, (Settings2) store, executor);
    }
}
