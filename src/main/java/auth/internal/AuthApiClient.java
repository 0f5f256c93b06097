/*
 * Turns each authentication operation into a request for the shared AuthBackend and pairs it with
 * a callback object that holds the caller's AuthCallback2 plus any extra arguments, so follow-up
 * work runs when the backend answers. Arguments are checked with Preconditions before anything is
 * sent. Many operations that start from a token string first go through resolveUserFromToken,
 * which either passes a parsed zzni straight on or asks getUserByTokenRemote for one.
 * handleSignInResponse takes a zzok, the type createAccountRemote answers with, and either reports
 * it at once or hands a zzni built from it to reauthenticateUser. AuthSession.isActive changes
 * signUp requests and how one branch of handleSignInResponse reports.
 */
package auth.internal;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzme;
import com.google.android.gms.internal.firebase_auth_api.zzmm;
import com.google.android.gms.internal.firebase_auth_api.zzmq;
import com.google.android.gms.internal.firebase_auth_api.zzms;
import com.google.android.gms.internal.firebase_auth_api.zzmu;
import com.google.android.gms.internal.firebase_auth_api.zzmv;
import com.google.android.gms.internal.firebase_auth_api.zzmy;
import com.google.android.gms.internal.firebase_auth_api.zzmz;
import com.google.android.gms.internal.firebase_auth_api.zznd;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzns;
import com.google.android.gms.internal.firebase_auth_api.zznt;
import com.google.android.gms.internal.firebase_auth_api.zznx;
import com.google.android.gms.internal.firebase_auth_api.zzny;
import com.google.android.gms.internal.firebase_auth_api.zzoa;
import com.google.android.gms.internal.firebase_auth_api.zzoc;
import com.google.android.gms.internal.firebase_auth_api.zzoe;
import com.google.android.gms.internal.firebase_auth_api.zzoi;
import com.google.android.gms.internal.firebase_auth_api.zzoj;
import com.google.android.gms.internal.firebase_auth_api.zzok;
import com.google.android.gms.internal.firebase_auth_api.zzoo;
import com.google.android.gms.internal.firebase_auth_api.zzoq;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.zzf;


public final class AuthApiClient {
    /**
     * Receives every remote call this client makes; set once in the constructor and never
     * replaced.
     */
    public final AuthBackend backend;
    /**
     * Read only through isActive(), which decides whether signUp marks its request and whether
     * handleSignInResponse reports provider data or a plain failure.
     */
    public final AuthSession session;

    /**
     * Both dependencies are required; checkNotNull throws on null and returns its argument, so a
     * client cannot be built with either missing.
     */
    public AuthApiClient(AuthBackend backend, AuthSession session) {
        this.backend = Preconditions.checkNotNull(backend);
        this.session = Preconditions.checkNotNull(session);
    }

    /**
     * Merges a token response into an existing zzni. A new zzni is built only when both zza()
     * (idToken) and zzb() (refreshToken) are non-empty, with TextUtils.isEmpty treating null and
     * "" alike, and its fourth value is carried over from the old token's zze(). Example: a
     * response with an id token but an empty refresh token returns the input token object
     * unchanged, so callers can always use the return value.
     */
    public static zzni applyTokenResponse(zzni token, zznx response) {
        Preconditions.checkNotNull(token);
        Preconditions.checkNotNull(response);
        String idToken = response.zza();
        String refreshToken = response.zzb();
        if (!TextUtils.isEmpty(idToken) && !TextUtils.isEmpty(refreshToken)) {
            return new zzni(refreshToken, idToken, Long.valueOf(response.zzc()), token.zze());
        }
        return token;
    }

    /**
     * Static forwarders like this one take the client as an argument and call its instance method
     * with the other arguments unchanged, adding no checks.
     */
    public static void invokeSignInWithCredential(AuthApiClient client, zzmq request, AuthCallback2 callback) {
        client.signInWithCredential(request, callback);
    }

    public static void invokeHandleSignInResponse(AuthApiClient client, zzok response, AuthCallback2 callback, ErrorListener errorListener) {
        client.handleSignInResponse(response, callback, errorListener);
    }

    /**
     * Unlike the other forwarders, the client argument is not used; the static applyTokenResponse
     * does the work.
     */
    public static zzni invokeApplyTokenResponse(AuthApiClient client, zzni token, zznx response) {
        return applyTokenResponse(token, response);
    }

