/*
 * Adapts a void-result auth callback to an AuthCallback2, turning a failure's error code into a
 * Status and reporting success without a value.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

public final class CompletionCallback implements AuthCallback<Void> {

  public final AuthCallback2 callback;

  public CompletionCallback(AuthApiClient authClient, AuthCallback2 callback) {
    this.callback = callback;
  }

  @Override
  public void onFailure(@Nullable String errorCode) {
    // A null errorCode is handed to fromMessage as is, and that mapping decides the Status.
    Status status = StatusFactory.ErrorCodes.fromMessage(errorCode);
    callback.onFailure(status);
  }

  @Override
  public void onSuccess(Void result) {
    callback.onSuccess();
  }
}
