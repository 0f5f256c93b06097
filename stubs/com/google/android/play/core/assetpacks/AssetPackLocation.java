/*
 * Stand-in for Play Core's AssetPackLocation (Play Core's asset packs are stood in): where a pack
 * is stored, as app.oblanex.AssetPackLocationData reports it.
 */
package com.google.android.play.core.assetpacks;

public abstract class AssetPackLocation {
    public abstract int packStorageMethod();

    public abstract String path();

    public abstract String assetsPath();
}
