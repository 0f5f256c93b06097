/*
 * Supplies the Context held by a LocalTestingConfig on demand. The static form lets callers get it
 * without building a provider, and both forms run a not-null check on the result.
 */
package app.oblanex;

import android.content.Context;

import app.play.protocol.CheckUtils;
import app.play.protocol.ValueProvider;

public final class ContextProvider implements ValueProvider<Context> {

  public final LocalTestingConfig config;

  public ContextProvider(LocalTestingConfig config) {
    this.config = config;
  }

  @Override
  public final Context get() {
    return provideContext(this.config);
  }

  public static Context provideContext(LocalTestingConfig config) {
    Context context = config.getContext();
    CheckUtils.checkNotNull(context);
    return context;
  }
}
