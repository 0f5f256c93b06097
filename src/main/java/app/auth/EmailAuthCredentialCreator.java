/*
 * Rebuilds an EmailAuthCredential from a safe-parcel Parcel. It reads fields 1 to 5 in any order
 * until the object's end offset, then passes them to the constructor. A missing field stays null,
 * or false for the linking flag.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.EmailAuthCredential;

public final class EmailAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // End offset of this object's payload. The loop stops there, and ensureAtEnd then checks
        // that the reader landed exactly on it.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String email = null;
        String password = null;
        String signInLink = null;
        String cachedState = null;
        boolean isForLinking = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    email = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 2:
                    password = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    signInLink = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    cachedState = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    isForLinking = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                default:
                    // An unrecognised id is skipped rather than rejected, so a parcel carrying
                    // extra fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // If the same id appears twice, the later value is the one passed here.
        return new EmailAuthCredential(email, password, signInLink, cachedState, isForLinking);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EmailAuthCredential[size];
    }
}
