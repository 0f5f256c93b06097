/*
 * Writes and reads a Parcelable behind an int marker. A nonzero marker means an object follows,
 * and zero means null.
 */
package install.referrer.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This is a way to parcel objects for storage or transmission
 */
public final class ParcelHelper
{
    /**
     * The marker must come before the object's fields, because readParcelable consumes it first.
     */
    public static void writeParcelable(final Parcel parcel, final Parcelable parcelable)
    {
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, 0);
    }

    public static <T extends Parcelable> T readParcelable(final Parcel parcel, final Parcelable.Creator<T> creator)
    {
        // If the marker is 0, no object data is read and null is returned.
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    static
    {
        ParcelHelper.class.getClassLoader();
    }
}
