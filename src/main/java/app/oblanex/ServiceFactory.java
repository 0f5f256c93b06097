/*
 * A ValueProvider with two modes set by the constructor: kind 0 takes one value from each of three
 * providers and builds a Notifier, while kind 1 returns one of two AssetPackService candidates
 * depending on the Context. In kind 1 the fields change roles: thirdProvider supplies the Context,
 * secondProvider and firstProvider the candidates.
 */
package app.oblanex;

import android.content.Context;

import app.play.protocol.CheckUtils;
import app.play.protocol.Provider;
import app.play.protocol.ScopedProvider;
import app.play.protocol.ValueProvider;

public final class ServiceFactory implements ValueProvider {

    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;
    public final ValueProvider thirdProvider;
    public final int kind;

    public ServiceFactory(ValueProvider<PackService> actionProvider1,
                   ValueProvider<PackManager> actionProvider2,
                   ValueProvider<Cleaner> actionProvider3) {
        kind = 0;
        this.firstProvider = actionProvider1;
        this.secondProvider = actionProvider2;
        this.thirdProvider = actionProvider3;
    }

    public ServiceFactory(ValueProvider<Context> contextProvider, ValueProvider<PrefsUtils> prefsUtilsProvider, ValueProvider<PackManagerImpl> finsky, byte[] bytes) {
        kind = 1;
        this.thirdProvider = contextProvider;
        this.secondProvider = prefsUtilsProvider;
        this.firstProvider = finsky;
    }

    @Override
    public final Object get() {

        if (kind != 0) {
            // In kind 1 thirdProvider must be a ContextProvider, or this cast throws
            // ClassCastException.
            Context context = ((ContextProvider) this.thirdProvider).get();

            // With a null local testing dir secondProvider's value is returned, otherwise
            // firstProvider's; only the chosen lazy wrapper has get called.
            Provider secondLazy = ScopedProvider.lazy(this.secondProvider);
            Provider firstLazy = ScopedProvider.lazy(this.firstProvider);

            // The implementation depends on whether a local testing config is present.
            AssetPackService service = (AssetPackService) (LocalTestingConfig.getLocalTestingDir(context) == null ? secondLazy.get() : firstLazy.get());
            CheckUtils.checkNotNull(service);
            return service;
        }

        // Providers are queried first, second, third, matching Notifier's parameter order.
        Object firstValue = this.firstProvider.get();
        Object secondValue = this.secondProvider.get();
        Object thirdValue = this.thirdProvider.get();
        return new Notifier((PackService) firstValue, (PackManager) secondValue, (Cleaner) thirdValue);
    }
}
