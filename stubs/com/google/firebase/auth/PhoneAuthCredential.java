// Stand-in for com.google.firebase.auth.PhoneAuthCredential (Firebase Auth, not served): a
// verified phone number's proof, handed to app.auth.PhoneAuthCallbacks and parcelled across
// auth.internal's callbacks binder.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneAuthCredential extends AuthCredential implements Parcelable {
    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR =
            new Parcelable.Creator<PhoneAuthCredential>() {
                @Override
                public PhoneAuthCredential createFromParcel(Parcel in) {
                    return new PhoneAuthCredential(in.readString(), in.readString());
                }

                @Override
                public PhoneAuthCredential[] newArray(int size) {
                    return new PhoneAuthCredential[size];
                }
            };

    private final String verificationId;
    private final String smsCode;

    public PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    /** The verification the code was sent for. */
    public String getVerificationId() {
        return verificationId;
    }

    @Override
    public String getProvider() {
        return "phone";
    }

    @Override
    public String token() {
        return verificationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes just the two strings in order, with no safe-parcel header, unlike the library's
     * class, which writes a safe-parcel object; createFromParcel reads them back in this order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(verificationId);
        out.writeString(smsCode);
    }
}
