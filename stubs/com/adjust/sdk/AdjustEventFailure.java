// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), a service that cannot be
// had here; the app only logs it.
package com.adjust.sdk;

public class AdjustEventFailure {
}
