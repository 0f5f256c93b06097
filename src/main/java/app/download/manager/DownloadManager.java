/*
 * Wraps the FileDownloader library for the app. An instance, created through getInstance or init,
 * points the library's default save root at getDownloadDirectory and sets the library up, so it
 * must exist before downloads start or paths are looked up. startDownload sends events through the
 * shared taskListener, which passes them on to the static listener set kept by addListener and
 * removeListener under the class lock. loadFilePath and downloadFile instead report only the final
 * path, or null on error, to one callback. Save paths are derived from the URL alone, so
 * getLocalPath, isDownloading and isDownloadComplete can find a file or status from just the URL,
 * and getProps separately collects the non-null props from the user's main info.
 */
package app.download.manager;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.data.model.chat.PropCategory;
import com.quatalio.mars.data.model.chat.VPBProp;
import com.quatalio.mars.data.model.user.MainInfoResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import app.context.AppContext;

import app.callback.ResponseCallback;

import app.log.Logger2;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;

public class DownloadManager {

  /**
   * Stays null until getInstance or init runs, and is then set once by getInstance.
   */
  public static DownloadManager instance = null;

  /**
   * Later lookups read FileDownloadUtils.getDefaultSaveRootPath(), so an instance must exist before they run.
   */
  public DownloadManager () {
    // The save root is set from getDownloadDirectory, which reads the context from AppContext, so
    // that context must already be available when the first instance is built.
    FileDownloadUtils.setDefaultSaveRootPath(getDownloadDirectory());
    FileDownloader.setup(AppContext.getContext());
  }

  /**
   * Pauses every task before clearing the library's stored task data; it is static, so it works
   * without an instance.
   */
  public static void clearDownloads() {
    FileDownloader.getImpl().pauseAll();
    FileDownloader.getImpl().clearAllTaskData();
  }

  /**
   * A LinkedHashSet, so listeners are notified in the order they were first added, and adding one
   * that is already present neither duplicates it nor moves it. Within this class, every read and
   * write of the set holds the DownloadManager.class lock.
   */
  public static HashSet<EmptyDownloadListener> listeners = new LinkedHashSet<>();

  /**
   * Returns the live set rather than a copy, so changes made through it change who receives
   * events.
   */
  public static HashSet getListeners () {
    return DownloadManager.listeners;
  }

  /**
   * Delegates to isNotEmpty, so a null or empty collection gives false.
   */
  public static boolean hasItems (Collection collection) {
    return isNotEmpty(collection);
  }

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * building an instance and running the constructor's setup twice.
     */
    public static DownloadManager getInstance () {
        if (null == instance) {
            synchronized (DownloadManager.class) {
                if (null == instance) {
                    instance = new DownloadManager();
                }
            }
        }

        return instance;
    }

  public static boolean isNotEmpty (Collection collection) {
    return collection != null && collection.size() > 0;
  }

  /**
   * The library is configured with a URL connection creator first; getInstance then runs the
   * constructor, which sets the save root and calls setup.
   */
  public static void init (final Application application) {
    FileDownloader.setupOnApplicationOnCreate(application).connectionCreator(new FileDownloadUrlConnection.Creator());

    getInstance();
  }

