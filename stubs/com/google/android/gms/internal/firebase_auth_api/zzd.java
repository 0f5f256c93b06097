// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzd (an obfuscated class of
// Firebase Auth, not served): reads a nullable Parcelable from a transaction, written as a flag
// (0 for null) followed by the object.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzd {
    private zzd() {
    }

    public static <T> T zza(Parcel data, Parcelable.Creator<T> creator) {
        return data.readInt() == 0 ? null : creator.createFromParcel(data);
    }
}
