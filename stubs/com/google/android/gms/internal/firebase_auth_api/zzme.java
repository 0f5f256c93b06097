// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzme (an obfuscated class of
// Firebase Auth, not served): a result that auth.internal.AuthCallbackStub reads back from a
// callbacks transaction.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.zzf;

public class zzme implements Parcelable {
    public static final Parcelable.Creator<zzme> CREATOR = new Parcelable.Creator<zzme>() {
        @Override
        public zzme createFromParcel(Parcel in) {
            return new zzme((Status) in.readParcelable(zzme.class.getClassLoader()), (zzf) in.readParcelable(zzme.class.getClassLoader()), in.readString(), in.readString());
        }

        @Override
        public zzme[] newArray(int size) {
            return new zzme[size];
        }
    };

    private Status status;
    private zzf credential;
    private String email;
    private String tenantId;

    public zzme(Status status, zzf credential, String email, String tenantId) {
        this.status = status;
        this.credential = credential;
        this.email = email;
        this.tenantId = tenantId;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable((Parcelable) status, flags);
        out.writeParcelable((Parcelable) credential, flags);
        out.writeString(email);
        out.writeString(tenantId);
    }
}
