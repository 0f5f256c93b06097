package app.garrimex.upload;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import app.chat.status.MessageStatusUpdater;
import model.ChatUserInfo;
import app.daltelio.chat2.ChatMqttClient;
import core.SupportSdk;
import app.daltelio.session.DomainChecker;
import chatbot.ui.list.ActivityHolder;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the progress maps are shared by all uploads and callers; each entry
 * is keyed by the filePath string that startUpload builds.
 */
public class FileUploader {

    /**
     * Bytes written so far for each file; during streaming it is raised only while below 95% of
     * the total, and it is set to the full size once the server accepts the file.
     */
    public static Map<String, Integer> sentBytes = new HashMap<String, Integer>();
    /**
     * Expected size of each file in bytes, stored by startUpload before any upload method runs,
     * because both upload loops unbox this value.
     */
    public static Map<String, Integer> totalBytes = new HashMap<String, Integer>();
    /**
     * Optional extra progress fraction per file; getUploadProgress mixes it in with a 60 weight.
     * Nothing shown in this class writes to it.
     */
    public static Map<String, Double> progressPendding = new HashMap<String, Double>();
    /**
     * URL returned by the server for each uploaded file; an entry here makes getUploadProgress
     * report 100 and lets startUpload skip a repeat upload.
     */
    public static Map<String, String> uploadedUrls = new HashMap<String, String>();

