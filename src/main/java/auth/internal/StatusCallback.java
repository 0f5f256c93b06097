/*
 * Dispatcher that reports a stored Status as a verification failure: dispatchTo maps it with
 * ErrorMapper, calls onVerificationFailed and ignores any extra params.
 */
package auth.internal;

import com.google.android.gms.common.api.Status;

import app.auth.PhoneAuthCallbacks;

public final class StatusCallback implements ResultDispatcher {
  public final Status status;

  public StatusCallback(
      TaskHolder taskHolder,
      Status status
  ) {
    this.status = status;
  }

  @Override
  public void dispatchTo(PhoneAuthCallbacks listeners, Object... params) {
    listeners.onVerificationFailed(ErrorMapper.map(status));
  }
}
