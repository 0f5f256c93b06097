package app.garrimex.upload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * The chat's media cache: pictures kept under the app's files folder by the md5 of their URL, and
 * the attachment upload (FileUploader).
 */
public class CacheUtils {
    /** Uploads a picture (type "1") or a video (type "2") sent in the chat; label names the job. */
    public static void uploadFile(Activity activity, File file, String type, String createTime, String label) {
        FileUploader.startUpload(activity, file, type, createTime);
    }

    /** Keeps a copy of a file already sent by URL, under its send time. */
    public static void saveFile(Activity activity, File file, String type, String createTime) {
        try {
            File dir = new File(activity.getFilesDir(), "garrimex");
            dir.mkdirs();
            Files.copy(file.toPath(), new File(dir, createTime).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Keeps value (serializable) in dir/name. */
    public static void saveCache(String dir, String name, Serializable value) {
        new File(dir).mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, name)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** What saveCache kept in dir/name, or null. */
    public static Object loadCache(String dir, String name) {
        File file = new File(dir, name);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream fileIn = new FileInputStream(file); ObjectInputStream in = new ObjectInputStream(fileIn)) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveBitmap(Bitmap bitmap, String url, String dir) {
        try (FileOutputStream out = new FileOutputStream(new File(dir, ChatUtils.md5(url)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Downloads the picture at url; null when it can't be had. */
    public static Bitmap loadBitmap(String url) {
        try (InputStream in = new URL(ServerUrl.resolve(url)).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** The cached copy of url's picture, or "" when there is none. type names the media kind. */
    public static String getCachePath(Context context, String url, String type) {
        if (url == null) {
            return "";
        }
        File file = new File(context.getFilesDir(), ChatUtils.md5(url));
        return file.exists() ? file.getAbsolutePath() : "";
    }
}
