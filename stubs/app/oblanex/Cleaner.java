/*
 * Stand-in for Play Core's asset pack engine (the Play Store's asset pack service can't be had
 * here): the remover of old packs. Nothing is removed here.
 */
package app.oblanex;

import common.Lazy;

public final class Cleaner {
    public Cleaner(Lazy<AssetPackService> service) {
    }
}
