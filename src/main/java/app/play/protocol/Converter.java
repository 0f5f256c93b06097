package app.play.protocol;

import android.os.IBinder;

/**
 * Turns a service binder into the interface callers use.
 */
public interface Converter {
    Object convert(IBinder binder);
}
