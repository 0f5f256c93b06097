/*
 * Stand-in for Play Core's ExtractionForegroundService (Play Core's asset packs are stood in): the
 * service that app.oblanex.ServiceInjector injects; no extraction is started here.
 */
package com.google.android.play.core.assetpacks;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ExtractionForegroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
