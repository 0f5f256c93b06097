// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), a service that cannot be
// had here; only the members the app reads.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;

    @Override
    public String toString() {
        return "network=" + network;
    }
}