    /**
     * Accessor for the backend field; sessionOf does the same for session.
     */
    public static AuthBackend backendOf(AuthApiClient client) {
        return client.backend;
    }

    public static void invokeReauthenticateUser(AuthApiClient client, zzni token, String rawUserInfo, String providerId, Boolean isNewUser, zzf credential, AuthCallback2 callback, ErrorListener errorListener) {
        client.reauthenticateUser(token, rawUserInfo, providerId, isNewUser, credential, callback, errorListener);
    }

    public static void invokeRefreshUser(AuthApiClient client, AuthCallback2 callback, zzni token, zzny request, ErrorListener errorListener) {
        client.refreshUser(callback, token, request, errorListener);
    }

    public static AuthSession sessionOf(AuthApiClient client) {
        return client.session;
    }

    public static void invokeLinkCredential(AuthApiClient client, AuthCallback2 callback, zzni token, zzmz accountInfo, zzny request, ErrorListener errorListener) {
        client.linkCredential(callback, token, accountInfo, request, errorListener);
    }

    /**
     * CredentialCallback receives the zzmp answer together with this client and the caller's
     * callback. Also the fallback path of signInWithEmailCredential.
     */
    public final void signInWithCredential(zzmq request, AuthCallback2 callback) {
        Preconditions.checkNotNull(request);
        Preconditions.checkNotNull(callback);
        this.backend.signInWithCredentialRemote(request, new CredentialCallback(this, callback));
    }

    public final void handleSignInResponse(zzok response, AuthCallback2 callback, ErrorListener errorListener) {
        // When zzj() is true the response is reported directly and reauthenticateUser is never
        // reached.
        if (response.zzj()) {
            zzf credential = response.zzo();
            String email = response.zzc();
            String tenantId = response.zzk();
            // Status code 17012 is used when zza() is true; otherwise the status comes from
            // StatusFactory.ErrorCodes.fromMessage applied to zzi().
            Status status = response.zza() ? new Status(17012) : StatusFactory.ErrorCodes.fromMessage(response.zzi());
            // With an active session the caller gets a zzme bundling status, credential, email and
            // tenantId through onProviderData; otherwise only the status reaches onFailure.
            if (this.session.isActive()) {
                callback.onProviderData(new zzme(status, credential, email, tenantId));
                return;
            } else {
                callback.onFailure(status);
                return;
            }
        }
        // Otherwise a zzni is built from zzf(), zzb() and zzg() with the fixed type "Bearer", and
        // zze(), zzd(), zzh() and zzo() go to reauthenticateUser as raw user info, provider id,
        // new-user flag and credential.
        reauthenticateUser(new zzni(response.zzf(), response.zzb(), Long.valueOf(response.zzg()), "Bearer"), response.zze(), response.zzd(), response.zzh(), response.zzo(), callback, errorListener);
    }

    public final void sendEmail(zznd request, AuthCallback2 callback) {
        sendEmailAction(request, callback);
    }

    public final void signUp(Context context, zzoi request, AuthCallback2 callback) {
        Preconditions.checkNotNull(request);
        Preconditions.checkNotNull(callback);
        // zzc(true) is set only while the session is active, and before the request is sent, so
        // the backend sees it.
        if (this.session.isActive()) {
            request.zzc(true);
        }
        this.backend.createAccountRemote(null, request, new ResponseCallback(this, callback));
    }

    public final void signInWithPassword(String email, String password, @Nullable String tenantId, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotEmpty(password);
        Preconditions.checkNotNull(callback);
        // The zzoa carries email, password, a null third value and tenantId; requestPhoneCode uses
        // the same backend entry with the tenantId-only zzoa and a different callback.
        zzoa request = new zzoa(email, password, null, tenantId);
        this.backend.sendEmailCodeRemote(request, new RefreshTokenCallback(this, callback));
    }

    public final void verifyCustomToken(zzoc request, AuthCallback2 callback) {
        Preconditions.checkNotNull(request);
        Preconditions.checkNotNull(callback);
        this.backend.verifyCustomTokenRemote(request, new TokenResultCallback(this, callback));
    }

