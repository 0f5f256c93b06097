/*
 * Exception type that only passes a code id and error info up to BaseRequest.
 */
package auth.internal;

public final class AuthException extends BaseRequest {
  public AuthException(String codeId, ErrorInfo2 errorInfo) {
    super(codeId, errorInfo);
  }
}
