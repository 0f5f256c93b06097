/*
 * Declares the remote operations of an auth service as an Android IInterface. Every method is
 * void, takes an AuthCallbacks as its last parameter and declares RemoteException. Outcomes
 * therefore arrive later through the callback or as a thrown exception, never as a return value.
 * Most non-deprecated methods take a single request object. Most deprecated ones take plain
 * strings or public types such as PhoneAuthCredential, ActionCodeSettings or
 * UserProfileChangeRequest. Which AuthCallbacks method reports each result is left to the
 * implementation.
 */
package auth.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.firebase_auth_api.zzjs;
import com.google.android.gms.internal.firebase_auth_api.zzju;
import com.google.android.gms.internal.firebase_auth_api.zzjw;
import com.google.android.gms.internal.firebase_auth_api.zzjy;
import com.google.android.gms.internal.firebase_auth_api.zzka;
import com.google.android.gms.internal.firebase_auth_api.zzkc;
import com.google.android.gms.internal.firebase_auth_api.zzke;
import com.google.android.gms.internal.firebase_auth_api.zzkg;
import com.google.android.gms.internal.firebase_auth_api.zzki;
import com.google.android.gms.internal.firebase_auth_api.zzkk;
import com.google.android.gms.internal.firebase_auth_api.zzkm;
import com.google.android.gms.internal.firebase_auth_api.zzko;
import com.google.android.gms.internal.firebase_auth_api.zzkq;
import com.google.android.gms.internal.firebase_auth_api.zzks;
import com.google.android.gms.internal.firebase_auth_api.zzku;
import com.google.android.gms.internal.firebase_auth_api.zzkw;
import com.google.android.gms.internal.firebase_auth_api.zzky;
import com.google.android.gms.internal.firebase_auth_api.zzla;
import com.google.android.gms.internal.firebase_auth_api.zzlc;
import com.google.android.gms.internal.firebase_auth_api.zzle;
import com.google.android.gms.internal.firebase_auth_api.zzlg;
import com.google.android.gms.internal.firebase_auth_api.zzli;
import com.google.android.gms.internal.firebase_auth_api.zzlk;
import com.google.android.gms.internal.firebase_auth_api.zzlm;
import com.google.android.gms.internal.firebase_auth_api.zzlo;
import com.google.android.gms.internal.firebase_auth_api.zzlq;
import com.google.android.gms.internal.firebase_auth_api.zzls;
import com.google.android.gms.internal.firebase_auth_api.zzlu;
import com.google.android.gms.internal.firebase_auth_api.zzlw;
import com.google.android.gms.internal.firebase_auth_api.zzly;
import com.google.android.gms.internal.firebase_auth_api.zzma;
import com.google.android.gms.internal.firebase_auth_api.zzmc;
import com.google.android.gms.internal.firebase_auth_api.zznt;
import com.google.android.gms.internal.firebase_auth_api.zzoi;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;

