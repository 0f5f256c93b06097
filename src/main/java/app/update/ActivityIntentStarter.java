/*
 * Passes every startIntentSenderForResult call to the wrapped Activity with all seven arguments
 * unchanged. Any API that takes an IntentSenderForResultStarter can then launch a pending intent
 * through that activity.
 */
package app.update;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.play.core.common.IntentSenderForResultStarter;

/**
 * Adapts an Activity to IntentSenderForResultStarter, so the result comes back to that activity with the
 * given requestCode.
 */
public final class ActivityIntentStarter implements IntentSenderForResultStarter {

    public final Activity activity;

    public ActivityIntentStarter(Activity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void startIntentSenderForResult(
            IntentSender pendingIntent,
            int requestCode,
            Intent fillInIntent,
            int flagsMask,
            int flagsValues,
            int extraFlags,
            Bundle options
    ) throws IntentSender.SendIntentException {
        // A SendIntentException thrown by the activity is not caught here and reaches the caller.
        this.activity.startIntentSenderForResult(
                pendingIntent,
                requestCode,
                fillInIntent,
                flagsMask,
                flagsValues,
                extraFlags,
                options
        );
    }

}
