/*
 * Stand-in for Play Core's AssetPackState (Play Core's asset packs are stood in): the state of one
 * asset pack, as app.oblanex.AssetPackStateData reports it.
 */
package com.google.android.play.core.assetpacks;

public abstract class AssetPackState {
    public abstract String name();

    public abstract int status();

    public abstract int errorCode();

    public abstract long bytesDownloaded();

    public abstract long totalBytesToDownload();

    public abstract int transferProgressPercentage();

    public abstract int updateAvailability();
}
