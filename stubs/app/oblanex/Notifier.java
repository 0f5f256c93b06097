/*
 * Stand-in for Play Core's asset pack engine (the Play Store's asset pack service can't be had
 * here): the reporter of finished packs. Nothing is reported here.
 */
package app.oblanex;

public final class Notifier {
    public Notifier(PackService packService, PackManager packManager, Cleaner cleaner) {
    }
}
