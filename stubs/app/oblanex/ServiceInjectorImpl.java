/*
 * Stand-in for Play Core's asset pack engine (the Play Store's asset pack service can't be had
 * here): the injector of the extraction services. No extraction service runs here, so nothing is
 * injected.
 */
package app.oblanex;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;
import com.google.android.play.core.assetpacks.ExtractionForegroundService;

public final class ServiceInjectorImpl implements ServiceInjector {
    public final LocalTestingConfig config;

    public ServiceInjectorImpl(LocalTestingConfig config) {
        this.config = config;
    }

    @Override
    public void injectForegroundService(ExtractionForegroundService foregroundService) {
    }

    @Override
    public void injectExtractionService(AssetPackExtractionService extractionService) {
    }
}
