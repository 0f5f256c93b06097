// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzmz (an obfuscated class of
// Firebase Auth, not served): a result that auth.internal.AuthCallbackStub reads back from a
// callbacks transaction. The account of a signed-in user.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.zzf;
import java.util.List;

public class zzmz implements Parcelable {
    public static final Parcelable.Creator<zzmz> CREATOR = new Parcelable.Creator<zzmz>() {
        @Override
        public zzmz createFromParcel(Parcel in) {
            return new zzmz(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readLong(), in.readLong(), (List<zzno>) in.readArrayList(zzmz.class.getClassLoader()), (zznq) in.readParcelable(zzmz.class.getClassLoader()), in.readInt() != 0, (zzf) in.readParcelable(zzmz.class.getClassLoader()), in.readString(), in.readInt() != 0, (List<PhoneMultiFactorInfo>) in.readArrayList(zzmz.class.getClassLoader()));
        }

        @Override
        public zzmz[] newArray(int size) {
            return new zzmz[size];
        }
    };

    private String localId;
    private String email;
    private String displayName;
    private String photoUrl;
    private String phoneNumber;
    private long createdAt;
    private long lastLoginAt;
    private List<zzno> providers;
    private zznq profiles;
    private boolean newUser;
    private zzf credential;
    private String tenantId;
    private boolean anonymous;
    private List<PhoneMultiFactorInfo> secondFactors;

    public zzmz(String localId, String email, String displayName, String photoUrl, String phoneNumber, long createdAt, long lastLoginAt, List<zzno> providers, zznq profiles, boolean newUser, zzf credential, String tenantId, boolean anonymous, List<PhoneMultiFactorInfo> secondFactors) {
        this.localId = localId;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.phoneNumber = phoneNumber;
        this.createdAt = createdAt;
        this.lastLoginAt = lastLoginAt;
        this.providers = providers;
        this.profiles = profiles;
        this.newUser = newUser;
        this.credential = credential;
        this.tenantId = tenantId;
        this.anonymous = anonymous;
        this.secondFactors = secondFactors;
    }

    public String getLocalId() {
        return localId;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long zzg() {
        return createdAt;
    }

    public long zzh() {
        return lastLoginAt;
    }

    public String zzi() {
        return tenantId;
    }

    public List<zzno> zzj() {
        return providers;
    }

    public zznq zzk() {
        return profiles;
    }

    public boolean zzl() {
        return anonymous;
    }

    public List<PhoneMultiFactorInfo> zzm() {
        return secondFactors;
    }

    public void zza(boolean newUser) {
        this.newUser = newUser;
    }

    public void zza(zzf credential) {
        this.credential = credential;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(localId);
        out.writeString(email);
        out.writeString(displayName);
        out.writeString(photoUrl);
        out.writeString(phoneNumber);
        out.writeLong(createdAt);
        out.writeLong(lastLoginAt);
        out.writeList(providers);
        out.writeParcelable((Parcelable) profiles, flags);
        out.writeInt(newUser ? 1 : 0);
        out.writeParcelable((Parcelable) credential, flags);
        out.writeString(tenantId);
        out.writeInt(anonymous ? 1 : 0);
        out.writeList(secondFactors);
    }
}
