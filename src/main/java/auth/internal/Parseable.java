package auth.internal;

import com.google.firebase.auth.api.internal.ConversionException;

/** Converts string content into a model of type T. */
public interface Parseable<T extends Parseable<?>> {
  /**
   * Content that cannot be converted is reported as ConversionException.
   */
  T parse(String content) throws ConversionException;
}
