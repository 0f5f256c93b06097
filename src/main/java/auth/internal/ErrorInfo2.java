package auth.internal;

/**
 * The code and message of an error, fixed when built.
 */
public final class ErrorInfo2 {
  public final int code;
  public final String message;

  public ErrorInfo2(int code, String message) {
    this.code = code;
    this.message = message;
  }
}
