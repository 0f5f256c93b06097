package auth.internal;

import androidx.annotation.Nullable;

/**
 * Forwards failures to the wrapped callback and clears the holder's account on success.
 */
public final class ChainedCallback implements AuthCallback<Void> {

  public final AuthCallback callback;
  public final AccountHolder holder;

  public ChainedCallback(
      AccountHolder holder,
      AuthCallback callback) {
    this.holder = holder;
    this.callback = callback;
  }

  @Override
  public void onFailure(@Nullable String message) {
    // Failures pass through with the message unchanged.
    callback.onFailure(message);
  }

  @Override
  public void onSuccess(Void result) {
    // Success only clears the holder's account; the wrapped callback is not called.
    holder.account.clear();
  }
}
