/*
 * Plain holder of an error code and a message, both assigned directly through the public fields.
 */
package auth.internal;

public final class ErrorInfo3 {
  public int code;
  public String message;

  public final String getMessage() {
    return message;
  }

  public final int getCode() {
    return code;
  }
}
