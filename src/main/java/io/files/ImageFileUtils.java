/*
 * Turns path strings into File objects, rejecting any path that contains whitespace, and checks
 * whether such a path exists. It also writes a Bitmap as a PNG to a file unless that file already
 * exists.
 */
package io.files;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片
 *
 */
public final class ImageFileUtils {

    /**
     * 检测文件是否可用
     */
    public static File getFile(String url) {
        if (url != null) {
            // Any whitespace character, as in "a b.png", gives null, so fileExists reports false
            // for such a path.
            for (int i = 0; i < url.length(); i++) {
                if (Character.isWhitespace(url.charAt(i)))
                    return null;
            }
        }
        return url == null ? null : new File(url);
    }

    public static boolean saveBitmap(Bitmap src, File picFile) {
        if (src == null)
            return false;
        try {
            // An existing file counts as success and is not rewritten.
            if (picFile.exists())
                return true;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 is ignored.
            src.compress(Bitmap.CompressFormat.PNG, 100, baos);
            InputStream in = new ByteArrayInputStream(baos.toByteArray());
            FileOutputStream fos = new FileOutputStream(picFile);
            try {
                byte[] b = new byte[1024];
                int i;
                while ((i = in.read(b, 0, b.length)) != -1)
                    fos.write(b, 0, i);
                in.close();
                fos.flush();
                fos.close();
            } catch (Throwable e) {
                try {
                    fos.close();
                } catch (Throwable closeError) {
                }
                // The partial file is removed and the error rethrown, and the outer catch turns it
                // into false.
                picFile.delete();
                throw e;
            }
            return true;
        } catch (Throwable ignore) {
        }
        return false;
    }

    public static boolean fileExists(String url) {
        File file = getFile(url);
        return file != null && file.exists();
    }
}
