package auth.internal;

/**
 * An id together with the error it carries.
 */
public class BaseRequest {
  public final String id;
  public final ErrorInfo2 errorInfo;

  public BaseRequest(String id, ErrorInfo2 errorInfo) {
    this.id = id;
    this.errorInfo = errorInfo;
  }
}
