package app.download.manager;

import download.task.DownloadListener;
import download.task.DownloadTask;

/**
 * Every callback is a no-op, for callers that must pass a listener but need no events.
 */
public class EmptyDownloadListener extends DownloadListener {

    @Override
    public void pending(DownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void progress(DownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void completed(DownloadTask task) {

    }

    @Override
    public void paused(DownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void error(DownloadTask task, Throwable e) {

    }

    @Override
    public void warn(DownloadTask task) {

    }
}
