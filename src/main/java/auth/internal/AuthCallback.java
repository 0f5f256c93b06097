package auth.internal;

import androidx.annotation.Nullable;

/**
 * Gets the parsed result of one request, or the error message when it fails. As an ErrorListener
 * it takes the failure of a follow-up request the same way.
 */
public interface AuthCallback<T> extends ErrorListener {
  void onSuccess(T result);

  void onFailure(@Nullable String message);

  @Override
  default void onError(@Nullable String message) {
    onFailure(message);
  }
}