  /**
   * Starts a one-off task with its own listener, so taskListener's registered listeners hear
   * nothing about it. The callback gets the saved path on completion or null on error. A pause or
   * warning produces no callback, and if create or start throws, the exception is printed and the
   * callback is never called.
   */
  public void loadFilePath(final String url, final ResponseCallback<String> callback) {
    try {
      BaseDownloadTask task = FileDownloader.getImpl().create(url);

      task.setListener(new FileDownloadListener() {
        @Override
        public void paused(BaseDownloadTask task, int soFarBytes, int totalByte) {
        }

        @Override
        public void completed(BaseDownloadTask downloadTask) {
          if (callback != null)
            callback.onResponse(downloadTask.getPath());
        }

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
          if (callback != null)
            callback.onResponse(null);
        }

        @Override
        public void pending(BaseDownloadTask task, int count, int totalByte) {
        }

        @Override
        public void warn(BaseDownloadTask task) {
        }
      });

      // These are the same progress settings and save-path rule used by startDownload and
      // downloadFile. The second setPath argument, false, marks the path as a file rather than a
      // directory, and because the path depends only on the URL, two downloads of one URL target
      // the same file.
      task.setCallbackProgressTimes(300);
      task.setMinIntervalUpdateSpeed(400);
      task.setPath(FileDownloadUtils.getDefaultSaveFilePath(url), false);
      task.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The task id is built from the key and its default save file path, the same pair the download
   * methods use, so the key should be the download URL. If the status lookup throws
   * IllegalStateException, the method reports false.
   */
  public boolean isDownloading(String key){
    byte status = 0;
    try {
      status = FileDownloader.getImpl().getStatus(FileDownloadUtils.generateId(key, FileDownloadUtils.getDefaultSaveFilePath(key)), null);
    } catch (IllegalStateException e){
      e.printStackTrace();
      return false;
    }
    // Only these six status values count as not downloading; any other value, including one not
    // listed here, is reported as downloading.
    if (status == -3 || status == -1 || status == -2 || status == 0  || status == 11 || status == 10 ) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Shared by every startDownload task. It sends each event to all registered EmptyDownloadListeners
   * while holding the class lock that addListener and removeListener also take. Because that lock
   * is reentrant, a listener must not add or remove listeners from inside a callback, or the set
   * changes while it is being iterated.
   */
  public static final FileDownloadListener taskListener = new FileDownloadListener() {
    // Each handler skips the loop when the set is null or empty and otherwise calls the matching
    // method on every listener in insertion order.
    @Override
    public void paused (final BaseDownloadTask task, final int soFarBytes, final int totalByte) {

      synchronized (DownloadManager.class) {
        if (DownloadManager.hasItems(DownloadManager.getListeners())) {
          final HashSet<EmptyDownloadListener> listeners = DownloadManager.getListeners();

          for (EmptyDownloadListener listener : listeners) {
            listener.paused(task, soFarBytes, totalByte);
          }
        }
      }
    }

    @Override
    public void completed (final BaseDownloadTask task) {
      synchronized (DownloadManager.class) {
        if (DownloadManager.hasItems(DownloadManager.getListeners())) {
          final HashSet<EmptyDownloadListener> listeners = DownloadManager.getListeners();
          
          for (EmptyDownloadListener listener : listeners) {
            listener.completed(task);
          }
        }
      }
    }

    @Override
    public void progress (final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
      synchronized (DownloadManager.class) {
        if (DownloadManager.hasItems(DownloadManager.getListeners())) {
          final HashSet<EmptyDownloadListener> listeners = DownloadManager.getListeners();

          for (EmptyDownloadListener listener : listeners) {
            // This is logged once per listener for each progress event, not once per event.
            Logger2.log("TTTT", "onProgress");
            listener.progress(task, soFarBytes, totalBytes);
          }
        }
      }
    }

    @Override
    public void error (final BaseDownloadTask task, final Throwable e) {
      synchronized (DownloadManager.class) {
        if (DownloadManager.hasItems(DownloadManager.getListeners())) {
          final HashSet<EmptyDownloadListener> listeners = DownloadManager.getListeners();

          for (EmptyDownloadListener listener : listeners) {
            listener.error(task, e);
          }
        }
      }
    }

    @Override
    public void pending (final BaseDownloadTask task, final int count, final int totalByte) {
      synchronized (DownloadManager.class) {
        if (DownloadManager.hasItems(DownloadManager.getListeners())) {
          final HashSet<EmptyDownloadListener> listeners = DownloadManager.getListeners();

          for (EmptyDownloadListener listener : listeners) {
            listener.pending(task, count, totalByte);
          }
        }
      }
    }

    @Override
    public void warn (final BaseDownloadTask task) {
      synchronized (DownloadManager.class) {
        if (DownloadManager.hasItems(DownloadManager.getListeners())) {
          final HashSet<EmptyDownloadListener> listeners = DownloadManager.getListeners();

          for (EmptyDownloadListener listener : listeners) {
            listener.warn(task);
          }
        }
      }
    }
  };

  /**
   * A null listener is ignored, and removing one that was never added changes nothing.
   */
  public void removeListener(EmptyDownloadListener listener) {
    if (listener != null) {
      synchronized (DownloadManager.class) {
        final HashSet<EmptyDownloadListener> listeners = getListeners();

        listeners.remove(listener);
      }
    }
  }

  /**
   * Default download directory, falling back to the cache directory.
   *
   * @return the download directory path
   */
  public String getDownloadDirectory() {
    String directory = null;

    File external = AppContext.getContext().getExternalFilesDir("download");

    // The external files directory is used when storage is mounted or not removable, and only when
    // getExternalFilesDir returned non-null; otherwise directory stays null and the cache fallback
    // below applies.
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
      if (external != null) {
        directory = external.getPath();
      }
    }

    if (!TextUtils.isEmpty(directory)) {
      return directory;
    }

    // Appends "/download" to the cache directory path, so a cache path of /x/cache gives
    // /x/cache/download.
    return String.format("%s/download", AppContext.getContext().getCacheDir().getPath());
  }

    /**
     * A null or empty URL is ignored. Every task started here shares taskListener, so each
     * registered listener hears about all of them and must tell them apart by the task argument.
     */
    public void startDownload(String url) {
        if (TextUtils.isEmpty(url)) return;

        try {

            BaseDownloadTask task = FileDownloader.getImpl().create(url);

            task.setListener(taskListener);
            task.setCallbackProgressTimes(300);
            task.setMinIntervalUpdateSpeed(400);
            task.setPath(FileDownloadUtils.getDefaultSaveFilePath(url), false);
            task.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getLocalPath(String url) {
        try {
            // The path is built from the current default save root and a file name generated from
            // the URL. It is returned only if that file exists, which shows that a file is present
            // but not that it is complete.
            String path = FileDownloadUtils.generateFilePath(FileDownloadUtils.getDefaultSaveRootPath(), FileDownloadUtils.generateFileName(url));

            if (TextUtils.isEmpty(path)) {
                return null;
            }

            // A missing file, an empty generated path or a RuntimeException all lead to the null
            // return below.
            if (fileExists(path)) {
                return path;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

  /**
   * A null listener is ignored, and adding one already present leaves the set unchanged.
   */
  public void addListener(EmptyDownloadListener listener) {
    if (listener != null) {
      synchronized (DownloadManager.class) {
        final HashSet<EmptyDownloadListener> listeners = getListeners();

        listeners.add(listener);
      }
    }
  }

  /**
   * Works like loadFilePath but logs every event and returns the started task so the caller can
   * control it; it returns null if create or start threw.
   */
  public BaseDownloadTask downloadFile(String url, final ResponseCallback<String> callback) {

    try {
      BaseDownloadTask task = FileDownloader.getImpl().create(url);
      task.setListener(new FileDownloadListener() {
        @Override
        public void paused(BaseDownloadTask task, int soFarBytes, int totalByte) {
          Logger2.log("DownloadManager", "paused");

        }

        @Override
        public void completed(BaseDownloadTask downloadTask) {
          Logger2.log("DownloadManager", "completed");
          if (callback != null)
            callback.onResponse(downloadTask.getPath());
        }

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
          Logger2.log("DownloadManager", "progress");

        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
          Logger2.log("DownloadManager", "error");

          if (callback != null)
            callback.onResponse(null);
        }

        @Override
        public void pending(BaseDownloadTask task, int count, int totalByte) {
          Logger2.log("DownloadManager", "pending");

        }

        @Override
        public void warn(BaseDownloadTask task) {
          Logger2.log("DownloadManager", "warn");
        }
      });

      task.setCallbackProgressTimes(300);
      task.setMinIntervalUpdateSpeed(400);
      task.setPath(FileDownloadUtils.getDefaultSaveFilePath(url), false);
      task.start();

      return task;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public boolean isDownloadComplete(String key){
    byte status = 0;
    // Unlike isDownloading, this passes the existing local path, which is null when the file
    // is missing, and does not catch IllegalStateException.
    status = FileDownloader.getImpl().getStatus(FileDownloadUtils.generateId(key, FileDownloadUtils.getDefaultSaveRootPath()), getLocalPath(key));
    // Only -3 and 11 count as complete. isDownloading treats both as not in progress, so the two
    // never both return true.
    if(status == -3 || status == 11){
      return true;
    } else {
      return false;
    }
  }

  /**
   * A null or empty path gives false without touching the file system, and any exception from the
   * check is printed and also gives false.
   */
  public final boolean fileExists(String path) {
    try {
      if (TextUtils.isEmpty(path)) {
        return false;
      }

      return new File(path).exists();
    } catch (Exception e) {
      e.printStackTrace();
       return false;
    }
  }
  /**
   * Flattens the props of all categories in order, skipping a category whose prop list is null and
   * any null prop. It returns an empty list when there is no main info or no category list.
   */
  public List<VPBProp> getProps() {
    List<VPBProp> props = new ArrayList<VPBProp>();
    MainInfoResponse mainInfo = UserCenter.getInstance().getMainInfo();
    if (mainInfo != null) {
    if (mainInfo.getPropCategories() != null) {
      for (PropCategory category : mainInfo.getPropCategories()) {
        if (category.getVpbProps() != null) {
          for (VPBProp prop : category.getVpbProps()) {
            if (prop != null) {
              props.add(prop);
            }
          }
        }
      }
    }
    }
    return props;
  }
}
