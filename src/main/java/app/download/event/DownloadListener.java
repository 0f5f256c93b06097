package app.download.event;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * A request listener.
 */
public interface DownloadListener {
  /**
   * Called when the total size is known or has changed.
   *
   * @param totalSize total size in bytes
   */
  void onTotalSize(long totalSize);

  /**
   * Called when the progress of a request is updated.
   *
   * @param task the item the progress belongs to. {@link BaseDownloadTask}
   */
  void onProgress(final BaseDownloadTask task,final long totalDone, final long totalSize);


  void onError(Exception e);

  void onFailure(Exception e);

  void onPaused();

  /**
   * The interface keeps no retry count or limit; the answer for each exception is left to the
   * listener.
   */
  boolean shouldRetry(Exception e);
}
