/*
 * Builds either a ManagerCore (mode 0) or a PackStore (mode 1) from injected providers; the
 * constructor picks the graph, and the trailing byte[] only marks the PackStore one. Both
 * constructors fill the same eight provider fields but give them different contents, so a field's
 * name often does not match what it holds. get resolves most dependencies at once and wraps the
 * asset pack service, plus both executors for PackStore, in Lazy holders.
 */
package app.oblanex;

import android.content.Context;

import common.Lazy;
import app.play.protocol.ScopedProvider;
import app.play.protocol.ValueProvider;

import java.util.concurrent.Executor;

// Factory for ManagerCore (mode 0) or PackStore (mode 1).
public final class ManagerFactory implements ValueProvider {
    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;
    public final ValueProvider sessionProvider;
    public final ValueProvider cacheProvider;
    public final ValueProvider executorProvider;
    public final ValueProvider listenerProvider;
    public final ValueProvider verifierProvider;
    public final ValueProvider notifierProvider;
    /**
     * 0 selects the ManagerCore graph in get, and any other value selects the PackStore graph.
     */
    public final int mode;

    // ManagerCore graph.
    public ManagerFactory(
            ValueProvider<PackService> packServiceProvider,
            ValueProvider<AssetPackService> assetPackServiceProvider,
            ValueProvider<Installer> installerProvider,
            ValueProvider<Verifier> verifierProvider,
            ValueProvider<Downloader> downloaderProvider,
            ValueProvider<ManagerInternal> managerInternalProvider,
            ValueProvider<Extractor2> extractorProvider,
            ValueProvider<Notifier> notifierProvider) {
        // Field names here follow neither the argument names nor their types: sessionProvider
        // holds the Installer, cacheProvider the Verifier, executorProvider the Downloader,
        // listenerProvider the ManagerInternal and verifierProvider the Extractor2.
        this.mode = 0;
        this.firstProvider = packServiceProvider;
        this.secondProvider = assetPackServiceProvider;
        this.sessionProvider = installerProvider;
        this.cacheProvider = verifierProvider;
        this.executorProvider = downloaderProvider;
        this.listenerProvider = managerInternalProvider;
        this.verifierProvider = extractorProvider;
        this.notifierProvider = notifierProvider;
    }

    // PackStore graph.
    public ManagerFactory(
            ValueProvider<Context> contextProvider,
            ValueProvider<PackService> packServiceProvider,
            ValueProvider<ManagerCore> cacheProvider,
            ValueProvider<AssetPackService> assetPackServiceProvider,
            ValueProvider<Settings2> settingsProvider,
            ValueProvider<IntentSink> intentSinkProvider,
            ValueProvider<Executor> executorProvider,
            ValueProvider<Executor> ioExecutorProvider,
            byte[] providerMarker) {
        // In this graph firstProvider holds the Context, verifierProvider the PackService,
        // notifierProvider the ManagerCore, executorProvider the Settings2, listenerProvider the
        // IntentSink, sessionProvider the main executor and cacheProvider the IO executor. get
        // reads the fields with this same mapping.
        this.mode = 1;
        this.firstProvider = contextProvider;
        this.verifierProvider = packServiceProvider;
        this.notifierProvider = cacheProvider;
        this.secondProvider = assetPackServiceProvider;
        this.executorProvider = settingsProvider;
        this.listenerProvider = intentSinkProvider;
        this.sessionProvider = executorProvider;
        this.cacheProvider = ioExecutorProvider;
    }

    @Override
    public final Object get() {
        if (mode != 0) {
            // The Context provider must be a ContextProvider, or the cast throws
            // ClassCastException.
            ContextProvider contextProvider = (ContextProvider) firstProvider;
            Context context = contextProvider.get();
            Object packService = verifierProvider.get();
            Object managerCore = notifierProvider.get();
            Lazy<AssetPackService> service =
                    ScopedProvider.lazy(secondProvider);
            Object settings = executorProvider.get();
            Object intentSink = listenerProvider.get();
            // sessionProvider and cacheProvider both supply Executors, and their order here
            // decides which one PackStore gets as the executor and which as the IO executor.
            Lazy<Executor> executor =
                    ScopedProvider.lazy(sessionProvider);
            Lazy<Executor> ioExecutor =
                    ScopedProvider.lazy(cacheProvider);
            return new PackStore(
                    context, (PackService) packService, (ManagerCore) managerCore, service,
                    (Settings2) settings, (IntentSink) intentSink, executor, ioExecutor);
        }
        Object packService = firstProvider.get();
        // Only the asset pack service is wrapped as a Lazy here; the other seven dependencies are
        // resolved now, before ManagerCore is built.
        Lazy<AssetPackService> assetPackService = ScopedProvider.lazy(secondProvider);
        Object installer = sessionProvider.get();
        Object verifier = cacheProvider.get();
        Object downloader = executorProvider.get();
        Object managerInternal = listenerProvider.get();
        Object extractor = verifierProvider.get();
        Object notifier = notifierProvider.get();
        return new ManagerCore(
                (PackService) packService, assetPackService, (Installer) installer,
                (Verifier) verifier, (Downloader) downloader, (ManagerInternal) managerInternal,
                (Extractor2) extractor, (Notifier) notifier);
    }
}
