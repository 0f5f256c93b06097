/*
 * Stand-in for Play Core's asset pack engine (the Play Store's asset pack service can't be had
 * here): the installer of extracted packs. Nothing is installed here.
 */
package app.oblanex;

import common.Lazy;

public final class Installer {
    public Installer(ApiOptionsBase options, Lazy<AssetPackService> service, Lazy<PackStore> store, Settings2 settings) {
    }
}
