/*
 * Rebuilds a zzf object from a safe-parcel Parcel. Fields 1 to 7 are read in any order until the
 * object's end offset, then passed to the zzf constructor in id order. Six of the fields are
 * strings; field 4 is a nested parcelable decoded with zzoi.CREATOR. Any field left out stays
 * null.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzoi;
import com.google.firebase.auth.zzf;

public final class ProviderUserInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // End offset of this object's data. The loop runs up to it, and ensureAtEnd afterwards
        // checks that the position matches.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String providerId = null;
        String idToken = null;
        String accessToken = null;
        zzoi signInCredential = null;
        String pendingToken = null;
        String secret = null;
        String rawNonce = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    providerId = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 2:
                    idToken = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    accessToken = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    // The nested object is decoded within this field's declared size, so the outer
                    // loop resumes at the next field header.
                    signInCredential = SafeParcelReader.createParcelable(parcel, readHeader, zzoi.CREATOR);
                    break;
                case 5:
                    pendingToken = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 6:
                    secret = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 7:
                    rawNonce = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    // Skipping an unknown id by its encoded size keeps the loop aligned on field
                    // headers instead of failing.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzf(providerId, idToken, accessToken, signInCredential, pendingToken, secret, rawNonce);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzf[size];
    }
}
