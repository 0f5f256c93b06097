/*
 * Validates authentication requests and hands each one to a single AuthApiClient call, wrapping
 * the caller's AuthCallbacks in an AuthCallback2 that shares the class-wide LOGGER. Deprecated
 * overloads that take plain strings or credentials only build a request object and forward it to a
 * request-taking method of this class, sometimes through two or three hops. Three paths,
 * verifyAssertionRequest, verifyCustomTokenRequest and signInWithPhoneCredential, first consult a
 * RequestCache keyed by a string from the request. They then use shouldAppendAppHash to decide
 * whether to attach client info, register the callback, and pass the API client the callback the
 * cache returns. Failed precondition checks throw before any API call is made.
 */
package auth.internal;

import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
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
import com.google.android.gms.internal.firebase_auth_api.zzmk;
import com.google.android.gms.internal.firebase_auth_api.zzms;
import com.google.android.gms.internal.firebase_auth_api.zzmu;
import com.google.android.gms.internal.firebase_auth_api.zznd;
import com.google.android.gms.internal.firebase_auth_api.zznt;
import com.google.android.gms.internal.firebase_auth_api.zzoc;
import com.google.android.gms.internal.firebase_auth_api.zzoe;
import com.google.android.gms.internal.firebase_auth_api.zzoi;
import com.google.android.gms.internal.firebase_auth_api.zzoj;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;

/**
 * Fallback auth service that sends each request straight through {@link AuthApiClient}.
 */
public final class FallbackAuthService extends FirebaseAuthServiceStub {

  /**
   * Shared by every AuthCallback2 built in this class and by shouldAppendAppHash for its warning;
   * being static, one logger serves all instances.
   */
  public static final Logger LOGGER = new Logger("FirebaseAuth", "FirebaseAuthFallback:");

  /**
   * Built once in the constructor; every request-taking method ends in exactly one call on this
   * client.
   */
  public final AuthApiClient apiClient;
  /**
   * Holds callbacks per request key for the three cached request paths; it is created from the
   * same Context that the API client's request handler receives.
   */
  public final RequestCache requestCache;

  /**
   * A null context or a null or empty flavor makes the constructor throw before either field is
   * assigned, because both checks run before the assignments.
   */
  public FallbackAuthService(Context context, String flavor) {
    Preconditions.checkNotNull(context);
    // One provider instance goes to both the request handler and the session, so both read
    // configuration from the same source.
    ClientConfigProvider phenotypeClientConfigProvider = ClientConfigProvider.getInstance();
    apiClient = new AuthApiClient(
        new ApiRequestHandler(context, Preconditions.checkNotEmpty(flavor), phenotypeClientConfigProvider),
        new AuthSession(FixedFlagProvider.getInstance(), phenotypeClientConfigProvider)
    );
    requestCache = new RequestCache(context);
  }

