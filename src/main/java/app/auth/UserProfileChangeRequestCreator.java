/*
 * Rebuilds a UserProfileChangeRequest from a safe-parcel Parcel. Ids 2 and 3 carry the display
 * name and photo URI strings, and ids 4 and 5 flag whether each of them was removed.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.UserProfileChangeRequest;

public final class UserProfileChangeRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String displayName = null;
        String photoUri = null;
        boolean displayNameRemoved = false;
        boolean photoUriRemoved = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            // No branch reads id 1, so a field with that id goes to skipUnknownField like any
            // other unknown id.
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 2) {
                displayName = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId == 3) {
                photoUri = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId == 4) {
                displayNameRemoved = SafeParcelReader.readBoolean(parcel, readHeader);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                photoUriRemoved = SafeParcelReader.readBoolean(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // A missing string stays null and a missing flag stays false.
        return new UserProfileChangeRequest(displayName, photoUri, displayNameRemoved, photoUriRemoved);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserProfileChangeRequest[size];
    }
}
