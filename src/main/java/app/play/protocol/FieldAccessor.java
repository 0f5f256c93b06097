/*
 * Reflective handle on one field of one object, with typed reads and writes plus helpers that
 * replace an array-valued field with a larger copy. Reads cast through valueType, writes go
 * straight to Field.set, and any reflection or cast failure is rethrown as bi with the field name
 * attached. The array helpers read the current array, allocate a new one using the field's
 * declared component type, copy the old and new elements in, and write it back. The field must
 * therefore be declared as an array.
 */
package app.play.protocol;

import com.google.android.play.core.internal.bi;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;

public final class FieldAccessor<T> {
    public final Class<T> valueType;
    public final Field field;
    public final Object target;

    public FieldAccessor(Object target, Field field, Class<T> valueType) {
        this.target = target;
        this.field = field;
        this.valueType = valueType;
    }

    public final Class getComponentType2() {
        return getField().getType().getComponentType();
    }

    public final T getValue() {
        try {
            return this.valueType.cast(this.field.get(this.target));
        } catch (Exception e) {
            throw new bi(String.format("Failed to get value of field %s of type %s on object of type %s", this.field.getName(), this.target.getClass().getName(), this.valueType.getName()), e);
        }
    }

    public final void setValue(T value) {
        try {
            this.field.set(this.target, value);
            return;
        } catch (Exception e) {
            throw new bi(String.format("Failed to set value of field %s of type %s on object of type %s", this.field.getName(), this.target.getClass().getName(), this.valueType.getName()), e);
        }
    }

    // Accessor for an array field whose elements are of the given component type
    public FieldAccessor(Object target, Field field, Class component, byte[] ignored) {
        // The class of a zero-length array gives the array type for the component; for example,
        // String gives String[].
        this(target, field, (Class<T>) Array.newInstance(component, 0).getClass());
    }

    // Places the collection's elements before the existing array elements
    public void appendAll(Collection collection) {
        T value = getValue();
        // A null field value is treated as an empty array.
        int length = value == null ? 0 : ((Object[]) value).length;
        T[] newArray = (T[]) Array.newInstance(getComponentType2(), length + collection.size());
        if (value != null) {
            // Old elements shift right by the collection size, so [a, b] plus [x] becomes [x, a,
            // b].
            System.arraycopy(value, 0, newArray, collection.size(), ((Object[]) value).length);
        }
        int index = 0;
        for (Object element : collection) {
            // An element that is not assignable to the component type fails with
            // ArrayStoreException.
            newArray[index] = (T) element;
            index++;
        }
        setValue((T) newArray);
    }

    public final Field getField() {
        return this.field;
    }

    // Places the collection's elements after the existing array elements
    public void prependAll(Collection collection) {
        T value = getValue();
        int length = value == null ? 0 : ((Object[]) value).length;
        T[] newArray = (T[]) Array.newInstance(getComponentType2(), length + collection.size());
        if (value != null) {
            System.arraycopy(value, 0, newArray, 0, ((Object[]) value).length);
        }
        // Writing starts after the old elements, so [a, b] plus [x] becomes [a, b, x].
        int index = length;
        for (Object element : collection) {
            newArray[index] = (T) element;
            index++;
        }
        setValue((T) newArray);
    }
}
