/*
 * Api.Client that hands out the AuthService, and it may throw DeadObjectException while doing so.
 */
package auth.internal;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Api;

public interface AuthServiceClient extends Api.Client {
    AuthService getServiceClient() throws DeadObjectException;
}
