/*
 * A GmsClient whose service interface is either the local object found under the descriptor or a
 * FallbackAuthService. The fallback is built lazily from the context and the options' flavor, then
 * reused. Binder lookup and direct calls to getServiceClient share that one instance.
 */
package auth.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * The client of the auth service. Play services' own auth service can't be bound here, so the
 * service it hands out is the local FallbackAuthService, built once for the options' flavor.
 */
public final class AuthApiClient2 extends GmsClient<AuthService> implements AuthServiceClient {
    /**
     * The same string serves as both the service descriptor and the start-service action.
     */
    private static final String DESCRIPTOR = "com.google.firebase.auth.api.internal.IFirebaseAuthService";

    private final Context context;
    private final AuthApiOptions options;
    /**
     * Null until the first call to getServiceClient. It is guarded by that method's lock.
     */
    private AuthService fallback;

    public AuthApiClient2(Context context, Looper looper, ClientSettings clientSettings,
                          AuthApiOptions options, ConnectionCallbacks connectionCallbacks,
                          OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 0, clientSettings, connectionCallbacks, onConnectionFailedListener);
        this.context = context;
        this.options = options;
    }

    @Override
    protected String getServiceDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    protected String getStartServiceAction() {
        return DESCRIPTOR;
    }

    @Override
    protected AuthService createServiceInterface(IBinder binder) {
        // When the binder holds a local AuthService in this process, it is used directly. Any
        // other binder gets the fallback instead of a proxy.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof AuthService ? (AuthService) local : getServiceClient();
    }

    /**
     * Synchronized so that concurrent callers cannot build two fallbacks. The first caller creates
     * it and every later caller gets the same object.
     */
    @Override
    public synchronized AuthService getServiceClient() {
        if (fallback == null) {
            fallback = new FallbackAuthService(context, options.flavor);
        }
        return fallback;
    }
}