    /**
     * The zzns gets a null second value; confirmPasswordReset sends the same request type through
     * the same backend entry with that slot holding the new password.
     */
    public final void sendPasswordResetEmail(String code, @Nullable String tenantId, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(code);
        Preconditions.checkNotNull(callback);
        zzns request = new zzns(code, null, tenantId);
        this.backend.sendPasswordResetEmailRemote(request, new PasswordResetCallback(this, callback));
    }

    public final void sendEmailAction(zznd request, AuthCallback2 callback) {
        Preconditions.checkNotNull(request);
        Preconditions.checkNotNull(callback);
        this.backend.sendEmailActionRemote(request, new ReauthCallback(this, callback));
    }

    public final void signInWithAssertion(zzoj request, AuthCallback2 callback) {
        Preconditions.checkNotNull(request);
        Preconditions.checkNotNull(callback);
        this.backend.signInWithAssertionRemote(request, new AssertionCallback(this, callback));
    }

    /**
     * zzf() on the credential picks the route: when true, its zze() string is resolved through
     * resolveUserFromToken and EmailCredentialCallback continues with the credential; when false
     * the credential goes to signInWithCredential wrapped in a zzmq with a null second value.
     */
    public final void signInWithEmailCredential(EmailAuthCredential emailAuthCredential, AuthCallback2 callback) {
        Preconditions.checkNotNull(emailAuthCredential);
        Preconditions.checkNotNull(callback);
        if (emailAuthCredential.zzf()) {
            resolveUserFromToken(emailAuthCredential.zze(), new EmailCredentialCallback(this, emailAuthCredential, callback));
        } else {
            signInWithCredential(new zzmq(emailAuthCredential, null), callback);
        }
    }

    public final void getUserFromToken(String token, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(token);
        Preconditions.checkNotNull(callback);
        resolveUserFromToken(token, new NullFieldsCallback(this, callback));
    }

    /**
     * The zznd is constructed from a value read off actionCodeSettings, then given email, the
     * settings and tenantId; it shares sendEmailActionRemote and ReauthCallback with
     * sendEmailAction.
     */
    public final void sendEmailLinkWithSettings(String email, ActionCodeSettings actionCodeSettings, @Nullable String tenantId, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotNull(callback);
        zznd request = new zznd(actionCodeSettings.ﭒ());
        request.zza(email);
        request.zza(actionCodeSettings);
        request.zzc(tenantId);
        this.backend.sendEmailActionRemote(request, new ReauthCallback(this, callback));
    }

    public final void setAccountInfo(String idToken, @Nullable String tenantId, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(idToken);
        Preconditions.checkNotNull(callback);
        // Starts from an empty zzny and sets only zzh (idToken) and zzi (tenantId); linkCredential
        // uses the same backend entry with a caller-built zzny.
        zzny request = new zzny();
        request.zzh(idToken);
        request.zzi(tenantId);
        this.backend.setAccountInfoRemote(request, new TokenCallback(this, callback));
    }

    /**
     * Fetches account info for the token's zzc() value; UsersCallback keeps the error listener,
     * callback, token and request for use once getAccountInfoRemote answers. reauthenticateUser
     * sends the same kind of zzmy but continues in UserListCallback2.
     */
    public final void refreshUser(AuthCallback2 callback, zzni token, zzny request, ErrorListener errorListener) {
        Preconditions.checkNotNull(callback);
        Preconditions.checkNotNull(token);
        Preconditions.checkNotNull(request);
        Preconditions.checkNotNull(errorListener);
        String accessToken = token.zzc();
        zzmy accountRequest = new zzmy(accessToken);
        this.backend.getAccountInfoRemote(accountRequest, new UsersCallback(this, errorListener, callback, token, request));
    }

    /**
     * Only the zzny is sent; accountInfo, token and errorListener are held by LinkCallback for
     * after the answer.
     */
    public final void linkCredential(AuthCallback2 callback, zzni token, zzmz accountInfo, zzny request, ErrorListener errorListener) {
        Preconditions.checkNotNull(callback);
        Preconditions.checkNotNull(token);
        Preconditions.checkNotNull(accountInfo);
        Preconditions.checkNotNull(request);
        Preconditions.checkNotNull(errorListener);
        this.backend.setAccountInfoRemote(request, new LinkCallback(this, request, accountInfo, callback, token, errorListener));
    }

