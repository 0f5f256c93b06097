package app.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkModule;

/**
 * Empty marker class annotated as the deep link module.
 */
@DeepLinkModule
public final class AppDeepLinkModule {}
