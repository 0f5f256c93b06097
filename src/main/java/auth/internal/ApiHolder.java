package auth.internal;

import com.google.android.gms.common.api.GoogleApi;

/** Holds a {@link GoogleApi} instance. */
public final class ApiHolder<O extends ApiOptions> {
  public final GoogleApi<O> api;
  /**
   * Keeps the given instance as is, in a final field.
   */
  public ApiHolder(GoogleApi<O> api) {
    this.api = api;
  }
}