  /**
   * Copies the request's zzb(), the zzb() and ﬦ() of its zza() object, and its zzc() into a new
   * zzms. It passes that object to verifyIdentity with a null first argument and zzb() again as
   * the third. Only the request and callbacks are null-checked; a null zza() throws when its
   * members are read.
   */
  @Override
  public final void verifyAssertion(zzkg verifyAssertionRequest,
      AuthCallbacks authCallbacks) throws RemoteException {
    Preconditions.checkNotNull(verifyAssertionRequest);
    Preconditions.checkNotNull(authCallbacks);
    zzms assertionRequest = zzms.zza(
        verifyAssertionRequest.zzb(),
        verifyAssertionRequest.zza().zzb(),
        verifyAssertionRequest.zza().ﬦ(),
        verifyAssertionRequest.zzc()
    );
    apiClient.verifyIdentity(
        null,
        assertionRequest,
        verifyAssertionRequest.zzb(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Wraps both strings in a zzjw for createAnonymousUser, which rejects an empty email or password
   * and then calls apiClient.applyActionCode.
   */
  @Override
  @Deprecated
  public final void createUserWithPassword(String email, String password, AuthCallbacks authCallbacks) {
    createAnonymousUser(
        new zzjw(email, password),
        authCallbacks
    );
  }

  /**
   * Builds a zzlk with a null third argument; signInWithPasswordRequest then requires both strings
   * to be non-empty.
   */
  @Override
  @Deprecated
  public final void signInWithPassword(String email, String password, AuthCallbacks authCallbacks) {
    signInWithPasswordRequest(
        new zzlk(email, password, null),
        authCallbacks
    );
  }

  /**
   * zza() and zzb() must be non-empty strings, while zzc() is not checked and goes to
   * confirmPasswordReset as it is.
   */
  @Override
  public final void confirmPasswordResetRequest(zzka confirmPasswordResetRequest,
      AuthCallbacks authCallbacks) throws RemoteException {
    Preconditions.checkNotNull(confirmPasswordResetRequest);
    Preconditions.checkNotEmpty(confirmPasswordResetRequest.zza());
    Preconditions.checkNotEmpty(confirmPasswordResetRequest.zzb());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.confirmPasswordReset(
        confirmPasswordResetRequest.zza(),
        confirmPasswordResetRequest.zzb(),
        confirmPasswordResetRequest.zzc(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Wraps the token in a zzlg and routes it to setEmailVerified, which ends in apiClient.signUp.
   */
  @Override
  @Deprecated
  public final void signInWithToken(zzoi token, AuthCallbacks authCallbacks) {
    setEmailVerified(
        new zzlg(token),
        authCallbacks
    );
  }

  /**
   * Signs in with the given email credential.
   */
  @Override
  @Deprecated
  public final void signInWithEmailCredential(EmailAuthCredential emailAuthCredential,
      AuthCallbacks authCallbacks) {
    // signInWithEmailCredentialRequest null-checks request.zza() before calling
    // apiClient.signInWithEmailCredential.
    signInWithEmailCredentialRequest(
        new zzlm(emailAuthCredential),
        authCallbacks
    );
  }

  /**
   * Passes null as the first argument, followed by zza(), zzb() and zzc(); of the three fields
   * only zzc() is left unchecked.
   */
  @Override
  public final void signInWithPasswordRequest(zzlk request, AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotEmpty(request.zza());
    Preconditions.checkNotEmpty(request.zzb());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.signInWithCustomToken(
        null,
        request.zza(),
        request.zzb(),
        request.zzc(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Chain: this overload builds zzka(code, newPassword, null), then confirmPasswordResetRequest
   * checks it and calls apiClient.confirmPasswordReset; an empty code throws at that check.
   */
  @Override
  @Deprecated
  public final void confirmPasswordReset(String code, String newPassword,
      AuthCallbacks authCallbacks) throws RemoteException {
    confirmPasswordResetRequest(
        new zzka(code, newPassword, null),
        authCallbacks
    );
  }

  /**
   * Routes through verifyAssertionRequest, so this call goes through the request cache and the
   * app-hash decision rather than straight to the API client.
   */
  @Override
  @Deprecated
  public final void updateAccountInfo(zznt request, AuthCallbacks authCallbacks)
      throws RemoteException {
    verifyAssertionRequest(
        new zzla(request),
        authCallbacks
    );
  }

  /**
   * Only the request object is null-checked, not zza(), whose value goes straight to
   * requestPhoneCode; reloadUser reaches this method with new zzle(null).
   */
  @Override
  public final void getAccountInfo(zzle request, AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotNull(authCallbacks);
    apiClient.requestPhoneCode(
        request.zza(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * zza() must be non-empty; zzb() is not checked and goes to sendSignInLink as it is.
   * sendEmailVerification reaches here with null settings by way of
   * sendEmailVerificationWithSettings.
   */
  @Override
  public final void sendEmailVerificationRequest(@NonNull zzkw request,
      AuthCallbacks authCallbacks) throws RemoteException {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotEmpty(request.zza());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.sendSignInLink(
        request.zza(),
        request.zzb(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Requires zzb() to be a non-empty string and zza() to be non-null; the API call receives zzb()
   * first and zza() second.
   */
  @Override
  public final void updateProfileRequest(zzma updateProfileRequest,
      AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(updateProfileRequest);
    Preconditions
        .checkNotEmpty(updateProfileRequest.zzb());
    Preconditions.checkNotNull(updateProfileRequest.zza());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.updateProfile(
        updateProfileRequest.zzb(),
        updateProfileRequest.zza(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Requires a non-empty zza() and a non-null zzb(), forwarded in that order to setAccountData;
   * linkWithToken is the deprecated entry that builds this zzkq.
   */
  @Override
  public final void setAccountDataRequest(zzkq setAccountData,
      AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(setAccountData);
    Preconditions.checkNotEmpty(setAccountData.zza());
    Preconditions.checkNotNull(setAccountData.zzb());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.setAccountData(
        setAccountData.zza(),
        setAccountData.zzb(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * All three fields must be non-empty strings, so a blank value in any of them throws before
   * apiClient.updateEmailAddress runs; signInWithTwoFactor reaches this method.
   */
  @Override
  public final void updateEmailAddressRequest(zzko updateEmailAddress,
      AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(updateEmailAddress);
    Preconditions.checkNotEmpty(updateEmailAddress.zza());
    Preconditions.checkNotEmpty(updateEmailAddress.zzb());
    Preconditions.checkNotEmpty(updateEmailAddress.zzc());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.updateEmailAddress(
        updateEmailAddress.zza(),
        updateEmailAddress.zzb(),
        updateEmailAddress.zzc(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Both fields are checked as non-empty; verifyPhoneCode builds this request from its token and
   * password.
   */
  @Override
  public final void updatePasswordRequest(zzly updatePassword,
      AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(updatePassword);
    Preconditions.checkNotEmpty(updatePassword.zza());
    Preconditions.checkNotEmpty(updatePassword.zzb());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.updatePassword(
        updatePassword.zza(),
        updatePassword.zzb(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Only the request and zza() are checked, and zzb() goes to apiClient.createUser unchecked;
   * createUserAccount builds the request with null as its second constructor argument.
   */
  @Override
  public final void createUserRequest(zzkm createUser, AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(createUser);
    Preconditions.checkNotEmpty(createUser.zza());
    apiClient.createUser(
        createUser.zza(),
        createUser.zzb(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Passes null settings, so the chain runs sendEmailVerificationWithSettings, then
   * sendEmailVerificationRequest, then apiClient.sendSignInLink.
   */
  @Override
  public final void sendEmailVerification(String token, AuthCallbacks authCallbacks)
      throws RemoteException {
    sendEmailVerificationWithSettings(
        token,
        null,
        authCallbacks
    );
  }

  /**
   * checkEmailRequest then requires the email to be non-empty and calls
   * apiClient.getUserFromToken.
   */
  @Override
  @Deprecated
  public final void checkEmail(String email, AuthCallbacks authCallbacks) {
    checkEmailRequest(
        new zzlw(email),
        authCallbacks
    );
  }

  /**
   * Example: sendPasswordResetEmail(email) arrives here with null settings, which are replaced by
   * the ﭵ() default and given טּ(1). They then travel through sendPasswordResetWithSettings and
   * sendPasswordResetRequest to apiClient.sendEmailLinkWithSettings.
   */
  @Override
  @Deprecated
  public final void sendPasswordResetEmailWithSettings(String email,
      @Nullable ActionCodeSettings actionCodeSettings,
      AuthCallbacks authCallbacks)
      throws RemoteException {
    // A null argument is replaced with ActionCodeSettings.ﭵ(), so the call on the next line never
    // runs on null.
    if (actionCodeSettings == null) {
      actionCodeSettings = ActionCodeSettings.ﭵ();
    }
    // Runs on the settings object whether it was supplied by the caller or created by the default
    // above, before it is forwarded.
    actionCodeSettings.טּ(1);
    sendPasswordResetWithSettings(
        email,
        actionCodeSettings,
        authCallbacks
    );
  }

  /**
   * Wraps the code in a zzkk for verifyEmail, which requires it to be non-empty and calls
   * apiClient.deleteAccount.
   */
  @Override
  @Deprecated
  public final void verifyEmailAddress(String code, AuthCallbacks authCallbacks) {
    verifyEmail(
        new zzkk(code),
        authCallbacks
    );
  }

  /**
   * Passes null settings, so the defaulting in sendPasswordResetEmailWithSettings applies.
   */
  @Override
  public final void sendPasswordResetEmail(String email, AuthCallbacks authCallbacks)
      throws RemoteException {
    sendPasswordResetEmailWithSettings(
        email,
        null,
        authCallbacks
    );
  }

  /**
   * Builds a zzkm with a null second argument; an empty email throws in createUserRequest.
   */
  @Override
  @Deprecated
  public final void createUserAccount(String email,
      AuthCallbacks authCallbacks) {
    createUserRequest(
        new zzkm(email, null),
        authCallbacks
    );
  }

  /**
   * request.zza() is checked for null only, not for emptiness, before it goes to
   * apiClient.signInWithEmailCredential.
   */
  @Override
  public final void signInWithEmailCredentialRequest(zzlm request, AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotNull(request.zza());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.signInWithEmailCredential(
        request.zza(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * zza() and zzb() must be non-empty; zzc() passes unchecked to apiClient.signInWithPassword.
   * signInWithCustomToken(String, String, ...) builds this request with a null third argument.
   */
  @Override
  public final void signInWithCustomTokenRequest(zzkc request, AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotEmpty(request.zza());
    Preconditions.checkNotEmpty(request.zzb());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.signInWithPassword(
        request.zza(),
        request.zzb(),
        request.zzc(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * A single non-empty string, zza(), is forwarded to getUserFromToken.
   */
  @Override
  public final void checkEmailRequest(zzlw checkEmail, AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(checkEmail);
    Preconditions.checkNotEmpty(checkEmail.zza());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.getUserFromToken(
        checkEmail.zza(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * First of the three cached paths: the cache key is assertion.zzb(). Steps run in order: cache
   * check, app-hash decision, cache registration, then linkAccount with the callback the cache
   * returns. updateAccountInfo reaches here through a zzla.
   */
  @Override
  public final void verifyAssertionRequest(zzla verifyAssertionRequest, AuthCallbacks authCallbacks)
      throws RemoteException {
    Preconditions.checkNotNull(authCallbacks);
    Preconditions.checkNotNull(verifyAssertionRequest);
    // The inner zznt must be non-null; every later step reads from this object, and the app-hash
    // step may change it.
    zznt assertion = Preconditions.checkNotNull(verifyAssertionRequest.zza());
    String key = assertion.zzb();
    // Built before the cache check because both branches need it: the early-return branch hands it
    // to the cache with store, and the normal branch registers it with put.
    AuthCallback2 callback = new AuthCallback2(authCallbacks, LOGGER);
    // Already cached: attach the callback to the cache entry, or drop the entry and continue.
    if (requestCache.contains(key)) {
      // Example: if the key is already cached and zzd() is false, the callback goes to store and
      // linkAccount is never called; if zzd() is true, the old entry is removed and a fresh
      // request proceeds as if nothing were cached.
      if (!assertion.zzd()) {
        requestCache.store(callback, key);
        return;
      }
      requestCache.remove(key);
    }
    // zzc() and zzf() decide whether client info is attached and are also recorded with the cache
    // entry, so both use the same pair of values.
    long waitTime = assertion.zzc();
    boolean appHashRequested = assertion.zzf();
    // Client info from the cache, wrapped in a zzmk, is set on the assertion only when the wait
    // time is positive and an app hash is requested; otherwise the assertion goes out unchanged.
    if (shouldAppendAppHash(waitTime, appHashRequested)) {
      assertion.zza(new zzmk(requestCache.getClientInfo()));
    }
    // put runs before linkAccount is called, and the API client receives whatever requestCache.get
    // returns for this callback and key rather than the raw AuthCallback2.
    requestCache.put(key, callback, waitTime, appHashRequested);
    apiClient.linkAccount(
        assertion,
        requestCache.get(callback, key)
    );
  }

  /**
   * Uses the same cache flow as verifyAssertionRequest, keyed by zzb(); here the request fields
   * are copied into a new zzoc, and that copy is what may receive client info and is sent to
   * verifyCustomToken.
   */
  @Override
  public final void verifyCustomTokenRequest(zzlq request, AuthCallbacks authCallbacks)
      throws RemoteException {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotNull(authCallbacks);
    String key = request.zzb();
    AuthCallback2 callback = new AuthCallback2(authCallbacks, LOGGER);
    // Already cached: attach the callback to the cache entry, or drop the entry and continue.
    if (requestCache.contains(key)) {
      if (!request.zze()) {
        requestCache.store(callback, key);
        return;
      }
      requestCache.remove(key);
    }
    // zzd() serves as the wait time and zzh() as the app-hash flag; for example, zzd() of 0 with
    // zzh() true still adds no client info and logs the warning.
    long waitTime = request.zzd();
    boolean appHashRequested = request.zzh();
    // Copies zza(), zzb(), zzc(), zzg() and zzf() in that order; zzd(), zze() and zzh() only steer
    // the cache and app-hash logic and are not copied.
    zzoc tokenRequest = zzoc.zza(
        request.zza(),
        request.zzb(),
        request.zzc(),
        request.zzg(),
        request.zzf()
    );
    if (shouldAppendAppHash(waitTime, appHashRequested)) {
      tokenRequest.zza(new zzmk(requestCache.getClientInfo()));
    }
    // The entry is registered only after the optional client info is set and before
    // verifyCustomToken is called.
    requestCache.put(key, callback, waitTime, appHashRequested);
    apiClient.verifyCustomToken(
        tokenRequest,
        requestCache.get(callback, key)
    );
  }

  /**
   * zza() must be non-empty; zzb() and zzc() reach sendEmailLinkWithSettings unchecked, and
   * sendPasswordResetWithSettings builds the zzky with null as its third argument.
   */
  @Override
  public final void sendPasswordResetRequest(@NonNull zzky sendPasswordResetRequest,
      AuthCallbacks authCallbacks) throws RemoteException {
    Preconditions.checkNotNull(sendPasswordResetRequest);
    Preconditions.checkNotEmpty(sendPasswordResetRequest.zza());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.sendEmailLinkWithSettings(
        sendPasswordResetRequest.zza(),
        sendPasswordResetRequest.zzb(),
        sendPasswordResetRequest.zzc(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Builds a zznd from zzc(), zza() and zzb(), in that order; only the request object is
   * null-checked before sendEmail.
   */
  @Override
  public final void sendEmailRequest(zzmc request, AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(request);
    zznd emailRequest = zznd.zza(
        request.zzc(),
        request.zza(),
        request.zzb()
    );
    apiClient.sendEmail(
        emailRequest,
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Builds a zzma with the change request first and the token second; updateProfileRequest then
   * requires zzb() to be non-empty and zza() to be non-null.
   */
  @Override
  @Deprecated
  public final void updateProfile(String token, UserProfileChangeRequest userProfileChangeRequest,
      AuthCallbacks authCallbacks) {
    updateProfileRequest(
        new zzma(userProfileChangeRequest, token),
        authCallbacks
    );
  }

  /**
   * Wraps the email with a null second argument in a zzjy for createUserWithEmail, which calls
   * apiClient.sendPasswordResetEmail.
   */
  @Override
  @Deprecated
  public final void fetchSignInMethods(String email, AuthCallbacks authCallbacks)
      throws RemoteException {
    createUserWithEmail(
        new zzjy(email, null),
        authCallbacks
    );
  }

  /**
   * Third cached path: the key is read from the nested request.zza() object, so a null zza()
   * throws here even though only the request itself is checked.
   */
  @Override
  public final void signInWithPhoneCredential(zzls request, AuthCallbacks authCallbacks)
      throws RemoteException {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotNull(authCallbacks);
    String key = request.zza().ﭓ();
    AuthCallback2 callback = new AuthCallback2(authCallbacks, LOGGER);
    // Already cached: attach the callback to the cache entry, or drop the entry and continue.
    if (requestCache.contains(key)) {
      // Same rule as the other cached paths: with zze() false an existing entry takes the callback
      // and the method returns; with zze() true the entry is dropped.
      if (!request.zze()) {
        requestCache.store(callback, key);
        return;
      }
      requestCache.remove(key);
    }
    long waitTime = request.zzd();
    boolean appHashRequested = request.zzh();
    // The zzoe receives zzb(), the ﭡ() and ﭓ() of zza(), then zzc(), zzg() and zzf(); the value
    // used as the cache key is also sent as one of its fields.
    zzoe phoneRequest = zzoe.zza(
        request.zzb(),
        request.zza().ﭡ(),
        request.zza().ﭓ(),
        request.zzc(),
        request.zzg(),
        request.zzf()
    );
    if (shouldAppendAppHash(waitTime, appHashRequested)) {
      phoneRequest.zza(new zzmk(requestCache.getClientInfo()));
    }
    // Registered after the optional client info is set and before submitPhoneVerification, which
    // receives the cache's callback.
    requestCache.put(key, callback, waitTime, appHashRequested);
    apiClient.submitPhoneVerification(
        phoneRequest,
        requestCache.get(callback, key)
    );
  }

  /**
   * Wraps the token with a null second argument in a zzli for unlinkProviders, which ends at
   * apiClient.signInWithAssertion.
   */
  @Override
  @Deprecated
  public final void removeUser(String token, AuthCallbacks authCallbacks) {
    unlinkProviders(
        new zzli(token, null),
        authCallbacks
    );
  }

  /**
   * Checks the callbacks here, then builds a zzle from null; getAccountInfo checks the callbacks
   * again.
   */
  @Override
  @Deprecated
  public final void reloadUser(AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(authCallbacks);
    getAccountInfo(
        new zzle(null),
        authCallbacks
    );
  }

  /**
   * Builds zzjs(token, null) for getAccountInfoByToken, which requires a non-empty token and calls
   * apiClient.setAccountInfo.
   */
  @Override
  @Deprecated
  public final void getUserData(String token, AuthCallbacks authCallbacks)
      throws RemoteException {
    getAccountInfoByToken(
        new zzjs(token, null),
        authCallbacks
    );
  }

  /**
   * Builds zzkc(email, password, null); signInWithCustomTokenRequest requires both strings to be
   * non-empty and calls apiClient.signInWithPassword.
   */
  @Override
  @Deprecated
  public final void signInWithCustomToken(String email, String password, AuthCallbacks authCallbacks) {
    signInWithCustomTokenRequest(
        new zzkc(email, password, null),
        authCallbacks
    );
  }

  /**
   * Wraps the token in a zzku for signInWithOAuth, which requires it to be non-empty and calls
   * apiClient.fetchAccountInfo.
   */
  @Override
  @Deprecated
  public final void signInWithIdpToken(String token, AuthCallbacks authCallbacks)
      throws RemoteException {
    signInWithOAuth(
        new zzku(token),
        authCallbacks
    );
  }

  @Override
  public final void signInWithOAuth(zzku request, AuthCallbacks authCallbacks)
      throws RemoteException {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotEmpty(request.zza());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.fetchAccountInfo(
        request.zza(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  @Override
  public final void signInWithSso(zzlc signInWithPhoneNumber, AuthCallbacks authCallbacks)
      throws RemoteException {
    Preconditions.checkNotNull(signInWithPhoneNumber);
    Preconditions.checkNotNull(authCallbacks);
    apiClient.revokeSession(
        signInWithPhoneNumber.zza(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * The credential from zza() must be non-null; it is converted by
   * PhoneCredentialConverter.convert before sendPhoneCode, which also receives null as its first
   * argument.
   */
  @Override
  public final void signInWithPhoneNumber(zzlo signInWithPhoneNumber, AuthCallbacks authCallbacks)
      throws RemoteException {
    Preconditions.checkNotNull(authCallbacks);
    Preconditions.checkNotNull(signInWithPhoneNumber);
    PhoneAuthCredential credential = Preconditions.checkNotNull(signInWithPhoneNumber.zza());
    apiClient.sendPhoneCode(
        null,
        PhoneCredentialConverter.convert(credential),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Requires a non-null credential from zzb() and a non-empty string from zza(); verifyPhoneNumber
   * receives null, the string, then the converted credential. linkPhoneCredential builds this
   * zzks.
   */
  @Override
  public final void signInWithIdp(zzks signInWithIdp, AuthCallbacks authCallbacks)
      throws RemoteException {
    Preconditions.checkNotNull(authCallbacks);
    Preconditions.checkNotNull(signInWithIdp);
    PhoneAuthCredential credential = Preconditions.checkNotNull(signInWithIdp.zzb());
    String token = Preconditions.checkNotEmpty(signInWithIdp.zza());
    apiClient.verifyPhoneNumber(
        null,
        token,
        PhoneCredentialConverter.convert(credential),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Both objects are null-checked before the string; an empty zza() throws before
   * apiClient.deleteAccount.
   */
  @Override
  public final void verifyEmail(zzkk verifyEmail, AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(verifyEmail);
    Preconditions.checkNotNull(authCallbacks);
    Preconditions.checkNotEmpty(verifyEmail.zza());
    apiClient.deleteAccount(
        verifyEmail.zza(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Builds zzly(token, password) for updatePasswordRequest, which rejects either string when
   * empty.
   */
  @Override
  @Deprecated
  public final void verifyPhoneCode(String token, String password, AuthCallbacks authCallbacks) {
    updatePasswordRequest(
        new zzly(token, password),
        authCallbacks
    );
  }

  /**
   * Builds zzkq(token, credential) for setAccountDataRequest, which requires a non-empty token and
   * a non-null second field.
   */
  @Override
  @Deprecated
  public final void linkWithToken(String token, zzoi credential,
      AuthCallbacks authCallbacks) {
    setAccountDataRequest(
        new zzkq(token, credential),
        authCallbacks
    );
  }

  /**
   * Two non-empty strings go to apiClient.applyEmailCode; signInWithEmailLink builds this request.
   */
  @Override
  public final void createUser(zzju createUser, AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(createUser);
    Preconditions.checkNotEmpty(createUser.zza());
    Preconditions.checkNotEmpty(createUser.zzb());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.applyEmailCode(
        createUser.zza(),
        createUser.zzb(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * zza() must be non-empty and zzb() is passed unchecked to apiClient.sendPasswordResetEmail;
   * fetchSignInMethods reaches here with a null second constructor argument.
   */
  @Override
  public final void createUserWithEmail(zzjy createUserWithEmail,
      AuthCallbacks authCallbacks) throws RemoteException {
    Preconditions.checkNotNull(createUserWithEmail);
    Preconditions.checkNotEmpty(createUserWithEmail.zza());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.sendPasswordResetEmail(
        createUserWithEmail.zza(),
        createUserWithEmail.zzb(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Wraps the email in a zzke for signInWithAssertion, which requires it to be non-empty and calls
   * apiClient.loadUser.
   */
  @Override
  @Deprecated
  public final void getAccountByEmail(String email, AuthCallbacks authCallbacks)
      throws RemoteException {
    signInWithAssertion(
        new zzke(email),
        authCallbacks
    );
  }

  /**
   * Both strings must be non-empty before apiClient.applyActionCode; createUserWithPassword is the
   * deprecated entry that builds this zzjw.
   */
  @Override
  public final void createAnonymousUser(zzjw createAnonymousUser,
      AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(createAnonymousUser);
    Preconditions.checkNotEmpty(createAnonymousUser.zza());
    Preconditions.checkNotEmpty(createAnonymousUser.zzb());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.applyActionCode(
        createAnonymousUser.zza(),
        createAnonymousUser.zzb(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Settings are not defaulted here, so a direct caller's null goes into the zzky as it is; only
   * sendPasswordResetEmailWithSettings supplies a default.
   */
  @Override
  @Deprecated
  public final void sendPasswordResetWithSettings(String email,
      @Nullable ActionCodeSettings actionCodeSettings,
      AuthCallbacks authCallbacks)
      throws RemoteException {
    sendPasswordResetRequest(
        new zzky(email, actionCodeSettings, null),
        authCallbacks
    );
  }

  /**
   * Builds a zzks from the token and credential for signInWithIdp, which rejects an empty token or
   * a null credential.
   */
  @Override
  @Deprecated
  public final void linkPhoneCredential(String token, PhoneAuthCredential phoneAuthCredential,
      AuthCallbacks authCallbacks) throws RemoteException {
    signInWithIdp(
        new zzks(token, phoneAuthCredential),
        authCallbacks
    );
  }

  /**
   * Builds a zzju for createUser, which requires both strings to be non-empty before
   * apiClient.applyEmailCode.
   */
  @Override
  @Deprecated
  public final void signInWithEmailLink(String email, String emailLink, AuthCallbacks authCallbacks) {
    createUser(
        new zzju(email, emailLink),
        authCallbacks
    );
  }

  /**
   * Packs the three strings into a zzko for updateEmailAddressRequest, where each must be
   * non-empty.
   */
  @Override
  @Deprecated
  public final void signInWithTwoFactor(String email, String password, String verificationCode,
      AuthCallbacks authCallbacks) {
    updateEmailAddressRequest(
        new zzko(email, password, verificationCode),
        authCallbacks
    );
  }

  /**
   * The zzmu is built from the same three values verifyAssertion uses, without zzc(), and is sent
   * with a null first argument to initializeCaptcha.
   */
  @Override
  public final void initializeCaptcha(zzki initializeCaptcha, AuthCallbacks authCallbacks)
      throws RemoteException {
    Preconditions.checkNotNull(initializeCaptcha);
    Preconditions.checkNotNull(authCallbacks);
    zzmu captchaRequest = zzmu.zza(
        initializeCaptcha.zzb(),
        initializeCaptcha.zza().zzb(),
        initializeCaptcha.zza().ﬦ()
    );
    apiClient.initializeCaptcha(
        null,
        captchaRequest,
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * zza() must be non-empty, while zzb() goes unchecked to apiClient.setAccountInfo.
   */
  @Override
  public final void getAccountInfoByToken(zzjs request, AuthCallbacks authCallbacks)
      throws RemoteException {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotEmpty(request.zza());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.setAccountInfo(
        request.zza(),
        request.zzb(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * The settings may be null; sendEmailVerificationRequest checks only the token before
   * sendSignInLink.
   */
  @Override
  @Deprecated
  public final void sendEmailVerificationWithSettings(String token,
      @Nullable ActionCodeSettings actionCodeSettings,
      AuthCallbacks authCallbacks) throws RemoteException {
    sendEmailVerificationRequest(
        new zzkw(token, actionCodeSettings),
        authCallbacks
    );
  }

  /**
   * A single non-empty zza() is forwarded to apiClient.loadUser.
   */
  @Override
  public final void signInWithAssertion(zzke request, AuthCallbacks authCallbacks)
      throws RemoteException {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotEmpty(request.zza());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.loadUser(request.zza(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Builds zzlo(credential, null); signInWithPhoneNumber throws if the request's zza() is null.
   */
  @Override
  @Deprecated
  public final void verifyPhoneCredential(PhoneAuthCredential phoneAuthCredential,
      AuthCallbacks authCallbacks) throws RemoteException {
    signInWithPhoneNumber(
        new zzlo(phoneAuthCredential, null),
        authCallbacks
    );
  }

  @Override
  @Deprecated
  public final void checkPhoneNumber(@Nullable String token,
      AuthCallbacks authCallbacks) throws RemoteException {
    signInWithSso(
        new zzlc(token),
        authCallbacks
    );
  }

  /**
   * Repackages zza() and zzb() into a zzoj and sends it to apiClient.signInWithAssertion; only
   * zza() has to be non-empty.
   */
  @Override
  public final void unlinkProviders(zzli request, AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(request);
    Preconditions.checkNotEmpty(request.zza());
    Preconditions.checkNotNull(authCallbacks);
    zzoj unlinkRequest = new zzoj(request.zza(), request.zzb());
    apiClient.signInWithAssertion(
        unlinkRequest,
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * zza() must be non-null; signUp receives null as its first argument and that value as its
   * second.
   */
  @Override
  public final void setEmailVerified(zzlg emailVerified, AuthCallbacks authCallbacks) {
    Preconditions.checkNotNull(emailVerified);
    Preconditions.checkNotNull(emailVerified.zza());
    Preconditions.checkNotNull(authCallbacks);
    apiClient.signUp(
        null,
        emailVerified.zza(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Only the request and callbacks are checked; zza() and zzb() go to checkActionCode as they are.
   */
  @Override
  public final void updatePhoneNumber(zzlu updatePhoneNumberRequest,
      AuthCallbacks authCallbacks) throws RemoteException {
    Preconditions.checkNotNull(updatePhoneNumberRequest);
    Preconditions.checkNotNull(authCallbacks);
    apiClient.checkActionCode(
        updatePhoneNumberRequest.zza(),
        updatePhoneNumberRequest.zzb(),
        new AuthCallback2(authCallbacks, LOGGER)
    );
  }

  /**
   * Returns true when the wait time is positive and the app hash is requested; otherwise logs a
   * warning and returns false.
   */
  public static boolean shouldAppendAppHash(long amountOfWaitRequired, boolean suppliedAppHash) {
    // Examples: a wait of 30 with true returns true; a wait of 0 with true, or 30 with false,
    // returns false.
    if (amountOfWaitRequired > 0 && suppliedAppHash) {
      return true;
    }
    // Logged on every false result, including when no app hash was requested at all.
    LOGGER.w("App hash will not be appended to the request.");
    return false;
  }
}