    public final void updateProfile(String token, UserProfileChangeRequest userProfileChangeRequest, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(token);
        Preconditions.checkNotNull(userProfileChangeRequest);
        Preconditions.checkNotNull(callback);
        resolveUserFromToken(token, new ProfileUpdateCallback(this, userProfileChangeRequest, callback));
    }

    public final void sendSignInLink(String idToken, @Nullable ActionCodeSettings actionCodeSettings, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(idToken);
        Preconditions.checkNotNull(callback);
        // The zznd is built with the fixed value 4; actionCodeSettings is optional and attached
        // only when given, and sendEmailAction re-checks request and callback.
        zznd request = new zznd(4);
        request.zzb(idToken);
        if (actionCodeSettings != null) {
            request.zza(actionCodeSettings);
        }
        sendEmailAction(request, callback);
    }

    public final void deleteAccount(String token, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(token);
        Preconditions.checkNotNull(callback);
        zzmv request = new zzmv(token);
        // Sends the raw token in a zzmv to getUserByTokenRemote, the entry resolveUserFromToken
        // also uses, but answers through AccessTokenCallback.
        this.backend.getUserByTokenRemote(request, new AccessTokenCallback(this, callback));
    }

    /**
     * Shared first step for most token-string operations. The string is parsed with zzni.zzc; if
     * the parsed zzni reports zza() true it goes to the callback at once, on the calling thread,
     * with no backend call. Otherwise its zzb() value is wrapped in a zzmv and
     * getUserByTokenRemote supplies the zzni through TokenResolveCallback. Callers such as
     * updateProfile, updatePassword and setAccountData keep their extra arguments inside their
     * callback, so nothing more is sent until a zzni is available.
     */
    public final void resolveUserFromToken(String token, AuthCallback<zzni> jsonCallback) {
        Preconditions.checkNotNull(jsonCallback);
        Preconditions.checkNotEmpty(token);
        zzni parsedToken = zzni.zzc(token);
        if (parsedToken.zza()) {
            jsonCallback.onSuccess(parsedToken);
            return;
        }
        zzmv request = new zzmv(parsedToken.zzb());
        this.backend.getUserByTokenRemote(request, new TokenResolveCallback(this, jsonCallback));
    }

    public final void initializeCaptcha(Context context, zzmu request, AuthCallback2 callback) {
        Preconditions.checkNotNull(request);
        Preconditions.checkNotNull(callback);
        this.backend.initializeCaptchaRemote(null, request, new CaptchaCallback(this, callback));
    }

    public final void verifyPhoneNumber(Context context, String token, zzoq request, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(token);
        Preconditions.checkNotNull(request);
        Preconditions.checkNotNull(callback);
        resolveUserFromToken(token, new PhoneSignInCallback(this, request, null, callback));
    }

    /**
     * token may be null and is passed to revokeTokenRemote as given; only the callback is
     * required.
     */
    public final void revokeSession(@Nullable String token, AuthCallback2 callback) {
        Preconditions.checkNotNull(callback);
        this.backend.revokeTokenRemote(token, new CompletionCallback(this, callback));
    }

    /**
     * Same backend entry and callback as sendPasswordResetEmail, but code and newPassword must
     * both be non-empty.
     */
    public final void confirmPasswordReset(String code, String newPassword, @Nullable String tenantId, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(code);
        Preconditions.checkNotEmpty(newPassword);
        Preconditions.checkNotNull(callback);
        zzns request = new zzns(code, newPassword, tenantId);
        this.backend.sendPasswordResetEmailRemote(request, new PasswordResetCallback(this, callback));
    }

    public final void signInWithCustomToken(Context context, String token, String email, @Nullable String tenantId, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(token);
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotNull(callback);
        zzoo request = new zzoo(token, email, tenantId);
        this.backend.signInWithCustomTokenRemote(null, request, new SignInResponseCallback(this, callback));
    }

    public final void updateEmailAddress(String email, String password, String token, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotEmpty(password);
        Preconditions.checkNotEmpty(token);
        Preconditions.checkNotNull(callback);
        resolveUserFromToken(token, new EmailUpdateCallback2(this, email, password, callback));
    }

    public final void updatePassword(String password, String token, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(password);
        Preconditions.checkNotEmpty(token);
        Preconditions.checkNotNull(callback);
        resolveUserFromToken(token, new PasswordUpdateCallback(this, password, callback));
    }

