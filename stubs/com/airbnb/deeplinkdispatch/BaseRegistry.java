/*
 * Stand-in for DeepLinkDispatch's BaseRegistry, which the served DeepLinkDispatch 4.1.0 lacks (the
 * app's generated registry extends it). It holds the registry's entries and, as 4.1.0's Parser,
 * gives BaseDeepLinkDelegate the first entry whose URI template matches. Only what
 * app.deeplink.AppDeepLinkRegistry calls.
 */
package com.airbnb.deeplinkdispatch;

import java.util.List;

public abstract class BaseRegistry implements Parser {
    private final List<DeepLinkEntry> entries;

    protected BaseRegistry(List<DeepLinkEntry> entries, String[] hosts, String[] pathSegmentReplacementKeys) {
        this.entries = entries;
    }

    @Override
    public DeepLinkEntry parseUri(String uri) {
        for (DeepLinkEntry entry : entries) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
