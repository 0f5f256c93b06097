package app.upload;

import android.graphics.BitmapFactory;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Reads what ImageCompressor needs of an image file without decoding its pixels: the rotation its
 * EXIF data asks for, and its size.
 */
final class ImageMetaUtils {
    private ImageMetaUtils() {
    }

    /** The rotation in degrees (0, 90, 180 or 270); 0 when the file has no EXIF orientation. */
    static int readOrientation(File file) {
        try {
            return new ExifInterface(file.getAbsolutePath()).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }

    /** Width and height in pixels, as stored in the file. */
    static int[] getImageSize(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
