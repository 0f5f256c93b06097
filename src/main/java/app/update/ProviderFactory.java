/*
 * One class serves as four different providers. Which constructor is used, chosen by the type of
 * the unused null array argument, fixes providerId, and get() switches on it. Ids 1 and 2 read the
 * context through ExternalFailureCallback and build an AssetPackHelper or a StorageSizeCalculator.
 * Id 0 returns the CacheUtils from its provider after CheckUtils.verify. Id 3 builds a
 * PlayCoreHelper from any Context provider.
 */
package app.update;

import android.content.Context;

import app.play.core.PlayCoreHelper;
import app.play.protocol.CheckUtils;
import app.play.protocol.ValueProvider;

public final class ProviderFactory implements ValueProvider {
    public final ValueProvider provider;
    // Chosen by the constructor; selects which object get() builds.
    public final int providerId;

    /**
     * The array parameter only selects this overload; its value is never read.
     */
    public ProviderFactory(ValueProvider<Context> provider1, byte[] b) {
        this.providerId = 1;
        this.provider = provider1;
    }

	public ProviderFactory(ValueProvider<Context> provider1, char[] c) {
        this.providerId = 2;
        this.provider = provider1;
    }

	public ProviderFactory(ValueProvider<Context> provider1, short[] s) {
        this.providerId = 3;
        this.provider = provider1;
    }

	/**
	 * Uses the short[] overload, so the result has providerId 3 and builds a PlayCoreHelper.
	 */
	public static ProviderFactory create(ValueProvider<Context> provider1) {
        return new ProviderFactory(provider1, (short[]) null);
    }

	public ProviderFactory(ValueProvider<CacheUtils> provider1) {
        this.providerId = 0;
        this.provider = provider1;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 1: {
                // This cast requires the provider to be an ExternalFailureCallback, or get()
                // throws ClassCastException. The same holds for case 2.
                Context context = ((ExternalFailureCallback) provider).get();
				return new AssetPackHelper(context);
            }

            case 2: {
                Context context = ((ExternalFailureCallback) provider).get();
				return new StorageSizeCalculator(context);
            }

            case 0: {
                // Returns the same object that came from the wrapped provider, not a new one.
                CacheUtils cacheutils = (CacheUtils) provider.get();
				CheckUtils.verify(cacheutils);
				return cacheutils;
            }

            // The constructors set providerId only to 0 through 3, so the default label shares
            // this branch but is not reached.
            case 3:
            default: {
                // Unlike cases 1 and 2, this case reads through the generic get(), so any
                // ValueProvider<Context> works here.
                Context context = (Context) provider.get();
				return new PlayCoreHelper(context);
            }
        }
    }
}
