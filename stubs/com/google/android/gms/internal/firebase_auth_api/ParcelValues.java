// Our own helper for the stand-ins in this folder, not a class of Firebase Auth: the base of the
// requests and results that hold only Strings and Parcelables. A subclass hands its values to the
// constructor in parcel order; writeToParcel writes them in that order, and creator(...) makes
// the subclass's CREATOR from a function that reads them back the same way.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.function.Function;
import java.util.function.IntFunction;

abstract class ParcelValues implements Parcelable {
    protected final Object[] values;

    protected ParcelValues(Object... values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    protected <V> V value(int index) {
        return (V) values[index];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // A null value is written as a null String, which is also how writeParcelable writes null.
    @Override
    public void writeToParcel(Parcel out, int flags) {
        for (Object value : values) {
            if (value instanceof Parcelable) {
                out.writeParcelable((Parcelable) value, flags);
            } else {
                out.writeString((String) value);
            }
        }
    }

    static <P extends Parcelable> P parcelable(Parcel in) {
        return in.readParcelable(ParcelValues.class.getClassLoader());
    }

    static <T> Creator<T> creator(Function<Parcel, T> read, IntFunction<T[]> newArray) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return read.apply(in);
            }

            @Override
            public T[] newArray(int size) {
                return newArray.apply(size);
            }
        };
    }
}
