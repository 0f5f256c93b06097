/*
 * Fetches FAQ, FAQ-op and AIML text files and video files from a server into per-language folders
 * under the SDK cache path, and prunes outdated copies. The IfAbsent, IfMissing and IfNew entry
 * points check the local folder, and for videos a cached size record. They then either report
 * success through the Callback or call the download methods. Those methods build a URL from the
 * server address, a folder segment and the SDK version, and start a new Thread running
 * downloadTextFile or downloadBinaryFile. The thread streams the HTTP body to disk and ends with
 * onSuccess or onFailure. Both are static synchronized, so downloads run one at a time.
 */
package app.garrimex.upload;

import app.util.StringUtils;
import android.os.Build;

import app.daltelio.chat.AliceBotManager;
import core.SupportSdk;
import com.ljoy.chatbot.model.DownloadVideoInfo;

import help.data.AppDataStore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.fusesource.mqtt.client.Callback;

/**
 * 文件下载工具类
 */
public class DownloadUtil {

    /**
     * 从服务器下载文本文件
     */
    public static synchronized void downloadTextFile(String path, File savePath, String fileName, final Callback<Void> callback) {

        // Declared outside the try so the finally block can close them; a non-null writer also
        // tells the catch that the target file may have been created.
        BufferedReader bufferedReader = null;
        BufferedWriter bufferedWriter = null;
        HttpURLConnection conn = null;
        try {
            // Below Android 5.0 the scheme is switched to plain http before the address is
            // resolved.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (!StringUtils.isEmpty(path)) {
                    if (path.contains("https://")) {
                        path = path.replace("https://", "http://");
                    }
                }
            }
            URL url = new URL(ServerUrl.resolve(path));

