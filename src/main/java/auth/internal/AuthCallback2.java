/*
 * Adapts one operation's results to the caller's AuthCallbacks. Each method forwards its arguments
 * to one matching AuthCallbacks call, sometimes under another name: onUserLoaded goes to
 * onTokenAndProfile, onCodeSent to onSmsCode, and onTimedOut to onErrorMessage. The request
 * callbacks in this package, such as CaptchaCallback and CredentialCallback, hold one of these and
 * call it once their response is parsed or has failed. Only RemoteException is caught and logged;
 * any other exception from the callbacks reaches whoever called the method.
 */
package auth.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.firebase_auth_api.zzme;
import com.google.android.gms.internal.firebase_auth_api.zzmg;
import com.google.android.gms.internal.firebase_auth_api.zzml;
import com.google.android.gms.internal.firebase_auth_api.zzmz;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zznr;

/**
 * Hands one operation's outcome to the caller's AuthCallbacks. A RemoteException from the caller's
 * side is logged, not thrown, since the operation itself has finished.
 */
public class AuthCallback2 implements AuthListener {
    /**
     * Receives every result. The copy constructor shares this same object, so a copy reports to
     * the same receiver.
     */
    public final AuthCallbacks callbacks;
    /**
     * Used only to log a RemoteException from a delivery that could not reach the caller.
     */
    public final Logger logger;

    public AuthCallback2(AuthCallbacks callbacks, Logger logger) {
        this.callbacks = callbacks;
        this.logger = logger;
    }

    /** Reports to the same callbacks as the given one. */
    public AuthCallback2(AuthCallback2 other) {
        this(other.callbacks, other.logger);
    }

    /**
     * The failure path for the request callbacks: they turn an error message into a Status with
     * StatusFactory.ErrorCodes.fromMessage, which ends here and is forwarded as onStatusResult.
     */
    @Override
    public void onFailure(Status status) {
        try {
            callbacks.onStatusResult(status);
        } catch (RemoteException e) {
            logger.e("The caller could not be told of the result.", e);
        }
    }

    public void onSuccess() {
        try {
            callbacks.onSuccess();
        } catch (RemoteException e) {
            logger.e("The caller could not be told of the result.", e);
        }
    }

    public void onTokenResponse(zzni tokenResponse) {
        try {
            callbacks.onTokenResponse(tokenResponse);
        } catch (RemoteException e) {
            logger.e("The caller could not be told of the result.", e);
        }
    }

    /**
     * The token response and the profile go out together in a single onTokenAndProfile call, so
     * the receiver gets both at once.
     */
    public void onUserLoaded(zzni tokenResponse, zzmz profile) {
        try {
            callbacks.onTokenAndProfile(tokenResponse, profile);
        } catch (RemoteException e) {
            logger.e("The caller could not be told of the result.", e);
        }
    }

    public void onSignInResult(zzmg result) {
        try {
            callbacks.onSignInResult(result);
        } catch (RemoteException e) {
            logger.e("The caller could not be told of the result.", e);
        }
    }

    public void onProviderData(zzme result) {
        try {
            callbacks.onProviderData(result);
        } catch (RemoteException e) {
            logger.e("The caller could not be told of the result.", e);
        }
    }

    /**
     * The id goes out through onSmsCode; CaptchaCallback and LinkAccountCallback call this with
     * their response's zza() value.
     */
    public void onCodeSent(String verificationId) {
        try {
            callbacks.onSmsCode(verificationId);
        } catch (RemoteException e) {
            logger.e("The caller could not be told of the result.", e);
        }
    }

    public void onEmailSent(String email) {
        try {
            callbacks.onEmailSent(email);
        } catch (RemoteException e) {
            logger.e("The caller could not be told of the result.", e);
        }
    }

    /** The code was not read from an SMS within the wait; the verification id is still good. */
    public void onTimedOut(String verificationId) {
        // The id is delivered as the argument of onErrorMessage, the string call of AuthCallbacks,
        // and is not turned into a Status.
        try {
            callbacks.onErrorMessage(verificationId);
        } catch (RemoteException e) {
            logger.e("The caller could not be told of the result.", e);
        }
    }

    public void onRecaptchaResult(zzml result) {
        try {
            callbacks.onRecaptchaResult(result);
        } catch (RemoteException e) {
            logger.e("The caller could not be told of the result.", e);
        }
    }

    public void onFederatedResult(zznr result) {
        try {
            callbacks.onFederatedResult(result);
        } catch (RemoteException e) {
            logger.e("The caller could not be told of the result.", e);
        }
    }
}
