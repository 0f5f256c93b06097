/*
 * Client-side binder proxy that turns each asset-module request into a single one-way transaction
 * to the remote service. Every method writes in the same order: obtainParcel puts the interface
 * token first, then the package name, then any Bundles each preceded by a presence marker, then
 * the callback's binder. transact2 then sends the Parcel under a fixed code and recycles it. No
 * reply is read, so results and errors reach the caller only through the ModuleServiceCallback
 * passed in. The remote side reads fields in exactly this order, so reordering writes or changing
 * a code breaks the call.
 */
package app.play.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class AssetModuleServiceProxy extends RemoteProxy implements AssetModuleService {

    public AssetModuleServiceProxy(IBinder iBinder) {
        // This descriptor becomes the interface token at the head of every Parcel, and the
        // receiving stub checks it before dispatching.
        super(iBinder, "com.google.android.play.core.oblanex.protocol.IAssetModuleService");
    }

    @Override
    public final void notifySessionUpdate(String packageName, Bundle bundle, Bundle bundle2, ModuleServiceCallback moduleServiceCallback) throws RemoteException {
        Parcel obtain = obtainParcel();
        obtain.writeString(packageName);

        // Bundles must be non-null here, because writeParcelable writes the 1 marker and then
        // calls writeToParcel on the object directly.
        ParcelUtils.writeParcelable(obtain, bundle);
        ParcelUtils.writeParcelable(obtain, bundle2);
        // The callback is cast to IBinder when written, so it has to be a Binder-based object,
        // such as one built on ProtocolStub.
        ParcelUtils.writeStrongInterface(obtain, moduleServiceCallback);
        transact2(9, obtain);
    }

    @Override
    public final void notifySessionStates(String packageName, List<Bundle> list, Bundle bundle, ModuleServiceCallback moduleServiceCallback) throws RemoteException {
        Parcel obtain = obtainParcel();
        obtain.writeString(packageName);
        // writeTypedList writes the element count and then each Bundle with its own presence
        // marker, unlike the single-Bundle helper used elsewhere.
        obtain.writeTypedList(list);
        ParcelUtils.writeParcelable(obtain, bundle);
        ParcelUtils.writeStrongInterface(obtain, moduleServiceCallback);
        transact2(14, obtain);

    }

    @Override
    public final void cancelDownload(String packageName, Bundle bundle, ModuleServiceCallback moduleServiceCallback) throws RemoteException {
        Parcel obtain = obtainParcel();
        obtain.writeString(packageName);
        ParcelUtils.writeParcelable(obtain, bundle);
        ParcelUtils.writeStrongInterface(obtain, moduleServiceCallback);
        transact2(10, obtain);
    }

    @Override
    public final void getPackStates(String packageName, Bundle bundle, ModuleServiceCallback moduleServiceCallback) throws RemoteException {
        Parcel obtain = obtainParcel();
        obtain.writeString(packageName);
        ParcelUtils.writeParcelable(obtain, bundle);
        ParcelUtils.writeStrongInterface(obtain, moduleServiceCallback);
        transact2(5, obtain);
    }

    @Override
    public final void notifyChunkTransferred(String packageName, Bundle bundle, Bundle bundle2, ModuleServiceCallback moduleServiceCallback) throws RemoteException {
        Parcel obtain = obtainParcel();
        obtain.writeString(packageName);
        ParcelUtils.writeParcelable(obtain, bundle);
        ParcelUtils.writeParcelable(obtain, bundle2);
        ParcelUtils.writeStrongInterface(obtain, moduleServiceCallback);

        transact2(6, obtain);
    }

    @Override
    public final void notifyModuleCompleted(String packageName, Bundle bundle, Bundle bundle2, ModuleServiceCallback moduleServiceCallback) throws RemoteException {
        Parcel obtain = obtainParcel();
        obtain.writeString(packageName);
        ParcelUtils.writeParcelable(obtain, bundle);
        ParcelUtils.writeParcelable(obtain, bundle2);
        ParcelUtils.writeStrongInterface(obtain, moduleServiceCallback);
        transact2(11, obtain);
    }

    @Override
    public final void notifyChunkDownloaded(String packageName, Bundle bundle, Bundle bundle2, ModuleServiceCallback moduleServiceCallback) throws RemoteException {
        Parcel obtain = obtainParcel();
        obtain.writeString(packageName);
        ParcelUtils.writeParcelable(obtain, bundle);
        ParcelUtils.writeParcelable(obtain, bundle2);
        ParcelUtils.writeStrongInterface(obtain, moduleServiceCallback);
        transact2(7, obtain);
    }
}
