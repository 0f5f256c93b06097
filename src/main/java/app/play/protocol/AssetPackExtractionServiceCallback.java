package app.play.protocol;

import android.os.IInterface;

/**
 * Callback binder handed to the asset pack extraction service.
 */
public interface AssetPackExtractionServiceCallback extends IInterface {
}
