/*
 * Builds the provider graph for the update feature and exposes the finished AppUpdateManager.
 * ExternalFailureCallback, built from the module, supplies the Context. Every other provider is
 * wrapped in ScopedProvider.scoped and built from providers created earlier in the constructor, so
 * the statement order matters. A StorageSizeCalculator feeds AppUpdateManagerImpl. That, together
 * with an AssetPackHelper and the context, feeds UpdateManagerFactory. The resulting CacheUtils
 * finally becomes the update manager.
 */
package app.update;

import android.content.Context;

import app.play.protocol.ScopedProvider;
import app.play.protocol.ValueProvider;

public final class AppUpdateComponent {

	public ValueProvider<Context> contextProvider;
	public ValueProvider<CacheUtils> updateManagerCoreProvider;
	public ValueProvider<AppUpdateManager> updateManagerProvider;
	public ValueProvider<StorageSizeCalculator> storageSizeCalculatorProvider;
	public ValueProvider<AssetPackHelper> assetPackHelperProvider;
	public ValueProvider<AppUpdateManagerImpl> appUpdateManagerProvider;

	public AppUpdateComponent(AppModule appModule) {
		ExternalFailureCallback externalfailurecallback = new ExternalFailureCallback(appModule);
		this.contextProvider = externalfailurecallback;
		// The null char[] only picks the ProviderFactory constructor that sets providerId 2, so
		// its get() builds a StorageSizeCalculator.
		ProviderFactory storageSizeFactory = new ProviderFactory(externalfailurecallback, (char[]) null);
		storageSizeCalculatorProvider = ScopedProvider.scoped(storageSizeFactory);
		this.appUpdateManagerProvider = ScopedProvider.scoped(new AppUpdateServiceFactory(this.contextProvider, storageSizeCalculatorProvider));
		ValueProvider provider1 = this.contextProvider;
		// The null byte[] selects providerId 1, which builds an AssetPackHelper from the context.
		this.assetPackHelperProvider = ScopedProvider.scoped(new ProviderFactory((ValueProvider<Context>)provider1, (byte[]) null));
		ValueProvider managerImplProvider = this.appUpdateManagerProvider;
		ValueProvider contextProvider2 = this.contextProvider;
		UpdateManagerFactory updateManagerCoreFactory = new UpdateManagerFactory(managerImplProvider, this.assetPackHelperProvider, contextProvider2);
		updateManagerCoreProvider = ScopedProvider.scoped(updateManagerCoreFactory);
		// The single-argument constructor sets providerId 0, so get() returns the CacheUtils from
		// updateManagerCoreProvider after CheckUtils.verify.
		ProviderFactory updateManagerFactory = new ProviderFactory(this.updateManagerCoreProvider);
		updateManagerProvider = ScopedProvider.scoped(updateManagerFactory);
	}

	/**
	 * Each call goes through the provider chain and does not store the result in this class.
	 */
	public final AppUpdateManager getUpdateManager() {
		return this.updateManagerProvider.get();
	}

}