            conn = (HttpURLConnection) url.openConnection();
            //打开链接，设置连接超时时间
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            //设置请求方式
            conn.setRequestMethod("GET");
            // 设置客户端接收的数据类型
            conn.setRequestProperty("accept", "*/*");
            // 设置字符集
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            // 设置数据类型
            conn.setRequestProperty("contentType", "UTF-8");
            // 设置不请求压缩
            conn.setRequestProperty("Accept-Encoding", "identity");
            // 设置接收数据压缩格式
            conn.setRequestProperty("Accept-Encoding", "gzip");
            // setRequestProperty replaces a header's earlier value, so the request goes out with
            // Accept-Encoding gzip, not identity.
            conn.connect();
            // 获取数据压缩格式
            String encoding = conn.getContentEncoding();
            // A non-200 status is only logged. For an error status such as 404, getInputStream
            // below throws, and control moves to the catch.
            if (conn.getResponseCode() != 200) {
                System.out.println("Elva ABDownloadUtil downloadFile:" + conn.getResponseCode() + " "
                        + conn.getResponseMessage());
            }
            InputStreamReader inputReader = null;
            // The body is unwrapped with GZIPInputStream only when the server reports exactly
            // "gzip"; any other or missing encoding is read as is. No charset is given, so the
            // reader uses the platform default.
            if (!StringUtils.isEmpty(encoding)) {
                if (encoding.equals("gzip")) {
                    inputReader = new InputStreamReader(new GZIPInputStream(conn.getInputStream()));
                } else {
                    inputReader = new InputStreamReader(conn.getInputStream());
                }
            } else {
                inputReader = new InputStreamReader(conn.getInputStream());
            }
            // 文件下载
            bufferedReader = new BufferedReader(inputReader);
            // The file is created or truncated at savePath/fileName before any line is read, so a
            // failure from here on can leave a partial file, which the catch removes.
            bufferedWriter = new BufferedWriter(new FileWriter(new File(savePath + "/" + fileName)));
            String len = null;
            // Copies line by line. Each line ending becomes the system line separator, and one is
            // added after the last line too, so the saved bytes can differ from the server's.
            // Flushing after each line writes it out as it arrives.
            while ((len = bufferedReader.readLine()) != null) {
                bufferedWriter.write(len);
                bufferedWriter.newLine();
                bufferedWriter.flush();
            }
            // Reached only after the whole body was copied; with a null callback the download
            // still happens, just without notice.
            if (callback != null) {
                System.out.println("Elva ABDownloadUtil downloadFile:下载完成");
                callback.onSuccess(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Deletes the partial file only if the writer was opened, so a failure before that
            // point leaves any older file of the same name in place.
            if (bufferedWriter != null) {
                new File(savePath + "/" + fileName).delete();
            }
            if (callback != null) {
                callback.onFailure(null);
            }
        } finally {
            try {
                // Runs on both success and failure; closing the writer also flushes anything still
                // buffered.
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 从服务器下载二进制文件
     *
     * @param path     文件url
     * @param savePath 文件保存路径
     * @param fileName 文件名
     */
    public static synchronized void downloadBinaryFile(String path, File savePath,
                                                       String fileName, final Callback<Long> callback) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        HttpURLConnection conn = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (!StringUtils.isEmpty(path)) {
                    if (path.contains("https://")) {
                        path = path.replace("https://", "http://");
                    }
                }
            }
            URL url = new URL(ServerUrl.resolve(path));

            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(30000);
            conn.setConnectTimeout(30000);
            // 获取下载文件的size
            final long contentLength = conn.getContentLength();
            // Only logged here as well; for error codes getInputStream below throws into the
            // catch.
            if (conn.getResponseCode() != 200) {
                System.out.println("Elva startDownloadVideoFile downloadFile:" + conn.getResponseCode() + " "
                        + conn.getResponseMessage());

            }
            inputStream = conn.getInputStream();
            // Opened only after the response stream was obtained, so an error status leaves any
            // existing file as it was.
            fileOutputStream = new FileOutputStream(savePath + "/" + fileName);

            // Copies raw bytes in 4 KB chunks; read returns -1 at end of stream, and only the
            // first len bytes of the buffer are written each time.
            byte[] bytes = new byte[1024 * 4];
            int len = 0;
            /**
             * 读取到的数据长度
             */
            while ((len = inputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, len);
            }

            if (callback != null) {
                System.out.println("Elva ABDownloadUtil downloadFile:下载完成");
                // Reports the Content-Length header value, not a count of the bytes written.
                callback.onSuccess(contentLength);
            }
        } catch (Exception e) {
            // Failures call onFailure with null; no file cleanup happens in this method.
            System.out.println("Elva ABDownloadUtil downloadFile:" + e.toString());
            if (callback != null) {
                callback.onFailure(null);
            }
        } finally {
            // 关闭资源
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the caller's thread; the download methods call it from a new Thread. The raw
     * Callback is passed on to the typed method unchecked.
     */
    public static void startTextDownload(final String url, final File filePath, final String fileName, final Callback callback) {

        downloadTextFile(url, filePath, fileName, callback);

    }

    /**
     * Blocking like startTextDownload; callers wrap it in a worker thread.
     */
    public static void startBinaryDownload(final String url, final File filePath, final String fileName, final Callback callback) {

        downloadBinaryFile(url, filePath, fileName, callback);

    }

    /**
     * 下载FAQ文件
     */
    public static void downloadFaqIfAbsent(String sdkServerUrl, String faqNameJson, Callback<Void> callback) {
        // When the cache path is empty nothing happens and the callback is never called.
        String filePath = SupportSdk.getInstance().getSettings().getCachePath();
        if (!StringUtils.isEmpty(filePath)) {
            filePath = filePath + "json/faq/" + AppDataStore.getInstance().resolveLanguage();
            File fileDir = new File(filePath);
            // A missing folder means no cached file, so the folder is created and the download
            // starts. If mkdirs fails, no download starts and no callback is made.
            if (!fileDir.exists()) {
                boolean result = fileDir.mkdirs();
                if (result) {
                    downloadFaq(sdkServerUrl, faqNameJson, callback);
                }
            } else {
                // With the file present, success is reported at once when the isFirstinit key is
                // absent from preferences. Otherwise success is reported only when the SDK's FAQ
                // language differs from the stored sqliteFaqLanguage; equal languages end with no
                // callback.
                if (fileExists(fileDir + "/" + faqNameJson)) {
                    if (!PrefsHelper.contains("isFirstinit")) {
                        callback.onSuccess(null);
                    } else {
                        String sdkFaqLanguage = SupportSdk.getInstance().getStorage().getFaqLanguage();
                        String faqLanguage = PrefsHelper.loadStringDefault("sqliteFaqLanguage");

                        if (!StringUtils.safeEquals(sdkFaqLanguage, faqLanguage)) {
                            callback.onSuccess(null);
                        }
                    }
                } else {
                    downloadFaq(sdkServerUrl, faqNameJson, callback);
                }
            }
        }
    }

    public static void downloadFaq(final String sdkServerUrl, final String faqNameJson, final Callback<Void> callback) {
        // URL shape is server + "/FAQ/" + SDK version + "/" + name; for example server S, version
        // V and "faq.json" give "S/FAQ/V/faq.json".
        final String url = sdkServerUrl + "/FAQ/" + SupportSdk.getInstance().getSettings().getSdkVersion() + "/" + faqNameJson;
        String filePath = SupportSdk.getInstance().getSettings().getCachePath();
        if (!StringUtils.isEmpty(filePath)) {
            // Same folder downloadFaqIfAbsent checks and deleteOldFaqFiles prunes. No separator is
            // added after the cache path, so that path must already end with one.
            filePath = filePath + "json/faq/" + AppDataStore.getInstance().resolveLanguage();
            System.out.println("Elva ABDownloadUtil downloadFaqFile:" + filePath);

            final File dir = new File(filePath);

            // Runs the blocking HTTP download off the calling thread, so the callback fires on
            // this worker thread.
            new Thread() {
                @Override
                public void run() {
                    startTextDownload(url, dir, faqNameJson, callback);
                }
            }.start();
        }
    }

    /**
     * Same flow as downloadFaqIfAbsent for the json/faqop folder, minus the isFirstinit check. An
     * existing file reports success only when the SDK's FAQ language differs from
     * sqliteFaqOPLanguage.
     */
    public static void downloadFaqOpIfAbsent(String sdkServerUrl, String faqOPNameJson, Callback<Void> callback) {
        String filePath = SupportSdk.getInstance().getSettings().getCachePath();
        if (!StringUtils.isEmpty(filePath)) {
            filePath = filePath + "json/faqop/" + AppDataStore.getInstance().resolveLanguage();
            File fileDir = new File(filePath);
            if (!fileDir.exists()) {
                boolean result = fileDir.mkdirs();
                if (result) {
                    downloadFaqOp(sdkServerUrl, faqOPNameJson, callback);
                }
            } else {
                if (fileExists(fileDir + "/" + faqOPNameJson)) {
                    String sdkFaqLanguage = SupportSdk.getInstance().getStorage().getFaqLanguage();
                    String faqLanguage = PrefsHelper.loadStringDefault("sqliteFaqOPLanguage");
                    if (!StringUtils.safeEquals(sdkFaqLanguage, faqLanguage)) {
                        callback.onSuccess(null);
                    }
                } else {
                    downloadFaqOp(sdkServerUrl, faqOPNameJson, callback);
                }
            }
        }
    }

    public static void downloadFaqOp(final String sdkServerUrl, final String faqOPNameJson, final Callback<Void> callback) {
        // Uses the /OPerMode/ server folder and saves into json/faqop, the folder that
        // downloadFaqOpIfAbsent and deleteOldFaqOpFiles use.
        final String url = sdkServerUrl + "/OPerMode/" + SupportSdk.getInstance().getSettings().getSdkVersion() + "/" + faqOPNameJson;
        String filePath = SupportSdk.getInstance().getSettings().getCachePath();
        if (!StringUtils.isEmpty(filePath)) {
            filePath = filePath + "json/faqop/" + AppDataStore.getInstance().resolveLanguage();
            System.out.println("Elva ABDownloadUtil downloadFaqOPFile:" + filePath);

            final File dir = new File(filePath);

            new Thread() {
                @Override
                public void run() {
                    startTextDownload(url, dir, faqOPNameJson, callback);
                }
            }.start();
        }
    }

    /**
     * Returns true only when the name is in the down_video_names preference set and
     * downloadVideoIfAbsent finds a complete file. Every other path starts a download, or does
     * nothing, and returns false.
     */
    public static boolean downloadVideoIfNew(String sdkServerUrl, String videoNameMp4, Callback<Long> callback) {
        Set<String> videoList = PrefsHelper.getStringSet2("down_video_names");
        if (videoList == null || videoList.size() <= 0) {
            downloadVideoFile(sdkServerUrl, videoNameMp4, callback);
        } else {
            boolean isExistVideo = false;
            // Scans the whole set without stopping early; any matching non-empty entry marks the
            // video as known.
            for (String videoName : videoList) {
                if (!StringUtils.isEmpty(videoName) && videoName.equals(videoNameMp4)) {
                    isExistVideo = true;
                }
            }
            if (isExistVideo) {
                return downloadVideoIfAbsent(sdkServerUrl, videoNameMp4, callback);
            } else {
                downloadVideoFile(sdkServerUrl, videoNameMp4, callback);
            }
        }
        return false;
    }

    /**
     * 下载视频文件
     */
    public static boolean downloadVideoIfAbsent(String sdkServerUrl, String videoNameMp4, Callback<Long> callback) {
        // Looks in cache path + "video" with no separator added. An existing complete file returns
        // true without calling the callback; otherwise a download starts and false is returned.
        String filePath = SupportSdk.getInstance().getSettings().getCachePath();
        if (!StringUtils.isEmpty(filePath)) {
            filePath = filePath + "video";
            File fileDir = new File(filePath);
            if (!fileDir.exists()) {
                boolean result = fileDir.mkdirs();
                if (result) {
                    downloadVideoFile(sdkServerUrl, videoNameMp4, callback);
                }
            } else {
                // isVideoDownloaded deletes a file whose size does not match its record, so the
                // download below starts from no file.
                if (isVideoDownloaded(filePath, videoNameMp4)) {
                    return true;
                } else {
                    downloadVideoFile(sdkServerUrl, videoNameMp4, callback);
                }
            }
        }
        return false;
    }

    /**
     * download the aiml file if it does not exist yet
     *
     * @param sdkServerUrl    sdkServer link
     * @param fileNameSetting aiml file name on the server
     * @param languageResult  fallback aiml file name on the server
     * @param aimFileName     aim file name
     * @param callback        callback function
     */
    public static void downloadAimlIfMissing(String sdkServerUrl, String fileNameSetting, String languageResult, String aimFileName, Callback<Void> callback) {
        // fileNameSetting is the preferred server file and languageResult the fallback; either one
        // is saved locally as aimFileName in aiml/<language>. When both are empty nothing is
        // downloaded and the callback is not called.
        String filePath = SupportSdk.getInstance().getSettings().getCachePath();
        if (!StringUtils.isEmpty(filePath)) {
            filePath = filePath + "aiml/" + AppDataStore.getInstance().resolveLanguage();
            File fileDir = new File(filePath);
            if (!fileDir.exists()) {
                boolean result = fileDir.mkdirs();
                if (result) {
                    if (!StringUtils.isEmpty(fileNameSetting)) {
                        downloadAimlFile(sdkServerUrl, fileNameSetting, aimFileName, callback);
                    } else {
                        if (!StringUtils.isEmpty(languageResult)) {
                            downloadAimlFile(sdkServerUrl, languageResult, aimFileName, callback);
                        }
                    }
                }
            } else {
                // If aimFileName already exists locally, success is reported whichever server name
                // applies, so the existing file is reused.
                if (!StringUtils.isEmpty(fileNameSetting)) {
                    if (fileExists(fileDir + "/" + aimFileName)) {
                        callback.onSuccess(null);
                    } else {
                        downloadAimlFile(sdkServerUrl, fileNameSetting, aimFileName, callback);
                    }
                } else {
                    if (!StringUtils.isEmpty(languageResult)) {
                        if (fileExists(fileDir + "/" + aimFileName)) {
                            callback.onSuccess(null);
                        } else {
                            downloadAimlFile(sdkServerUrl, languageResult, aimFileName, callback);
                        }
                    }
                }
            }
        } else {
            // Without a cache path the bot manager's initialized flag is cleared and the callback
            // is not called.
            AliceBotManager.initialized = false;
        }
    }

    /**
     * 下载视频文件
     */
    public static void downloadVideoFile(final String sdkServerUrl, final String videoNameMp4, final Callback<Long> callback) {
        // sdkServerUrl is used as the full download address, with no folder or version added, and
        // the file is saved as cache path + video/videoNameMp4. If mkdirs fails, no thread starts
        // and the callback is never called.
        String filePath = SupportSdk.getInstance().getSettings().getCachePath();
        if (!StringUtils.isEmpty(filePath)) {
            filePath = filePath + "video";
            System.out.println("Elva ABDownloadUtil downloadVideoFile:" + filePath);

            final File dir = new File(filePath);
            if (!dir.exists()) {
                boolean result = dir.mkdirs();
                if (result) {
                    new Thread() {
                        @Override
                        public void run() {
                            startBinaryDownload(sdkServerUrl, dir, videoNameMp4, callback);
                        }
                    }.start();
                }
            } else {
                new Thread() {
                    @Override
                    public void run() {
                        startBinaryDownload(sdkServerUrl, dir, videoNameMp4, callback);
                    }
                }.start();
            }
        }
    }

    /**
     * whether the video file is completely downloaded
     *
     * @param videoFilePath filePath
     * @param videoName     videoName
     */
    public static boolean isVideoDownloaded(String videoFilePath, String videoName) {
        File fileDir = new File(videoFilePath);
        if (fileDir.exists() && fileExists(fileDir + "/" + videoName)) {
            File file = new File(fileDir + "/" + videoName);
            // A file counts as complete only when its length equals the recorded size. With no
            // record the size is 0, so any non-empty file is deleted and reported as missing.
            if (file.length() == getCachedVideoSize(videoFilePath, videoName)) {
                return true;
            } else {
                file.delete();
                return false;
            }
        }
        return false;
    }

    /**
     * Get the size of video is download
     *
     * @param videoFilePath filePath
     * @param videoName     videoName
     */
    public static long getCachedVideoSize(String videoFilePath, String videoName) {
        long downVideoSize = 0;
        // Reads the map that CacheUtils keeps under "videoinfo" in the video folder; a missing or
        // empty map, or no entry for the name, yields 0.
        Map<String, DownloadVideoInfo> cacheDownloadVideoInfoMap = (HashMap<String, DownloadVideoInfo>) CacheUtils
                .loadCache(videoFilePath, "videoinfo");
        if (cacheDownloadVideoInfoMap != null && cacheDownloadVideoInfoMap.size() > 0) {
            DownloadVideoInfo downloadVideoInfo = cacheDownloadVideoInfoMap.get(videoName);
            if (downloadVideoInfo != null) {
                downVideoSize = downloadVideoInfo.getDownloadVideoSize();
            }
        }
        return downVideoSize;
    }

    /**
     * delete oldFaq file
     */
    public static void deleteOldFaqFiles(String fileName) {
        // delete old faq file
        String filePath = SupportSdk.getInstance().getSettings().getCachePath();
        if (!StringUtils.isEmpty(filePath)) {
            // Keeps only fileName in the current language's json/faq folder and deletes every
            // other regular file; sub-folders are skipped.
            filePath = filePath + "json/faq/" + AppDataStore.getInstance().resolveLanguage();
            System.out.println("Elva ABDownloadUtil OldFaqFile:" + filePath);

            File fileDir = new File(filePath);
            // listFiles returns null when the folder is missing or not a directory, and the check
            // below treats that as nothing to delete.
            File[] files = fileDir.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (!fileName.equals(files[i].getName())) {
                        if (files[i] != null && files[i].isFile()) {
                            if (files[i].delete()) {
                                System.out.println("Elva ABDownloadUtil deleteOldFaqFile:" + files[i].getName());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same pruning as deleteOldFaqFiles, applied to the json/faqop folder.
     */
    public static void deleteOldFaqOpFiles(String fileName) {

        String filePath = SupportSdk.getInstance().getSettings().getCachePath();
        if (!StringUtils.isEmpty(filePath)) {
            filePath = filePath + "json/faqop/" + AppDataStore.getInstance().resolveLanguage();
            System.out.println("Elva ABDownloadUtil OldFaqOPFile:" + filePath);

            File fileDir = new File(filePath);
            File[] files = fileDir.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (!fileName.equals(files[i].getName())) {
                        if (files[i] != null && files[i].isFile()) {
                            if (files[i].delete()) {
                                System.out.println("Elva ABDownloadUtil deleteOldFaqOPFile:" + files[i].getName());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * file is or not exists
     */
    public static boolean fileExists(String path) {
        // Only existence is checked, so a directory with that name also counts; any exception
        // while checking yields false.
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * delete old aiml file and only keep the newest version aiml file
     */
    public static void deleteOldAimlFiles(String fileStoryName, String fileFirmName) {
        // Prunes aiml/<language>, keeping the two current names. A story file (name contains
        // _story) is removed only when a current story name is given. Otherwise a FAQ file (_faq)
        // is removed only when a current firm name is given. Files matching neither pattern are
        // kept.
        String filePath = SupportSdk.getInstance().getSettings().getCachePath();


        if (!StringUtils.isEmpty(filePath)) {
            filePath = filePath + "aiml/" + AppDataStore.getInstance().resolveLanguage();

            File fileDir = new File(filePath);

            File[] files = fileDir.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    String fileName = files[i].getName();
                    System.out.println("Elva ABDownloadUtil deleteOldAimlFile:" + fileName);
                    if (!fileStoryName.equals(fileName) && !fileFirmName.equals(fileName)) {
                        if (files[i] != null && files[i].isFile()) {
                            String name = files[i].getName();
                            boolean isStory = name.contains("_story");
                            boolean isFaq = name.contains("_faq");
                            // A name that contains both _story and _faq is judged by this story
                            // rule first.
                            if (!StringUtils.isEmpty(fileStoryName) && isStory) {
                                if (files[i].delete()) {
                                    System.out.println("Elva ABDownloadUtil deleteOldAimlFile:删除story旧文件成功!");
                                }
                            } else if (!StringUtils.isEmpty(fileFirmName) && isFaq) {
                                if (files[i].delete()) {
                                    System.out.println("Elva ABDownloadUtil deleteOldAimlFile:删除faq旧文件成功!");
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * download aiml file
     *
     * @param sdkServerUrl server link
     * @param aimlNameJson aim file name(json)
     * @param aimFileName  aim file name
     * @param callback     callback function
     */
    public static void downloadAimlFile(String sdkServerUrl, String aimlNameJson, String aimFileName, Callback<Void> callback) {
        // The URL uses /AIML/ + SDK version + the server name aimlNameJson, but the file is saved
        // as aimFileName, so server and local names can differ.
        final String url = sdkServerUrl + "/AIML/" + SupportSdk.getInstance().getSettings().getSdkVersion() + "/" + aimlNameJson;
        final String fileName = aimFileName;
        String filePath = SupportSdk.getInstance().getSettings().getCachePath();
        if (!StringUtils.isEmpty(filePath)) {
            filePath = filePath + "aiml/" + AppDataStore.getInstance().resolveLanguage();
            System.out.println("Elva ABDownloadUtil downloadAimlFile:" + filePath);

            final File dir = new File(filePath);

            final Callback<Void> finalCallback = callback;
            new Thread() {
                @Override
                public void run() {
                    startTextDownload(url, dir, fileName, finalCallback);
                }
            }.start();
        }
    }

    /**
     * build aiml FileName
     */
    public static String buildAimlFileName(String stringName, boolean isStory) {
        String fileName;
        if (!StringUtils.isEmpty(stringName)) {
            // Inserts the marker before the first dot: "bot.v2.aiml" with isStory true becomes
            // "bot_story.v2.aiml", and with false becomes "bot_faq.v2.aiml". A name without a dot
            // makes substring throw StringIndexOutOfBoundsException.
            String tempFileName = stringName.substring(0, stringName.indexOf("."));
            String fileNameSuffix = stringName.substring(stringName.indexOf("."), stringName.length());
            if (isStory) {
                fileName = tempFileName + "_story" + fileNameSuffix;
            } else {
                fileName = tempFileName + "_faq" + fileNameSuffix;
            }
        } else {
            // Input that StringUtils.isEmpty accepts yields an empty name.
            fileName = "";
        }
        return fileName;
    }
}
