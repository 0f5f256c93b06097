/*
 * Declares, as abstract methods, every remote call AuthApiClient makes, each pairing one request
 * type with an AuthCallback typed to the response it delivers. It holds no state and fixes no call
 * order; sequencing lives in the client, which may call getUserByTokenRemote before many
 * operations. Methods whose callback is typed Void, deleteAccountRemote and revokeTokenRemote,
 * report only completion.
 */
package auth.internal;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzml;
import com.google.android.gms.internal.firebase_auth_api.zzmm;
import com.google.android.gms.internal.firebase_auth_api.zzmn;
import com.google.android.gms.internal.firebase_auth_api.zzmp;
import com.google.android.gms.internal.firebase_auth_api.zzmq;
import com.google.android.gms.internal.firebase_auth_api.zzmr;
import com.google.android.gms.internal.firebase_auth_api.zzms;
import com.google.android.gms.internal.firebase_auth_api.zzmt;
import com.google.android.gms.internal.firebase_auth_api.zzmu;
import com.google.android.gms.internal.firebase_auth_api.zzmv;
import com.google.android.gms.internal.firebase_auth_api.zzmx;
import com.google.android.gms.internal.firebase_auth_api.zzmy;
import com.google.android.gms.internal.firebase_auth_api.zznd;
import com.google.android.gms.internal.firebase_auth_api.zzng;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zznr;
import com.google.android.gms.internal.firebase_auth_api.zzns;
import com.google.android.gms.internal.firebase_auth_api.zznt;
import com.google.android.gms.internal.firebase_auth_api.zznv;
import com.google.android.gms.internal.firebase_auth_api.zznx;
import com.google.android.gms.internal.firebase_auth_api.zzny;
import com.google.android.gms.internal.firebase_auth_api.zznz;
import com.google.android.gms.internal.firebase_auth_api.zzoa;
import com.google.android.gms.internal.firebase_auth_api.zzob;
import com.google.android.gms.internal.firebase_auth_api.zzoc;
import com.google.android.gms.internal.firebase_auth_api.zzod;
import com.google.android.gms.internal.firebase_auth_api.zzoe;
import com.google.android.gms.internal.firebase_auth_api.zzoi;
import com.google.android.gms.internal.firebase_auth_api.zzoj;
import com.google.android.gms.internal.firebase_auth_api.zzok;
import com.google.android.gms.internal.firebase_auth_api.zzom;
import com.google.android.gms.internal.firebase_auth_api.zzon;
import com.google.android.gms.internal.firebase_auth_api.zzoo;
import com.google.android.gms.internal.firebase_auth_api.zzop;
import com.google.android.gms.internal.firebase_auth_api.zzoq;
import com.google.android.gms.internal.firebase_auth_api.zzor;
import com.google.android.gms.internal.firebase_auth_api.zzos;

/**
 * Transport layer behind AuthApiClient. Each method takes a request and reports its result or
 * failure through the given AuthCallback. Several entries are reached from more than one client
 * operation: setAccountInfoRemote, getAccountInfoRemote, getUserByTokenRemote,
 * sendEmailCodeRemote, sendEmailActionRemote and sendPasswordResetEmailRemote. Implementations
 * must not assume which operation made the call.
 */
public abstract class AuthBackend {
    public abstract void linkAccountRemote(zznt request, AuthCallback<zznv> jsonCallback);

    /**
     * Answers with a zzni; called by resolveUserFromToken with the parsed token's zzb() value and
     * by deleteAccount with the raw token string.
     */
    public abstract void getUserByTokenRemote(zzmv request, AuthCallback<zzni> jsonCallback);

    /**
     * Context may arrive as null: initializeCaptcha, sendPhoneCode and signInWithCustomToken in
     * AuthApiClient all pass null.
     */
    public abstract void initializeCaptchaRemote(Context context, zzmu request, AuthCallback<zzmt> jsonCallback);

    public abstract void verifyIdentityRemote(Context context, zzms request, AuthCallback<zzmr> jsonCallback);

    public abstract void deleteAccountRemote(zzmn request, AuthCallback<Void> jsonCallback);

    public abstract void verifyCustomTokenRemote(zzoc request, AuthCallback<zzob> jsonCallback);

    public abstract void signInWithAssertionRemote(zzoj request, AuthCallback<zzom> jsonCallback);

    public abstract void sendPhoneCodeRemote(Context context, zzoq request, AuthCallback<zzop> jsonCallback);

    /**
     * Serves both sendPasswordResetEmail, with a null second value in the zzns, and
     * confirmPasswordReset, with the new password there.
     */
    public abstract void sendPasswordResetEmailRemote(zzns request, AuthCallback<zznr> jsonCallback);

    /**
     * Used by setAccountInfo with a zzny holding only zzh and zzi, and by linkCredential with a
     * caller-built zzny; the zznx answer is the type applyTokenResponse reads.
     */
    public abstract void setAccountInfoRemote(zzny request, AuthCallback<zznx> jsonCallback);

    public abstract void createUserRemote(zzmm request, AuthCallback<zzml> jsonCallback);

    /**
     * refreshUser and reauthenticateUser both call this with a zzmy built from token.zzc(); only
     * the callback differs.
     */
    public abstract void getAccountInfoRemote(zzmy request, AuthCallback<zzmx> jsonCallback);

    public abstract void signInWithCustomTokenRemote(Context context, zzoo request, AuthCallback<zzon> jsonCallback);

    /**
     * Serves signInWithPassword with the four-argument zzoa and requestPhoneCode with the
     * tenantId-only zzoa.
     */
    public abstract void sendEmailCodeRemote(zzoa request, AuthCallback<zznz> jsonCallback);

    public abstract void requestCaptchaRemote(zzos request, AuthCallback<zzor> jsonCallback);

    public abstract void signInWithCredentialRemote(zzmq request, AuthCallback<zzmp> jsonCallback);

    public abstract void verifyPhoneNumberRemote(zzoe request, AuthCallback<zzod> jsonCallback);

    /**
     * Answers with a zzok, the type handleSignInResponse consumes; signUp may have set zzc(true)
     * on the request beforehand.
     */
    public abstract void createAccountRemote(@Nullable Context context, zzoi request, AuthCallback<zzok> jsonCallback);

    public abstract void revokeTokenRemote(@Nullable String token, AuthCallback<Void> jsonCallback);

    /**
     * Reached from sendEmailAction, and through it sendEmail and sendSignInLink, and directly from
     * sendEmailLinkWithSettings.
     */
    public abstract void sendEmailActionRemote(zznd request, AuthCallback<zzng> jsonCallback);
}
