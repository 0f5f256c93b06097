package auth.internal;

import androidx.annotation.Nullable;

/**
 * Gets the parsed result of one request, or the error message when it fails.
 */
public interface AuthCallback<T> {
  void onSuccess(T result);

  void onFailure(@Nullable String message);
}