    /**
     * Video upload: sends five signed form fields and then the file part, reads the whole response
     * as UTF-8, and either stores and announces the returned URL or calls
     * MessageStatusUpdater.markSent(createtime). Every failure branch and every caught exception
     * ends in that call.
     */
    public static void uploadVideo(File file, String filePath, String createtime) {
        String boundary = UUID.randomUUID().toString();
        String BOUNDARY = boundary;
        String PREFIX = "--";
        String LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data";
        String CHARSET = "utf-8";

        // A stored init URL takes precedence; otherwise the URL is built from the SDK domain, but
        // only when DomainChecker accepts that domain.
        String actionUrl = PrefsHelper.loadStringDefault("set_init_req_url");
        if (ChatUtils.isEmpty(actionUrl)) {
            String serverDomain = SupportSdk.getInstance().getDomain();
            if (!ChatUtils.isEmpty(serverDomain) && DomainChecker.isValid(serverDomain)) {
                actionUrl = String.format("https://%s/elva/api/uploadapi/video", serverDomain);
            } else {
                actionUrl = null;
            }
            // If no valid domain exists, the fixed support host is used with the same path
            // replacement, so actionUrl is never null past this point.
            if ( actionUrl==null ) {
                actionUrl = "https://support.example/elva/api/initget".replace("elva/api/initget", "elva/api/uploadapi/video");
            }
        } else {
            if ( actionUrl.indexOf("initget")>0 ) {
                actionUrl = actionUrl.replace("elva/api/initget", "elva/api/uploadapi/video");
            } else {
                actionUrl = actionUrl.replace("elva/api/init", "elva/api/uploadapi/video");
            }
        }

        StringBuffer sb;

        String RESULT = "";
        try {
            // Null if startUpload did not record a size for this path; the unboxing in the read
            // loop then throws, and the outer catch calls markSent.
            Integer allSize = totalBytes.get(filePath);
            URL url = new URL(ServerUrl.resolve(actionUrl));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(100 * 1000);
            conn.setConnectTimeout(100 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", CHARSET);
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary="
                    + BOUNDARY);
            // A null file sends a request with no body parts and goes straight to markSent.
            if (file != null) {
                String appid = "";
                String random = "";
                String timespan = "";
                String userId = "";
                OutputStream outputSteam = conn.getOutputStream();
                DataOutputStream dos = new DataOutputStream(outputSteam);
                // The order matters: "siga" must come last because it hashes the four values that
                // the earlier cases store in appid, random, timespan and userId.
                String params[] = new String[]{"appId", "random", "timespan", "userId", "siga"};
                for (int i = 0; i < params.length; i++) {
                    String param = params[i];
                    sb = new StringBuffer();
                    sb.append(PREFIX);
                    sb.append(BOUNDARY);
                    sb.append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"" + param + "\"" + LINE_END);
                    sb.append(LINE_END);
                    boolean showdata = true;
                    String showstr = "";
                    switch (param) {
                        case "appId":
                            showstr = SupportSdk.getInstance().getSettings().getAppId();
                            appid = "appId_" + showstr;
                            break;
                        case "random":
                            // Digits of a random double with the dot removed and every 0 turned
                            // into 7, so "0.1205" becomes "71275".
                            showstr = String.valueOf(Math.random()).replace(".", "").replace("0", "7");
                            random = "random_" + showstr;
                            break;
                        case "timespan":
                            String time = null;
                            // A given createtime is sent as the timestamp, so retries of the same
                            // message sign the same time; otherwise the current epoch millis are
                            // used.
                            if (createtime == null) {
                                long timespan_long = System.currentTimeMillis();
                                time = Long.toString(timespan_long);
                            } else {
                                time = createtime;
                            }
                            showstr = time;
                            timespan = "timespan_" + showstr;
                            break;
                        case "userId":
                            showstr = "";
                            // The user id comes from storage when it exists; otherwise the
                            // tracker's device id is used in its place.
                            ChatUserInfo storage = SupportSdk.getInstance().getStorage();
                            if (storage != null) {
                                showstr = storage.getUserId();
                            } else {
                                showstr = SupportSdk.getInstance().getEventTracker().getDeviceId();
                            }
                            userId = "userId_" + showstr;
                            break;
                        case "siga":
                            // signature over the fields sent before it
                            showstr = ChatUtils.md5(appid + random + timespan + userId);
                            break;
                        default:
                            showdata = false;
                            break;
                    }
                    // Each field part is written with DataOutputStream.writeBytes, which keeps
                    // only the low eight bits of each char; uploadImage encodes its fields as
                    // UTF-8 instead.
                    if (showdata) {
                        sb.append(showstr + LINE_END);
                        dos.writeBytes(sb.toString());
                    }
                }

                sb = new StringBuffer();
                sb.append(PREFIX);
                sb.append(BOUNDARY);
                sb.append(LINE_END);
                sb.append("Content-Disposition: form-data; name=\"file\";"
                        + "filename=\"" + file.getName() + "\"" + LINE_END);
                sb.append("Content-Type: application/octet-stream; charset="
                        + CHARSET + LINE_END);
                sb.append(LINE_END);
                // The part header for the file itself; the file bytes follow directly after its
                // blank line.
                dos.write(sb.toString().getBytes());
                InputStream is = new FileInputStream(file);
                try {
                    byte[] bytes = new byte[1024];
                    int len = 0;
                    int currFile = 0;
                    // The file is copied in 1024-byte chunks, and currFile counts the bytes
                    // written so far for the progress map.
                    while ((len = is.read(bytes)) != -1) {
                        dos.write(bytes, 0, len);
                        currFile += len;

                        // progress stays below 95% until the server confirms the upload
                        if (currFile < (int) (allSize * 0.95f)) {
                            sentBytes.put(filePath, currFile);
                        }
                    }
                } finally {
                    is.close();
                }
                // A CRLF ends the file part, then the boundary with a trailing "--" closes the
                // multipart body.
                dos.write(LINE_END.getBytes());
                byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
                dos.write(end_data);
                dos.flush();
                int res = 0;

                // For an error status, getInputStream throws, and the outer catch calls markSent.
                res = conn.getResponseCode();
                InputStream input = conn.getInputStream();
                StringBuffer sb1 = new StringBuffer();
                BufferedReader reader = new BufferedReader(new InputStreamReader(input, "utf-8"));
                try {
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb1.append(line);
                    }
                } finally {
                    reader.close();
                }
                RESULT = sb1.toString();
                // The response JSON may carry the link under "url" or, failing that, under "data".
                if (res == 200) {
                    try {
                        JSONObject json = new JSONObject(RESULT);
                        String videoUrl = null;
                        String isok = null;
                        if (json.has("url")) {
                            videoUrl = json.getString("url");
                        } else if (json.has("data")) {
                            videoUrl = json.getString("data");
                        }

                        // When no usable URL exists, isok takes the "msg" text. If that text
                        // equals the one fixed message, isok becomes the whole response body
                        // instead, which is non-empty, so that case also takes the failure branch
                        // below.
                        if ((TextUtils.isEmpty(videoUrl) || "null".equals(videoUrl)) && json.has("msg")) {
                            isok = json.getString("msg");
                            if ("上传成功".equals(isok)) {
                                isok = RESULT;
                            }
                        }

                        // An empty isok means either a URL was returned or there was no "msg" to
                        // report.
                        if (TextUtils.isEmpty(isok)) {
                            sentBytes.put(filePath, allSize);
                            // Only a non-empty URL is recorded and announced, with type "2" for
                            // video; success without a URL only calls markSent.
                            if (videoUrl != null && !TextUtils.isEmpty(videoUrl)) {
                                uploadedUrls.put(filePath, videoUrl);
                                LogBuffer.logEvent("上传完毕[1]：" + filePath);
                                notifyUploadResult(videoUrl, "2", createtime);
                            } else {
                                MessageStatusUpdater.markSent(createtime);
                            }
                        } else {
                            System.out.println(json.toString());
                            MessageStatusUpdater.markSent(createtime);
                        }
                    } catch (JSONException e) {
                        MessageStatusUpdater.markSent(createtime);
                        e.printStackTrace();
                    }
                } else {
                    // A non-200 status whose body could still be read ends here.
                    MessageStatusUpdater.markSent(createtime);
                }
            } else {
                MessageStatusUpdater.markSent(createtime);
            }
        } catch (Exception e) {
            MessageStatusUpdater.markSent(createtime);
            e.printStackTrace();
        }
    }

    /**
     * Returns a percentage from 0 to 100 derived from the byte maps. It returns 0 when the size is
     * unknown or zero, or when nothing has been recorded yet.
     */
    public static int getUploadProgress(String filePath) {
        if (uploadedUrls.containsKey(filePath)) {
            return 100;
        }
        int progress = 0;
        Integer allSize = totalBytes.get(filePath);
        Integer currFile = sentBytes.get(filePath);
        // The zero check guards the division below. For example, sent 470 of 1000 bytes gives 47.
        if (allSize != null && allSize != 0 && currFile != null) {
            float filePrecentf = (sentBytes.get(filePath) * 100f);
            int filePrecent2 = (int) (filePrecentf / allSize);
            LogBuffer.getInstance().printDebug(filePath + " total1:" + allSize + ":size:" + totalBytes.size());
            LogBuffer.getInstance().printDebug(filePath + " curr:" + (float)sentBytes.get(filePath) + ":size:" + sentBytes.size());
            LogBuffer.getInstance().printDebug(filePath + " currFile in int :" + filePrecent2 + ", currFile in float :" + filePrecentf / allSize);
            progress = (int) (filePrecentf / allSize);
            // With a pending fraction, the percentage becomes 40% of the byte percentage plus 60
            // times the fraction: 47 with 0.5 gives 18.8 + 30 = 48.8, which truncates to 48.
            if (progressPendding.containsKey(filePath)) {
                progress = (int) (progress * 0.4 + (progressPendding.get(filePath) * 60));
            }
            // Truncation can leave 99 for a ratio of 99.9 or more, for example 9995 of 10000, so
            // that case is raised to 100.
            if (progress == 99 && filePrecentf / allSize >= 99.9f) {
                progress = 100;
            }
        }
        return progress;
    }

    /**
     * Returns null for paths that have not been uploaded successfully.
     */
    public static String getUploadedUrl(String filePath) {
        if (uploadedUrls.containsKey(filePath)) {
            return uploadedUrls.get(filePath);
        }
        return null;
    }

    /**
     * Image upload works like uploadVideo, but it uses the MQTT client's upload URL, an unsigned
     * set of descriptive fields, and a GBK-decoded response.
     */
    public static void uploadImage(File file, String filePath, String createtime) {
        String boundary = UUID.randomUUID().toString();
        // Unlike the video path, the target comes only from ChatMqttClient, with no domain
        // fallback here.
        String uploadImageUrl = ChatMqttClient.getUploadUrl();
        String PREFIX = "--";
        String LINE_END = "\r\n";
        String CHARSET = "utf-8";

        StringBuffer sb;
        String RESULT = "";

        try {
            Integer allSize = totalBytes.get(filePath);
            URL url = new URL(ServerUrl.resolve(uploadImageUrl));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(100 * 1000);
            conn.setConnectTimeout(100 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", CHARSET);
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            if (file != null) {
                OutputStream os = conn.getOutputStream();
                DataOutputStream dos = new DataOutputStream(os);

                // Each name here must have a case below; the default case would skip any name that
                // does not.
                String params[] = new String[]{"appId", "appKey", "domain", "timestamp", "deviceid", "sdkVersion", "serverId", "userid", "fileType", "fileName"};
                for (int i = 0; i < params.length; i++) {
                    String param = params[i];
                    sb = new StringBuffer();
                    sb.append(PREFIX);
                    sb.append(boundary);
                    sb.append(LINE_END);
                    String showstr = "";
                    boolean showdata = true;
                    switch (param) {
                        // The serverId and userid fields are left out entirely when no activity is
                        // registered, rather than sent empty.
                        case "serverId":
                            if (ActivityHolder.getActivity() != null) {
                                showstr = SupportSdk.getInstance().getStorage().getServerId();
                            } else {
                                showdata = false;
                            }
                            break;
                        case "domain":
                            showstr = SupportSdk.getInstance().getSettings().getDomain();
                            break;
                        case "deviceid":
                            showstr = SupportSdk.getInstance().getEventTracker().getDeviceId();
                            break;
                        case "userid":
                            if (ActivityHolder.getActivity() != null) {
                                showstr = SupportSdk.getInstance().getStorage().getUserId();
                            } else {
                                showdata = false;
                            }
                            break;
                        case "timestamp":
                            String time = null;
                            if (createtime == null) {
                                long timestamp = System.currentTimeMillis();
                                time = Long.toString(timestamp);
                            } else {
                                time = createtime;
                            }
                            showstr = time;
                            break;
                        case "appKey":
                            showstr = SupportSdk.getInstance().getSettings().getAppKey();
                            break;
                        case "sdkVersion":
                            showstr = AppConstants.version;
                            break;
                        case "fileType":
                            showstr = "png";
                            break;
                        case "fileName":
                            showstr = file.getName();
                            break;
                        case "appId":
                            showstr = SupportSdk.getInstance().getSettings().getAppId();
                            break;
                        default:
                            showdata = false;
                            break;
                    }
                    if (showdata) {
                        sb.append("Content-Disposition: form-data; name=\"" + param + "\"" + LINE_END);
                        sb.append(LINE_END);
                        sb.append(showstr + LINE_END);
                        // Field parts are encoded as UTF-8, matching the declared charset.
                        dos.write(sb.toString().getBytes(CHARSET));
                    }
                }

                sb = new StringBuffer();
                sb.append(PREFIX);
                sb.append(boundary);
                sb.append(LINE_END);
                sb.append("Content-Disposition: form-data; name=\"file\";" +
                        "filename=\"" + file.getName() + "\"" + LINE_END);
                sb.append("Content-Type: application/octet-stream; charset=" + CHARSET + LINE_END);
                sb.append(LINE_END);
                dos.write(sb.toString().getBytes());
                InputStream is = new FileInputStream(file);
                try {
                    byte[] bytes = new byte[1024];
                    int len = 0;
                    int currFile = 0;
                    while ((len = is.read(bytes)) != -1) {
                        dos.write(bytes, 0, len);
                        currFile += len;

                        // progress stays below 95% until the server confirms the upload
                        if (currFile < (int) (allSize * 0.95f)) {
                            sentBytes.put(filePath, currFile);
                        }
                    }
                } finally {
                    is.close();
                }
                dos.write(LINE_END.getBytes());
                byte[] end_data = (PREFIX + boundary + PREFIX + LINE_END).getBytes();
                dos.write(end_data);
                dos.flush();
                int res = 0;

                res = conn.getResponseCode();
                InputStream input = conn.getInputStream();
                StringBuffer sb1 = new StringBuffer();
                // The response is decoded as GBK, not UTF-8 as in uploadVideo.
                BufferedReader reader = new BufferedReader(new InputStreamReader(input, "GBK"));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb1.append(line);
                }
                reader.close();
                RESULT = sb1.toString();
                if (res == 200) {
                    try {
                        JSONObject json = new JSONObject(RESULT);
                        // getString throws if "url" is absent, which lands in the JSONException
                        // catch and calls markSent.
                        String imageUrl = json.getString("url");
                        if (imageUrl == null || "null".equals(imageUrl) || TextUtils.isEmpty(imageUrl)) {
                            System.out.println(json.toString());
                            MessageStatusUpdater.markSent(createtime);
                        } else {
                            // Progress is set to the full size on success, and the early return
                            // skips any further handling.
                            sentBytes.put(filePath, allSize);
                            if (!TextUtils.isEmpty(imageUrl)) {
                                uploadedUrls.put(filePath, imageUrl);
                                LogBuffer.logEvent("上传完毕[2]：" + filePath);

                                notifyUploadResult(imageUrl, "1", createtime);
                            } else {
                                MessageStatusUpdater.markSent(createtime);
                            }
                            return;
                        }
                    } catch (JSONException e) {
                        MessageStatusUpdater.markSent(createtime);
                        e.printStackTrace();
                    }
                } else {
                    MessageStatusUpdater.markSent(createtime);
                }
            } else {
                MessageStatusUpdater.markSent(createtime);
            }
        } catch (Exception e) {
            MessageStatusUpdater.markSent(createtime);
            e.printStackTrace();
        }
    }

    /**
     * Forwards a finished upload's URL and type ("1" image, "2" video as passed by the callers) to
     * the registered chat activity and fragment, or to both when both exist. It returns false only
     * for an empty url or type, so it returns true even when no screen receives the result.
     */
    public static boolean notifyUploadResult(String url, String type, String createtime) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(type)) {
            return false;
        }
        // The activity and fragment are each checked separately, so whichever one is present gets
        // the result.
        if (ActivityHolder.getChatMainActivity() != null || ActivityHolder.getChatMainFragment() != null) {
            if (ActivityHolder.getChatMainActivity() != null) {
                ActivityHolder.getChatMainActivity().onUploadResult(url, type, createtime);
            }
            if (ActivityHolder.getChatMainFragment() != null) {
                ActivityHolder.getChatMainFragment().getUploadResult(url, type, createtime);
            }
        }

        return true;
    }

    /**
     * Entry point for an upload: it either reuses a previous result or prepares the progress maps
     * and runs the matching upload within this call.
     */
    public static void startUpload(Activity activity, File file, String type, String createTime) {
        // The same key is used by the upload methods and is the one callers must pass to
        // getUploadProgress and getUploadedUrl.
        String key = "file://" + file.getAbsolutePath();
        // An already-uploaded file is only announced again; this skips the upload only when
        // notifyUploadResult returns true.
        if (uploadedUrls.containsKey(key)) {
            String url = uploadedUrls.get(key);
            if (notifyUploadResult(url, type, createTime)) {
                return;
            }
        }
        // The size must be stored before uploading because both upload loops read it to apply the
        // 95% cap.
        int length = (int) file.length();
        totalBytes.put(key, length);
        sentBytes.put(key, 0);
        // Without a network the maps stay at 0 of length, so progress reads 0 and no markSent call
        // is made.
        if (MqttPushManager.isNetworkAvailable(activity)) {
            // Only "2" selects the video path; any other type, including null, goes through
            // uploadImage.
            if ("2".equals(type)) {
                uploadVideo(file, key, createTime);
            } else {
                uploadImage(file, key, createTime);
            }
        }
    }
}
