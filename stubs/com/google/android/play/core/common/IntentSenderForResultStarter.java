/*
 * Stand-in for Play Core's IntentSenderForResultStarter (Play Core's in-app update is stood in):
 * starts an update flow's IntentSender for a result, as app.update.ActivityIntentStarter does.
 */
package com.google.android.play.core.common;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public interface IntentSenderForResultStarter {
    void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues,
            int extraFlags, Bundle options) throws IntentSender.SendIntentException;
}
