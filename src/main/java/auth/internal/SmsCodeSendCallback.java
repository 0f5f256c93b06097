/*
 * Fans out the outcome of one SMS code request to every callback waiting on the same phone number.
 * The waiting callbacks sit in a TimeoutState that RequestCache holds, keyed by phone number. If
 * no state exists for the number, both handlers return without notifying anyone.
 */
package auth.internal;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzak;

public final class SmsCodeSendCallback extends AuthCallback2 {
    public final RequestCache manager;
    public final String phoneNumber;

    public SmsCodeSendCallback(RequestCache manager, AuthCallback2 listener, String phoneNumber) {
        super(listener);
        this.manager = manager;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onFailure(Status errorStatus) {
        // Logs the readable status code and the status message before notifying anyone.
        RequestCache.getLogger().e(String.valueOf("SMS verification code request failed: ").concat(String.valueOf(CommonStatusCodes.getStatusCodeString(errorStatus.getStatusCode()))).concat(String.valueOf(" ")).concat(String.valueOf(errorStatus.getStatusMessage())));
        TimeoutState timeoutState = (TimeoutState) RequestCache.getRequests(this.manager).get(this.phoneNumber);
        if (timeoutState == null) {
            return;
        }
        for (AuthCallback2 listener : timeoutState.pendingCallbacks) {
            listener.onFailure(errorStatus);
        }
        // removeTimeout is called only after every waiting callback has received the failure.
        this.manager.removeTimeout(this.phoneNumber);
    }

    @Override
    public final void onCodeSent(String verificationId) {
        RequestCache.getLogger().d("onCodeSent");
        TimeoutState timeoutState = (TimeoutState) RequestCache.getRequests(this.manager).get(this.phoneNumber);
        if (timeoutState == null) {
            return;
        }
        for (AuthCallback2 listener : timeoutState.pendingCallbacks) {
            listener.onCodeSent(verificationId);
        }
        // completed and sessionId are set after the listeners run, so during their calls the state
        // does not yet hold this verification id.
        timeoutState.completed = true;
        timeoutState.sessionId = verificationId;
        // At most one follow-up runs. A timeoutMillis of zero or less calls markTimedOut.
        // Otherwise, allowRetry false calls scheduleResend. Otherwise, startSmsRetriever runs only
        // when zzak.zzb(requestId) is false. For example, timeoutMillis 0 with allowRetry false
        // still goes to markTimedOut.
        if (timeoutState.timeoutMillis <= 0) {
            RequestCache.markTimedOut(this.manager, this.phoneNumber);
        } else if (!timeoutState.allowRetry) {
            RequestCache.scheduleResend(this.manager, this.phoneNumber);
        } else if (!zzak.zzb(timeoutState.requestId)) {
            RequestCache.startSmsRetriever(this.manager, this.phoneNumber);
        }
    }
}
