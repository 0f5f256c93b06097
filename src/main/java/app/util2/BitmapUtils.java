/*
 * Loads images from a file path or content URI at reduced size for display. decodeSampledBitmap
 * reads the dimensions first. It then decodes with a sample size chosen against a 480 by 800 bound
 * and turns the image upright from its EXIF orientation. readRotation and rotateBitmap supply the
 * angle and the rotation step. compressBitmap re-encodes a bitmap as JPEG until it is at most
 * about 100 KB.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.context.AppContext;

/**
 * 图片处理工具类
 */
public class BitmapUtils {

    public static Bitmap decodeSampledBitmapFromPath(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            return null;
        }
        // A null or empty path gives null without touching the content resolver.
        return decodeSampledBitmap(Uri.fromFile(new File(photoPath)));
    }

    /**
     * 加载图片
     */
    public static Bitmap decodeSampledBitmap(Uri uri) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = AppContext.getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass decodes only the header to get outWidth and outHeight, with no pixel
            // memory used. It consumes the stream, which is why the URI is opened again further
            // down.
            options.inJustDecodeBounds = true;
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeStream(is, null, options);
            is.close();
            int bitmapWidth = options.outWidth;
            int bitmapHeight = options.outHeight;
            // A size of -1 means the decoder could not read the image, so the method returns null.
            if (bitmapWidth == -1 || bitmapHeight == -1) {
                return null;
            }
            float realWidth = 480;
            float realHeight = 800;
            int rotateFromExif = readRotation(uri);
            // A photo stored sideways is compared against swapped bounds, 800 by 480, so that the
            // limit matches its upright shape.
            if (rotateFromExif == 90 || rotateFromExif == 270) {
                float temp;
                temp = realWidth;
                realWidth = realHeight;
                realHeight = temp;
            }
            int scale = 1;
            // The ratio of the longer side to its bound is truncated, so 2000 wide against 480
            // gives 4. Square images are measured by their width. The decoder rounds inSampleSize
            // down to a power of two.
            if (bitmapWidth >= bitmapHeight && bitmapWidth > realWidth) {
                scale = (int) (bitmapWidth / realWidth);
            } else if (bitmapWidth < bitmapHeight && bitmapHeight > realHeight) {
                scale = (int) (bitmapHeight / realHeight);
            }
            if (scale <= 0) {
                scale = 1;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            is = AppContext.getContext().getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
            compressBitmap(bitmap);
            bitmap = rotateBitmap(bitmap, rotateFromExif);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 读取exif信息
     */
    public static int readRotation(final Uri uri) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(AppInitializer.getFilePath(uri));
            int result = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to an angle. Normal, flipped, transposed or
            // missing orientation all give 0, as does a read error.
            switch (result) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        Matrix matrix = new Matrix();
        // With rotate 0 the matrix is the identity, and the result keeps the source orientation.
        matrix.postRotate(rotate);
        Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (rotatedBitmap == null) {
            rotatedBitmap = bitmap;
        }
        // The source is recycled only when a separate bitmap was produced, so callers must use the
        // returned bitmap and not the one they passed in.
        if (bitmap != rotatedBitmap) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

    /**
     * 压缩图片 获取小的图片
     */
    public static Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The returned bitmap is a fresh decode of the compressed JPEG bytes, and the input bitmap
        // is left as it was.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }
}
