/*
 * Stand-in for Play Core's AssetPackExtractionService (Play Core's asset packs are stood in): the
 * service that app.oblanex.ServiceInjector injects; the Play Store never binds to it here.
 */
package com.google.android.play.core.assetpacks;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AssetPackExtractionService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
