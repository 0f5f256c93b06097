/*
 * Supplies one of four objects from a single wrapped provider. The type of the unused array
 * chooses the variant: no array builds a Downloader, byte[] a Cleaner, char[] a FileStore and
 * short[] a Verifier. Every call to get builds a new instance.
 */
package app.oblanex;

import android.content.Context;

import common.Lazy;
import app.play.protocol.ScopedProvider;
import app.play.protocol.ValueProvider;

// Factory for Downloader, Cleaner, FileStore or Verifier; the array parameter
// only selects the constructor.
public final class DependencyFactory implements ValueProvider {
    public final ValueProvider provider;
    public final int variant;

    public DependencyFactory(ValueProvider<ApiOptionsBase> p) {
        this.variant = 0;
        this.provider = p;
    }

    public DependencyFactory(ValueProvider<AssetPackService> p, byte[] ignored) {
        this.variant = 1;
        this.provider = p;
    }

    public DependencyFactory(ValueProvider<Context> p, char[] ignored) {
        this.variant = 2;
        this.provider = p;
    }

    public DependencyFactory(ValueProvider<ApiOptionsBase> p, short[] ignored) {
        this.variant = 3;
        this.provider = p;
    }

    @Override
    public final Object get() {
        switch (variant) {
            case 0:
                Object downloaderOptions = provider.get();
                return new Downloader((ApiOptionsBase) downloaderOptions);
            case 1:
                Lazy<AssetPackService> lazy =
                        ScopedProvider.lazy(provider);
                return new Cleaner(lazy);
            case 2:
                // This branch needs the provider to be a ContextProvider; any other provider makes
                // the cast throw ClassCastException.
                Context context = ((ContextProvider) provider).get();
                return new FileStore(context);
            case 3:
            // Variant 3 and any other value fall through to the Verifier branch.
            default:
                Object verifierOptions = provider.get();
                return new Verifier((ApiOptionsBase) verifierOptions);
        }
    }
}
