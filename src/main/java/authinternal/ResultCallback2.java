package authinternal;

import com.google.android.gms.common.api.Status;

/**
 * Told when a request on a signed-in user fails.
 */
public interface ResultCallback2 {
    void onError(Status status);
}
