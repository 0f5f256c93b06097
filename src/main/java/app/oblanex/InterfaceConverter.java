/*
 * Converter that turns a raw IBinder into the ServiceStub interface. Two shared instances exist
 * and differ only in the mode field. Convert ignores that field, so both give the same result for
 * the same binder.
 */
package app.oblanex;

import android.os.IBinder;

import app.play.protocol.Converter;
import app.play.protocol.ServiceStub;

public final class InterfaceConverter implements Converter {

  public static final Converter INSTANCE = new InterfaceConverter();

  public static final Converter BYTES_INSTANCE = new InterfaceConverter((byte[]) null);

  public final int mode;

  public InterfaceConverter() {
    this.mode = 0;
  }

  public InterfaceConverter(byte[] unused) {
    this.mode = 1;
  }

  @Override
  public final Object convert(IBinder binder) {
    return ServiceStub.asInterface(binder);
  }
}
