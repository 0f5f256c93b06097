// Stand-in for com.google.firebase.auth.PhoneMultiFactorInfo (Firebase Auth, not served): a phone
// second factor, written in the safe-parcel layout that app.auth.PhoneMultiFactorInfoCreator reads
// (fields 1 to 4); auth.internal reads its uid and phone number.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.PhoneMultiFactorInfoCreator;

public class PhoneMultiFactorInfo extends MultiFactorInfo implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<PhoneMultiFactorInfo> CREATOR =
            new PhoneMultiFactorInfoCreator();

    private final String uid;
    private final String displayName;
    /**
     * The display name and enrollment time are only written to the parcel, while the library's
     * MultiFactorInfo exposes them through getDisplayName and getEnrollmentTimestamp.
     */
    private final long enrollmentTimestamp;
    private final String phoneNumber;

    public PhoneMultiFactorInfo(String uid, String displayName, long enrollmentTimestamp,
                                String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.phoneNumber = phoneNumber;
    }

    public String ﭡ() {
        return uid;
    }

    public String ﭓ() {
        return phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, uid, false);
        SafeParcelWriter.writeString(out, 2, displayName, false);
        SafeParcelWriter.writeLong(out, 3, enrollmentTimestamp);
        SafeParcelWriter.writeString(out, 4, phoneNumber, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
