package app.deeplink;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.Arrays;

/**
 * Deep link delegate that searches the given {@link AppDeepLinkRegistry}.
 */
public final class AppDeepLinkDelegate extends BaseDeepLinkDelegate {
    public AppDeepLinkDelegate(AppDeepLinkRegistry appDeepLinkRegistry) {
        super(Arrays.asList(appDeepLinkRegistry));
    }
}
