/*
 * Declares injection hooks for the two Play asset-pack services, ExtractionForegroundService and
 * AssetPackExtractionService, one method each.
 */
package app.oblanex;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;
import com.google.android.play.core.assetpacks.ExtractionForegroundService;

public interface ServiceInjector {

    void injectForegroundService(ExtractionForegroundService foregroundService);

    void injectExtractionService(AssetPackExtractionService extractionService);

}
