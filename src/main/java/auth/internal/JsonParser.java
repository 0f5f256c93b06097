package auth.internal;

import com.google.firebase.auth.api.internal.ConversionException;

import java.lang.reflect.Type;

/**
 * Turns a response body into the model a request expects: a String stays as it is, and a
 * Parseable type is built empty and fills itself from the body.
 */
public final class JsonParser {
  public static Object parse(String content, Type type) throws ConversionException {
    if (type == String.class) {
      return content;
    }
    try {
      Parseable<?> model = (Parseable<?>) ((Class<?>) type).getDeclaredConstructor().newInstance();
      return model.parse(content);
    } catch (ReflectiveOperationException | ClassCastException e) {
      throw new ConversionException("Could not build " + type, e);
    }
  }
}
