package app.play.protocol;

import android.os.IBinder;

/**
 * Client-side proxy of an extraction callback that lives in another process.
 */
public final class ResultListener extends RemoteProxy implements AssetPackExtractionServiceCallback {
    public ResultListener(IBinder binder) {
        super(binder, "com.google.android.play.core.oblanex.protocol.IAssetPackExtractionServiceCallback");
    }
}
