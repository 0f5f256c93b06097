/*
 * Bridges the auth service's callback stub to one RequestData. Each success callback first stores
 * its payload in the matching request field (sessionToken, email, credential, tokenResponse and
 * the rest), then calls RequestData.executeRequest. Status and provider errors go to
 * dispatchFailure and then fail. The two phone credential callbacks also tell the request's
 * listeners through a PendingCallbackRunner.
 */
package auth.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzme;
import com.google.android.gms.internal.firebase_auth_api.zzmg;
import com.google.android.gms.internal.firebase_auth_api.zzml;
import com.google.android.gms.internal.firebase_auth_api.zzmz;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zznr;
import com.google.firebase.auth.PhoneAuthCredential;

/**
 * The callbacks a request hands the auth service: each result is kept on the request, which then
 * finishes (doExecute); a failure fails it. Phone verification outcomes also go to the request's
 * listeners.
 */
public final class RequestCallbacks extends AuthCallbackStub {
    public final RequestData<?, ?> request;

    public RequestCallbacks(RequestData<?, ?> request) {
        this.request = request;
    }

    /**
     * Every success path ends here. Any field a callback fills must be assigned before this call,
     * or execution sees the old value.
     */
    private void finish() {
        RequestData.executeRequest(request);
    }

    /**
     * Both steps run, in this order, for every failure callback.
     */
    private void failWith(Status status) {
        RequestData.dispatchFailure(request, status);
        request.fail(status);
    }

    private void tellListeners(ResultDispatcher dispatcher) {
        new PendingCallbackRunner(request.taskHolder, dispatcher).run();
    }

    @Override
    public void onStatusResult(Status result) {
        failWith(result);
    }

    @Override
    public void onSmsCode(String verificationId) {
        // The verification id becomes the session token before finishing; onErrorMessage stores
        // its argument the same way.
        request.sessionToken = verificationId;
        finish();
    }

    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    public void onEmailSent(String email) {
        request.email = email;
        finish();
    }

    @Override
    public void onCancelled() {
        finish();
    }

    @Override
    public void onErrorMessage(String verificationId) {
        request.sessionToken = verificationId;
        finish();
    }

    @Override
    public void onCredentialResult(Status result, PhoneAuthCredential credential) {
        // The listeners hear the status before the request itself is failed.
        tellListeners(new StatusCallback(request.taskHolder, result));
        failWith(result);
    }

    @Override
    public void onCredential(PhoneAuthCredential credential) {
        // The credential is stored first, then handed to the listeners, and only then does the
        // request finish.
        request.credential = credential;
        tellListeners(new PhoneCredentialOperation(request.taskHolder, credential));
        finish();
    }

    @Override
    public void onRecaptchaResult(zzml result) {
        request.linkResponse = result;
        finish();
    }

    @Override
    public void onTokenResponse(zzni tokenResponse) {
        request.tokenResponse = tokenResponse;
        finish();
    }

    @Override
    public void onSignInResult(zzmg result) {
        request.accountResponse = result;
        finish();
    }

    @Override
    public void onProviderData(zzme provider) {
        // Nothing from the provider data is kept; only its status is used, to fail the request.
        failWith(provider.getStatus());
    }

    @Override
    public void onFederatedResult(zznr result) {
        request.verificationResponse = result;
        finish();
    }

    @Override
    public void onFederatedCancelled() {
        finish();
    }

    @Override
    public void onTokenAndProfile(zzni tokenResponse, zzmz profile) {
        // Both values are set before finishing. TokenRequest.doExecute, for one, reads
        // tokenResponse.
        request.tokenResponse = tokenResponse;
        request.userResponse = profile;
        finish();
    }
}
