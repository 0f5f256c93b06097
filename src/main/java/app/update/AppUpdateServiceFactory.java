/*
 * Each get() builds a new AppUpdateManagerImpl from the current context and a
 * StorageSizeCalculator, both pulled from the injected providers.
 */
package app.update;

import android.content.Context;

import app.play.protocol.ValueProvider;

public final class AppUpdateServiceFactory implements ValueProvider {
	public final ValueProvider<Context> contextProvider;
	public final ValueProvider<StorageSizeCalculator> storageSizeCalculatorProvider;

	public AppUpdateServiceFactory(ValueProvider<Context> contextProvider, ValueProvider<StorageSizeCalculator> storageSizeCalculatorProvider) {
		this.contextProvider = contextProvider;
		this.storageSizeCalculatorProvider = storageSizeCalculatorProvider;
	}

	@Override
	public final Object get() {
		// The cast requires contextProvider to be an ExternalFailureCallback; any other
		// ValueProvider makes get() throw ClassCastException.
		Context context = ((ExternalFailureCallback)this.contextProvider).get();
		StorageSizeCalculator storagesizecalculator = (StorageSizeCalculator)this.storageSizeCalculatorProvider.get();
		return new AppUpdateManagerImpl(context, storagesizecalculator);
	}

}
