package auth.internal;

/**
 * The request id and session a request is sent with.
 */
public final class AuthOptions {
  public final String requestId;
  public final String sessionId;

  public AuthOptions(String requestId, String sessionId) {
    this.requestId = requestId;
    this.sessionId = sessionId;
  }
}
