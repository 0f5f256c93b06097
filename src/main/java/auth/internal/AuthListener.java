package auth.internal;

import com.google.android.gms.common.api.Status;

/**
 * Told when a pending request fails.
 */
public interface AuthListener {
  void onFailure(Status status);
}
