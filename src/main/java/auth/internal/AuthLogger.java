package auth.internal;

import com.google.android.gms.common.logging.Logger;

/**
 * Logs the sign-in client's messages under one tag.
 */
public final class AuthLogger {
  public static final Logger logger = new Logger("FirebaseAuth");

  public final void log(String message, Throwable error) {
    if (error == null) {
      logger.d(message);
    } else {
      logger.e(message, error);
    }
  }
}
