/*
 * Rebuilds a PhoneMultiFactorInfo from a safe-parcel Parcel by reading fields until the object's
 * end offset. Ids 1 and 2 are the uid and display name, id 3 is the enrollment timestamp and id 4
 * is the phone number.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.PhoneMultiFactorInfo;

public final class PhoneMultiFactorInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String uid = null;
        String displayName = null;
        String phoneNumber = null;
        long enrollmentTimestamp = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                uid = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId == 2) {
                displayName = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId != 3) {
                if (fieldId != 4) {
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    phoneNumber = SafeParcelReader.createString(parcel, readHeader);
                }
            } else {
                enrollmentTimestamp = SafeParcelReader.readLong(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The constructor takes the timestamp before the phone number, not in field-id order. The
        // timestamp stays 0 when field 3 is absent.
        return new PhoneMultiFactorInfo(uid, displayName, enrollmentTimestamp, phoneNumber);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneMultiFactorInfo[size];
    }
}