    public final void applyActionCode(String token, String code, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(token);
        Preconditions.checkNotEmpty(code);
        Preconditions.checkNotNull(callback);
        resolveUserFromToken(token, new EmailUpdateCallback(this, code, callback));
    }

    public final void checkActionCode(String token, String code, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(token);
        Preconditions.checkNotEmpty(code);
        Preconditions.checkNotNull(callback);
        resolveUserFromToken(token, new ActionCodeCallback2(this, code, callback));
    }

    public final void applyEmailCode(String token, String code, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(token);
        Preconditions.checkNotEmpty(code);
        Preconditions.checkNotNull(callback);
        resolveUserFromToken(token, new TokenExchangeCallback(this, code, callback));
    }

    public final void fetchAccountInfo(String token, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(token);
        Preconditions.checkNotNull(callback);
        resolveUserFromToken(token, new UserInfoCallback(this, callback));
    }

    public final void submitPhoneVerification(zzoe request, AuthCallback2 callback) {
        Preconditions.checkNotNull(request);
        Preconditions.checkNotNull(callback);
        this.backend.verifyPhoneNumberRemote(request, new PhoneCodeCallback(this, callback));
    }

    public final void verifyIdentity(Context context, zzms request, String token, AuthCallback2 callback) {
        Preconditions.checkNotNull(request);
        Preconditions.checkNotNull(callback);
        // token is not checked here; resolveUserFromToken's checkNotEmpty rejects a null or empty
        // token before any backend call.
        resolveUserFromToken(token, new IdentityCallback(this, request, null, callback));
    }

    public final void setAccountData(String token, zzoi request, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(token);
        Preconditions.checkNotNull(request);
        Preconditions.checkNotNull(callback);
        resolveUserFromToken(token, new AccountDataCallback(this, request, callback));
    }

    public final void requestPhoneCode(@Nullable String tenantId, AuthCallback2 callback) {
        Preconditions.checkNotNull(callback);
        // Single-argument zzoa carrying only tenantId, which may be null.
        zzoa request = new zzoa(tenantId);
        this.backend.sendEmailCodeRemote(request, new RefreshTokenCallback2(this, callback));
    }

    public final void linkAccount(zznt request, AuthCallback2 callback) {
        // The only check on the request is that zzb() is non-empty; a null request throws
        // NullPointerException when zzb() is called.
        Preconditions.checkNotEmpty(request.zzb());
        Preconditions.checkNotNull(callback);
        this.backend.linkAccountRemote(request, new LinkAccountCallback(this, callback));
    }

    public final void createUser(String token, @Nullable String tenantId, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(token);
        Preconditions.checkNotNull(callback);
        zzmm request = new zzmm(token, tenantId);
        this.backend.createUserRemote(request, new CreateUserCallback(this, callback));
    }

    /**
     * Fetches account info for token.zzc(); the nullable values, token and listeners travel in
     * UserListCallback2 for use when getAccountInfoRemote answers. handleSignInResponse reaches
     * this with a zzni it builds itself.
     */
    public final void reauthenticateUser(zzni token, @Nullable String rawUserInfo, @Nullable String providerId, @Nullable Boolean isNewUser, @Nullable zzf credential, AuthCallback2 callback, ErrorListener errorListener) {
        Preconditions.checkNotNull(token);
        Preconditions.checkNotNull(errorListener);
        Preconditions.checkNotNull(callback);
        String accessToken = token.zzc();
        zzmy request = new zzmy(accessToken);
        this.backend.getAccountInfoRemote(request, new UserListCallback2(this, errorListener, providerId, rawUserInfo, isNewUser, credential, callback, token));
    }

    public final void sendPhoneCode(Context context, zzoq request, AuthCallback2 callback) {
        Preconditions.checkNotNull(request);
        Preconditions.checkNotNull(callback);
        this.backend.sendPhoneCodeRemote(null, request, new PhoneCodeSentCallback(this, callback));
    }

    public final void loadUser(String token, AuthCallback2 callback) {
        Preconditions.checkNotEmpty(token);
        Preconditions.checkNotNull(callback);
        resolveUserFromToken(token, new LoadUserCallback(this, callback));
    }
}
