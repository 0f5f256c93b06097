/*
 * Copies a bundled asset to a file path once, and reads a text asset into one string. Each method
 * catches any exception, prints its stack trace and returns null instead of throwing.
 */
package io.files;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.util.IoUtils;
import app.context.AppContext;

public class AssetUtils {
    /**
     * 拷贝assets文件下文件到本地
     */
    public static String copyAssetToFile(String assetPath, String targetPath) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            File targetFile = new File(targetPath);
            // An existing file is returned as it is, without being compared to the asset, so a
            // stale copy is never replaced.
            if (targetFile.exists())
                return targetFile.getAbsolutePath();
            inputStream = AppContext.getContext().getResources().getAssets().open(assetPath);
            targetFile.getParentFile().mkdirs();
            outputStream = new FileOutputStream(targetFile);
            byte[] bytes = new byte[512];
            int len;
            while ((len = inputStream.read(bytes)) != -1)
                outputStream.write(bytes, 0, len);
            outputStream.flush();
            return targetFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy is deleted so that the exists() shortcut above cannot later return a
            // truncated file. If opening the asset fails, outputStream is still null and nothing
            // is deleted.
            if (outputStream != null)
                new File(targetPath).delete();
        } finally {
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(inputStream);
        }
        return null;
    }

    public static String readAsset(Context context, String assetFileName) {
        BufferedReader reader = null;
        try {
            // Reads through the given context's assets rather than AppContext.
            InputStream open = context.getAssets().open(assetFileName);
            reader = new BufferedReader(new InputStreamReader(open, StandardCharsets.UTF_8));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators and nothing is put back, so an asset holding
                // "a\nb" yields "ab".
                builder.append(line);
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(reader);
        }
        // Returns null on failure, while an empty asset yields "".
        return null;
    }
}
