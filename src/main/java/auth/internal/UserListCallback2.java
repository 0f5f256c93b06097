package auth.internal;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzmx;
import com.google.android.gms.internal.firebase_auth_api.zzmz;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzno;
import com.google.android.gms.internal.firebase_auth_api.zznq;
import com.google.firebase.auth.zzf;

import java.util.List;

public final class UserListCallback2 implements AuthCallback {

    public final zzni request;
    public final Boolean newUser;
    public final String providerId;
    public final zzf authCredential;
    public final String displayName;
    public final ErrorListener errorListener;
    public final AuthCallback2 listener;

    public UserListCallback2(
            AuthApiClient auth,
            ErrorListener errorListener,
            String providerId,
            String displayName,
            Boolean newUser,
            zzf authCredential,
            AuthCallback2 listener,
            zzni request) {
        this.errorListener = errorListener;
        this.providerId = providerId;
        this.displayName = displayName;
        this.newUser = newUser;
        this.authCredential = authCredential;
        this.listener = listener;
        this.request = request;
    }

    /**
     * Called when the server call was unsuccessful.
     *
     * @param result the error message, may be null
     */
    @Override
    public void onFailure(@Nullable String result) {
        errorListener.onError(result);
    }

    /**
     * Called when the server call was successful.
     *
     * @param response the account lookup response
     */
    @Override
    public void onSuccess(Object response) {
        zzmx accountResponse = (zzmx) response;

        // Accounts contained in the response
        List<zzmz> account = accountResponse.zza();
        // A null list and an empty list are both reported as "No users." and stop processing.
        if (account == null || account.isEmpty()) {
            errorListener.onError("No users.");
            return;
        }

        // Only the first account is updated and returned; any others are ignored.
        zzmz user = account.get(0);

        // Add/update the display name.
        zznq profile = user.zzk();
        // A missing profile container counts as no profiles, so no display name is set.
        List<zzno> profiles = profile != null ? profile.zza() : null;
        if (profiles != null && !profiles.isEmpty()) {
            // With a provider id, only the first profile whose zzd() matches gets the name; if
            // none match, nothing changes.
            if (!TextUtils.isEmpty(providerId)) {
                for (int i = 0; i < profiles.size(); i++) {
                    if (profiles.get(i).zzd().equals(providerId)) {
                        profiles.get(i).zza(displayName);
                        break;
                    }
                }
            } else {
                // Without a provider id, the first profile gets the name.
                profiles.get(0).zza(displayName);
            }
        }

        // Set the newUser flag & the provider credential.
        if (newUser != null) {
            // An explicit flag overrides the timestamp check. For example, zzh() 5000 and zzg()
            // 4200 differ by 800, under 1000, so the user would count as new.
            user.zza(newUser);
        } else {
            // Without an explicit flag, derive it from the two account timestamps being under a second apart.
            user.zza(user.zzh() - user.zzg() < 1000);
        }

        // The credential is set in both branches, even when it is null.
        user.zza(authCredential);

        // Hand the updated account back together with the original request.
        listener.onUserLoaded(request, user);
    }
}
