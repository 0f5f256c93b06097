/*
 * Rebuilds an ActionCodeSettings from a safe-parcel Parcel. It reads the object header to find
 * where this object's data ends, then loops over tagged fields and stores each one by its numeric
 * id into a local. Finally it builds the object from those locals. Any field absent from the
 * parcel keeps its default: null for strings, false for the two flags and zero for the request
 * type.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.ActionCodeSettings;

public final class ActionCodeSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end offset of this object's payload. It bounds the loop below
        // and is checked again by ensureAtEnd.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String url = null;
        String iosBundle = null;
        String iosAppStoreId = null;
        String androidPackageName = null;
        String androidMinimumVersion = null;
        int requestType = 0;
        String locale = null;
        String dynamicLinkDomain = null;
        boolean androidInstallApp = false;
        boolean canHandleCodeInApp = false;
        // Fields may arrive in any order, and a repeated id overwrites the value read earlier.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    url = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 2:
                    iosBundle = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    iosAppStoreId = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    androidPackageName = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    androidInstallApp = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 6:
                    androidMinimumVersion = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 7:
                    canHandleCodeInApp = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 8:
                    locale = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 9:
                    requestType = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 10:
                    dynamicLinkDomain = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    // An unknown id is skipped by the size in its header, so the loop stays
                    // aligned on the next field header and extra fields don't break decoding.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Arguments are passed in field-id order, 1 through 10.
        return new ActionCodeSettings(url, iosBundle, iosAppStoreId, androidPackageName, androidInstallApp, androidMinimumVersion, canHandleCodeInApp, locale, requestType, dynamicLinkDomain);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActionCodeSettings[size];
    }
}
