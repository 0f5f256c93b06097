package auth.internal;

import java.net.HttpURLConnection;

/**
 * Sets a request's headers before it is sent.
 */
public interface ConnectionConfigurer {
  void configure(HttpURLConnection connection);
}
