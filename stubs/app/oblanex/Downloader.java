/*
 * Stand-in for Play Core's asset pack engine (the Play Store's asset pack service can't be had
 * here): the download checker. Nothing is downloaded here.
 */
package app.oblanex;

public final class Downloader {
    public Downloader(ApiOptionsBase options) {
    }
}