public interface AuthService extends IInterface {
    @Deprecated
    void sendEmailVerification(String email, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void checkPhoneNumber(String phoneNumber, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * Request-object form: all input travels in one zzma argument, and the caller sees the outcome
     * only through authCallbacks or a RemoteException.
     */
    void updateProfileRequest(zzma request, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void confirmPasswordReset(String code, String newPassword, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * Deprecated even though it takes a request object, unlike most deprecated entries, which take
     * strings.
     */
    @Deprecated
    void signInWithToken(zzoi request, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void createUserWithPassword(String email, String password, AuthCallbacks authCallbacks) throws RemoteException;

    void createUser(zzju request, AuthCallbacks authCallbacks) throws RemoteException;

    void createUserWithEmail(zzjy request, AuthCallbacks authCallbacks) throws RemoteException;

    void createAnonymousUser(zzjw request, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void checkEmail(String value, AuthCallbacks authCallbacks) throws RemoteException;

    void confirmPasswordResetRequest(zzka request, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * One of only two non-deprecated methods that take a bare String; verifyEmailAddress is the
     * other.
     */
    void fetchSignInMethods(String value, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void getAccountByEmail(String email, AuthCallbacks authCallbacks) throws RemoteException;

    void setAccountDataRequest(zzkq request, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void getUserData(String value, AuthCallbacks authCallbacks) throws RemoteException;

    void signInWithCustomTokenRequest(zzkc request, AuthCallbacks authCallbacks) throws RemoteException;

    void createUserRequest(zzkm request, AuthCallbacks authCallbacks) throws RemoteException;

    void verifyAssertionRequest(zzla request, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * Mixes a bare string with a public PhoneAuthCredential, while verifyPhoneCredential takes the
     * credential alone.
     */
    @Deprecated
    void linkPhoneCredential(String value, PhoneAuthCredential phoneAuthCredential, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * Pairs a string with the same zzoi request type that signInWithToken takes.
     */
    @Deprecated
    void linkWithToken(String value, zzoi request, AuthCallbacks authCallbacks) throws RemoteException;

    void updateEmailAddressRequest(zzko request, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * Takes nothing but the callback, so the implementation has no per-call input to work with.
     */
    @Deprecated
    void reloadUser(AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void removeUser(String value, AuthCallbacks authCallbacks) throws RemoteException;

    void sendEmailVerificationRequest(zzkw request, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * sendEmailVerificationWithSettings, sendPasswordResetWithSettings and
     * sendPasswordResetEmailWithSettings share one shape: a string plus ActionCodeSettings. A call
     * aimed at the wrong one of the three still compiles.
     */
    @Deprecated
    void sendEmailVerificationWithSettings(String value, ActionCodeSettings actionCodeSettings, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void sendPasswordResetWithSettings(String email, ActionCodeSettings actionCodeSettings, AuthCallbacks authCallbacks) throws RemoteException;

    void updatePasswordRequest(zzly request, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void sendPasswordResetEmailWithSettings(String email, ActionCodeSettings actionCodeSettings, AuthCallbacks authCallbacks) throws RemoteException;

    void sendPasswordResetRequest(zzky request, AuthCallbacks authCallbacks) throws RemoteException;

    void sendEmailRequest(zzmc request, AuthCallbacks authCallbacks) throws RemoteException;

    void verifyEmailAddress(String value, AuthCallbacks authCallbacks) throws RemoteException;

    void setEmailVerified(zzlg request, AuthCallbacks authCallbacks) throws RemoteException;

    void unlinkProviders(zzli request, AuthCallbacks authCallbacks) throws RemoteException;

    void signInWithAssertion(zzke request, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * Both strings are positional, email first and then link. Swapping them compiles without any
     * error.
     */
    @Deprecated
    void signInWithEmailLink(String email, String link, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void signInWithEmailCredential(EmailAuthCredential emailAuthCredential, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * Email comes before password, and both are plain strings. The compiler cannot catch a swapped
     * pair.
     */
    @Deprecated
    void signInWithPassword(String email, String password, AuthCallbacks authCallbacks) throws RemoteException;

    void signInWithPhoneCredential(zzls request, AuthCallbacks authCallbacks) throws RemoteException;

    void initializeCaptcha(zzki request, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void sendPasswordResetEmail(String token, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * The three strings are named only first, second and third. Callers must match the
     * implementation's order exactly, because any permutation type-checks.
     */
    @Deprecated
    void signInWithTwoFactor(String first, String second, String third, AuthCallbacks authCallbacks) throws RemoteException;

    void signInWithOAuth(zzku request, AuthCallbacks authCallbacks) throws RemoteException;

    void signInWithSso(zzlc request, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void createUserAccount(String value, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * Two positional strings with nothing in their names to tell them apart.
     */
    @Deprecated
    void verifyPhoneCode(String first, String second, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void verifyPhoneCredential(PhoneAuthCredential phoneAuthCredential, AuthCallbacks authCallbacks) throws RemoteException;

    void signInWithIdp(zzks request, AuthCallbacks authCallbacks) throws RemoteException;

    void signInWithPhoneNumber(zzlo request, AuthCallbacks authCallbacks) throws RemoteException;

    void getAccountInfo(zzle request, AuthCallbacks authCallbacks) throws RemoteException;

    void getAccountInfoByToken(zzjs request, AuthCallbacks authCallbacks) throws RemoteException;

    @Deprecated
    void signInWithIdpToken(String token, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * Another deprecated method that takes a request object, here a zznt.
     */
    @Deprecated
    void updateAccountInfo(zznt request, AuthCallbacks authCallbacks) throws RemoteException;

    void signInWithEmailCredentialRequest(zzlm request, AuthCallbacks authCallbacks) throws RemoteException;

    void signInWithPasswordRequest(zzlk request, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * Same two-string shape as verifyPhoneCode, so a call aimed at the wrong method still
     * compiles.
     */
    @Deprecated
    void signInWithCustomToken(String first, String second, AuthCallbacks authCallbacks) throws RemoteException;

    void updatePhoneNumber(zzlu request, AuthCallbacks authCallbacks) throws RemoteException;

    /**
     * Takes the public UserProfileChangeRequest together with a string, while updateProfileRequest
     * carries a zzma instead.
     */
    @Deprecated
    void updateProfile(String value, UserProfileChangeRequest userProfileChangeRequest, AuthCallbacks authCallbacks) throws RemoteException;

    void checkEmailRequest(zzlw request, AuthCallbacks authCallbacks) throws RemoteException;

    void verifyAssertion(zzkg request, AuthCallbacks authCallbacks) throws RemoteException;

    void verifyEmail(zzkk request, AuthCallbacks authCallbacks) throws RemoteException;

    void verifyCustomTokenRequest(zzlq request, AuthCallbacks authCallbacks) throws RemoteException;
}
