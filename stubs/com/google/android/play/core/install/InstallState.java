/*
 * Stand-in for Play Core's InstallState (Play Core's in-app update is stood in): the state of an
 * update's download and install, as app.install.state.InstallStateData reports it.
 */
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();

    public abstract long bytesDownloaded();

    public abstract long totalBytesToDownload();

    public abstract int installErrorCode();

    public abstract String packageName();
}
