package app.update;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import app.play.intent.IntentSenderStarter;

/**
 * Adapts an Activity to IntentSenderStarter, so the result comes back to that activity with the
 * given requestCode.
 */
public final class ActivityIntentStarter implements IntentSenderStarter {

    public final Activity activity;

    public ActivityIntentStarter(Activity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void startIntentSender(
            IntentSender pendingIntent,
            int requestCode,
            Intent fillInIntent,
            int flagsMask,
            int flagsValues,
            int extraFlags,
            Bundle options
    ) throws IntentSender.SendIntentException {
        // A SendIntentException from the activity is passed on to the caller unchanged.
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
