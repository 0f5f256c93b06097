/*
 * Provides a send method taking a PendingIntent that may be null.
 */
package app.oblanex;

import android.app.PendingIntent;

import androidx.annotation.Nullable;

public final class IntentSink {

    public final void send(@Nullable PendingIntent intent) {
    }
}
