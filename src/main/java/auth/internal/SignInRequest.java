package auth.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;

/**
 * A request that FallbackFlow sends through its connection: prepared first, then turned into the
 * API call that the connection runs.
 */
public interface SignInRequest<A extends Api.AnyClient, ResultT> {
    SignInRequest<A, ResultT> prepare();

    /** Marks the request to be sent again, this time asking for a captcha check. */
    SignInRequest<A, ResultT> requireCaptcha();

    TaskApiCall<A, ResultT> toApiCall();
}
