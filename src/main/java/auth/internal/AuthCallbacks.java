/*
 * Declares the result callbacks of a Binder interface, since it extends IInterface, so each method
 * may throw RemoteException when the call crosses processes. The methods cover plain outcomes (a
 * status, an SMS code, success, an email sent, cancellation, an error message), phone credential
 * results, and the delivery of zz-named payload types. Two of those methods pair a zzni with a
 * second value.
 */
package auth.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzme;
import com.google.android.gms.internal.firebase_auth_api.zzmg;
import com.google.android.gms.internal.firebase_auth_api.zzml;
import com.google.android.gms.internal.firebase_auth_api.zzmz;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zznr;
import com.google.firebase.auth.PhoneAuthCredential;

public interface AuthCallbacks extends IInterface {
    void onStatusResult(Status result) throws RemoteException;
    void onSmsCode(String smsCode) throws RemoteException;
    void onSuccess() throws RemoteException;
    void onEmailSent(String email) throws RemoteException;
    void onCancelled() throws RemoteException;
    void onErrorMessage(String errorMsg) throws RemoteException;
    /**
     * Carries both a Status and a PhoneAuthCredential, unlike onCredential, which carries the
     * credential alone.
     */
    void onCredentialResult(Status result, PhoneAuthCredential credential) throws RemoteException;
    void onCredential(PhoneAuthCredential credential) throws RemoteException;
    void onRecaptchaResult(zzml result) throws RemoteException;
    void onTokenResponse(zzni tokenResponse) throws RemoteException;
    void onSignInResult(zzmg result) throws RemoteException;
    void onProviderData(zzme provider) throws RemoteException;
    void onFederatedResult(zznr result) throws RemoteException;
    void onFederatedCancelled() throws RemoteException;
    /**
     * Delivers a zzni together with a zzmz in one call rather than through two separate callbacks.
     */
    void onTokenAndProfile(zzni tokenResponse, zzmz profile) throws RemoteException;
}
