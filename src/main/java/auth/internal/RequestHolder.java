/*
 * Wraps a request id that must not be empty and turns it into AuthOptions with a null second
 * argument.
 */
package auth.internal;

import com.google.android.gms.common.internal.Preconditions;

public final class RequestHolder {
  public String requestId;

  public RequestHolder(String requestId) {
    this.requestId = Preconditions.checkNotEmpty(requestId);
  }

  public final AuthOptions toOptions() {
    return new AuthOptions(requestId, null);
  }
}
