/*
 * Receives update-service callbacks and handles them all the same way. Each one refreshes the
 * shared state held by the manager, then reports the callback's name to the listener. The bundle
 * passed in is not read.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import app.play.protocol.AppUpdateCallbackStub;
import app.play.protocol.UpdateListener;

import app.tasks.TaskCompletionSource2;

public class AppUpdateCallback<T> extends AppUpdateCallbackStub {
    public final AppUpdateManagerImpl manager;
    public final UpdateListener listener;
    public final TaskCompletionSource2<T> taskCompletionSource;

    public AppUpdateCallback(AppUpdateManagerImpl manager_, UpdateListener listener_, TaskCompletionSource2 taskCompletionSource) {
        this.manager = manager_;
        this.listener = listener_;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public void onCompleteUpdate(Bundle bundle) throws RemoteException {
        // The refresh runs before the listener is told, so a listener that reads manager.state
        // sees the refreshed values.
        manager.state.refresh();
        listener.onEvent("onCompleteUpdate");
    }

    @Override
    public void onRequestInfo(Bundle bundle) throws RemoteException {
        manager.state.refresh();
        this.listener.onEvent("onRequestInfo");
    }

}
