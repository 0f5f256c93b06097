/*
 * Stand-in for Play Core's asset pack engine (the Play Store's asset pack service can't be had
 * here): the extraction loop. Nothing is extracted here.
 */
package app.oblanex;

import common.Lazy;

public final class ManagerCore {
    public ManagerCore(PackService packService, Lazy<AssetPackService> service, Installer installer, Verifier verifier, Downloader downloader, ManagerInternal managerInternal, Extractor2 extractor, Notifier notifier) {
    }
}
