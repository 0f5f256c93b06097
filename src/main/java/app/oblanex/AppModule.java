package app.oblanex;

import android.os.Bundle;
import android.os.Parcel;

import app.play.protocol.ProtocolStub;
import app.tasks.TaskCompletionSource2;

/**
 * Callback binder of one asset module service call: a completion sets the task's result, an error
 * fails it with the service's error code.
 */
public class AppModule<T> extends ProtocolStub {
    public final PrefsUtils service;
    public final TaskCompletionSource2<T> taskSource;

    public AppModule(PrefsUtils service, TaskCompletionSource2<T> taskSource) {
        super("com.google.android.play.core.oblanex.protocol.IAssetModuleServiceCallback");
        this.service = service;
        this.taskSource = taskSource;
    }

    /**
     * The array only selects this constructor.
     */
    public AppModule(PrefsUtils service, TaskCompletionSource2<T> taskSource, char[] ignored) {
        this(service, taskSource);
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data) {
        return false;
    }

    public void onComplete(Bundle module, Bundle bundle) {
        taskSource.trySetResult(null);
    }

    public void onError2(Bundle extras) {
        taskSource.trySetException(new IllegalStateException("Asset module service error " + extras.getInt("error_code")));
    }
}
