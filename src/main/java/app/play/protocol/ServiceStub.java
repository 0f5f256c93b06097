package app.play.protocol;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Gives the asset module service behind a binder: the local object in this process, else a proxy.
 */
public final class ServiceStub {
    private ServiceStub() {
    }

    public static AssetModuleService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.play.core.oblanex.protocol.IAssetModuleService");
        return local instanceof AssetModuleService ? (AssetModuleService) local : new AssetModuleServiceProxy(binder);
    }
}
