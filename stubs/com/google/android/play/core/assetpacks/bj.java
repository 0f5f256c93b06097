/*
 * Stand-in for Play Core's internal asset pack error bj (Play Core's asset packs are stood in): the
 * exception app.oblanex.ZipStreamReader throws for an entry it can't read.
 */
package com.google.android.play.core.assetpacks;

public class bj extends RuntimeException {
    public bj(String message) {
        super(message);
    }
}
