/*
 * Single-method listener that receives an error message, which may be null.
 */
package auth.internal;

import androidx.annotation.Nullable;

public interface ErrorListener {
  void onError(@Nullable String errorMsg);
}
