// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzme (an obfuscated class of
// Firebase Auth, not served): a result that auth.internal.AuthCallbackStub reads back from a
// callbacks transaction.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.zzf;

public class zzme extends ParcelValues {
    public static final Creator<zzme> CREATOR = creator(in -> new zzme(parcelable(in), parcelable(in), in.readString(), in.readString()), zzme[]::new);

    public zzme(Status status, zzf credential, String email, String tenantId) {
        super(status, credential, email, tenantId);
    }

    public Status getStatus() {
        return value(0);
    }
}
