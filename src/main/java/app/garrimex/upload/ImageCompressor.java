/*
 * Classifies message text as a web URL, an image or a document by prefix and extension, and draws
 * rounded thumbnails.
 */
package app.garrimex.upload;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.util.Locale;

/**
 * Helpers for the chat's media messages: what a message's text points at, and thumbnails.
 */
public class ImageCompressor {
    public static final String[] DOCUMENT_EXTENSIONS = {"pdf", "doc", "docx", "xls", "xlsx", "txt", "zip"};

    public static boolean isHttpUrl(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://"));
    }

    /** "file:///a/b.png" gives "/a/b.png"; other paths are kept. */
    public static String stripFilePrefix(String path) {
        return path != null && path.startsWith("file://") ? path.substring("file://".length()) : path;
    }

    public static boolean hasImageExtension(String s) {
        return hasExtension(s, AppConstants.imageExtensions);
    }

    public static boolean hasDocumentExtension(String s) {
        return hasExtension(s, DOCUMENT_EXTENSIONS);
    }

    private static boolean hasExtension(String s, String[] extensions) {
        if (s == null) {
            return false;
        }
        String path = s.split("[?#]")[0].toLowerCase(Locale.ROOT);
        for (String e : extensions) {
            if (path.endsWith("." + e)) {
                return true;
            }
        }
        return false;
    }

    /** bitmap scaled to width x height with corners rounded by radius pixels. */
    public static Bitmap getRoundedBitmap(Bitmap bitmap, int width, int height, int radius) {
        // Sizes are floored at 1 because createScaledBitmap rejects zero or negative dimensions.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
        Bitmap out = Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rounded rectangle is drawn first as a mask; SRC_IN then keeps the picture's pixels
        // only where that mask is opaque, so the cut corners stay transparent.
        canvas.drawRoundRect(new RectF(0, 0, scaled.getWidth(), scaled.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaled, 0, 0, paint);
        return out;
    }
}
