// Stand-in for the sign-in service that auth.internal.FallbackAuthService reaches through this
// AuthBackend (Google's identity service, which can't be had here; the app signs in through the
// FirebaseAuth stand-in instead). Every request fails at once with a message that says so, which
// the client reports to its caller as a failed Status.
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
 * Each of the twenty remote calls passes the one fixed message to its callback's onFailure on the
 * caller's thread before returning, and calls nothing else on the callback. Request objects,
 * tokens and Context arguments are ignored. No method reads the context, flavor or config that the
 * constructor keeps.
 */
public final class ApiRequestHandler extends AuthBackend {
    /**
     * All twenty calls share this one message, so the failure text alone doesn't show which
     * request failed.
     */
    private static final String UNREACHABLE = "SERVICE_UNAVAILABLE : the sign-in service can't be reached";

    public final Context context;
    public final String flavor;
    public final ClientConfigProvider config;

    public ApiRequestHandler(Context context, String flavor, ClientConfigProvider config) {
        this.context = context;
        this.flavor = flavor;
        this.config = config;
    }

    @Override
    public void linkAccountRemote(zznt request, AuthCallback<zznv> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void getUserByTokenRemote(zzmv request, AuthCallback<zzni> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void initializeCaptchaRemote(Context context, zzmu request, AuthCallback<zzmt> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void verifyIdentityRemote(Context context, zzms request, AuthCallback<zzmr> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void deleteAccountRemote(zzmn request, AuthCallback<Void> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void verifyCustomTokenRemote(zzoc request, AuthCallback<zzob> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void signInWithAssertionRemote(zzoj request, AuthCallback<zzom> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void sendPhoneCodeRemote(Context context, zzoq request, AuthCallback<zzop> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void sendPasswordResetEmailRemote(zzns request, AuthCallback<zznr> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void setAccountInfoRemote(zzny request, AuthCallback<zznx> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void createUserRemote(zzmm request, AuthCallback<zzml> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void getAccountInfoRemote(zzmy request, AuthCallback<zzmx> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void signInWithCustomTokenRemote(Context context, zzoo request, AuthCallback<zzon> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void sendEmailCodeRemote(zzoa request, AuthCallback<zznz> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void requestCaptchaRemote(zzos request, AuthCallback<zzor> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void signInWithCredentialRemote(zzmq request, AuthCallback<zzmp> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void verifyPhoneNumberRemote(zzoe request, AuthCallback<zzod> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void createAccountRemote(@Nullable Context context, zzoi request, AuthCallback<zzok> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void revokeTokenRemote(@Nullable String token, AuthCallback<Void> jsonCallback) {
        // Revoking a token reports failure even when the token is null, rather than completing.
        jsonCallback.onFailure(UNREACHABLE);
    }

    @Override
    public void sendEmailActionRemote(zznd request, AuthCallback<zzng> jsonCallback) {
        jsonCallback.onFailure(UNREACHABLE);
    }
}
