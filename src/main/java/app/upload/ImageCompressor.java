/*
 * Shrinks an image file into a smaller JPEG in a given cache directory. compress reads the
 * orientation and pixel size from ImageMetaUtils and sorts the image by its short-to-long side
 * ratio and its long side. From that it picks target dimensions and a size limit in kilobytes, or
 * returns the original file when the image is already small. decodeRotateSave then decodes a
 * subsampled bitmap, rotates it by the orientation, and saveBitmap lowers JPEG quality step by
 * step until the encoded bytes fit the limit. The result can be the input file itself, a new file,
 * or null when writing fails.
 */
package app.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import app.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    /**
     * Directory that receives each compressed output; compress builds every output path under it.
     */
    private File cacheDir;

    public ImageCompressor(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Decodes the file twice: the first pass fills only outWidth and outHeight, the second decodes
     * pixels at the chosen inSampleSize.
     */
    private Bitmap decodeSampledBitmap(String srcPath, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int inSampleSize = 1;
        // An image that already fits the target keeps inSampleSize 1 and is decoded at full size.
        if (outHeight > height || outWidth > width) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;
            // grow by powers of two while both halves stay above the requested size
            while (halfHeight / inSampleSize > height && halfWidth / inSampleSize > width) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        int writeWidth = width;
        int writeHeight = height;
        // The larger ceiling ratio replaces the power-of-two value computed above, e.g. a
        // 4000x3000 source with target 1500x1500 gives ratios 3 and 2, so inSampleSize becomes 3.
        if (outWidth > writeWidth || outHeight > writeHeight) {
            int widthRatio = (int) Math.ceil(outWidth / (float) writeWidth);
            int heightRatio = (int) Math.ceil(outHeight / (float) writeHeight);
            if (widthRatio > 1 || heightRatio > 1) {
                if (widthRatio > heightRatio) {
                    options.inSampleSize = widthRatio;
                } else {
                    options.inSampleSize = heightRatio;
                }
            }
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(srcPath, options);
    }

    /**
     * Returns the input file unchanged for small images; a null name makes the output file name
     * the current time in milliseconds.
     */
    public File compress(File file, String name) {
        int outWidth;
        int outHeight;
        String outPath = cacheDir.getAbsolutePath() + File.separator + (name == null ? System.currentTimeMillis() : name) + ".jpg";
        String srcPath = file.getAbsolutePath();
        int orientation = ImageMetaUtils.readOrientation(file);
        int[] size = ImageMetaUtils.getImageSize(file);
        int realWidth = size[0];
        int realHeight = size[1];
        // Odd dimensions are rounded up to even, e.g. 1081 becomes 1082.
        if (realWidth % 2 == 1) {
            realWidth++;
        }
        if (realHeight % 2 == 1) {
            realHeight++;
        }
        // thumbWidth holds the short side and thumbHeight the long side, so scale lies in (0, 1];
        // for example, 3:4 gives 0.75.
        int thumbWidth = realWidth > realHeight ? realHeight : realWidth;
        int thumbHeight = realWidth > realHeight ? realWidth : realHeight;
        double scale = ((double) thumbWidth / (double) thumbHeight);
        double quality = 100;
        if (scale <= 1 && scale > 0.5625) {
            quality = 60;
            if (thumbHeight < 1664) {
                quality = 60;
                // Files under 150 KB are returned as they are, with no new file written.
                if ((file.length() / 1024) < 150) {
                    return file;
                }
                // Example: 1080x1440 gives 1555200 / 2768896 * 150 ≈ 84, which is raised to the
                // floor of 60.
                double size2 = (thumbWidth * thumbHeight) / Math.pow(1664, 2) * 150;
                quality = size2 < 60 ? 60 : size2;
                // small images are decoded at their original width and height
                thumbWidth = realWidth;
                thumbHeight = realHeight;
            } else if (thumbHeight >= 1664 && thumbHeight < 4990) {
                // Example: 3000x4000 halves to 1500x2000, giving 3000000 / 6225025 * 300 ≈ 144 KB.
                thumbWidth /= 2;
                thumbHeight /= 2;
                double size3 = ((double) (thumbWidth * thumbHeight)) / Math.pow(2495, 2) * 300;
                quality = size3 < 60 ? 60 : size3;
            } else if (thumbHeight >= 4990 && thumbHeight < 10240) {
                thumbWidth /= 4;
                thumbHeight /= 4;
                double size4 = ((double) (thumbWidth * thumbHeight)) / Math.pow(2560, 2) * 300;
                quality = size4 < 100 ? 100 : size4;
            } else {
                // The divisor is the long side over 1280 in integer steps, e.g. 12800 / 1280 = 10.
                int multiple = thumbHeight / 1280 == 0 ? 1 : thumbHeight / 1280;
                thumbWidth /= multiple;
                thumbHeight /= multiple;
                double size5 = ((double) (thumbWidth * thumbHeight)) / Math.pow(2560, 2) * 300;
                quality = size5 < 100 ? 100 : size5;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            quality = 60;
            if (thumbHeight < 1280 && (file.length() / 1024) < 200) {
                return file;
            }
            int multiple2 = thumbHeight / 1280 == 0 ? 1 : thumbHeight / 1280;
            thumbWidth /= multiple2;
            thumbHeight /= multiple2;
            double size6 = ((double) (thumbWidth * thumbHeight)) / (1280 * 2880) * 400;
            quality = size6 < 100 ? 100 : size6;
        } else {
            // Since multiple3 is 1280 / scale, multiple4 equals ceil(short side / 1280); e.g.
            // 1000x3000 gives multiple3 3840, divisor 1, limit 3000000 / 4915200 * 500 ≈ 305.
            double multiple3 = (1280 / scale);
            int multiple4 = (int) Math.ceil(thumbHeight / multiple3);
            thumbWidth /= multiple4;
            thumbHeight /= multiple4;
            double size7 = ((double) (thumbWidth * thumbHeight)) / (multiple3 * 1280) * 500;
            quality = size7 < 100 ? 100 : size7;
        }
        // For landscape sources, the longer computed side becomes the output width.
        boolean landscape = realWidth > realHeight;
        outWidth = landscape ? Math.max(thumbWidth, thumbHeight) : thumbWidth;
        outHeight = landscape ? Math.min(thumbWidth, thumbHeight) : thumbHeight;
        // The double is truncated to a whole number of kilobytes, which saveBitmap uses as its
        // size limit.
        File result = decodeRotateSave(srcPath, outPath, outWidth, outHeight, orientation, (long) quality);
        return result;
    }

    /**
     * Encodes at quality 90, then drops by 6 (84, 78 … 6) while the output is over limit KB. Below
     * 6 it stops even if still too large. The parent directory comes from the text before the last
     * "/".
     */
    private File saveBitmap(String file, Bitmap bitmap, long limit) {
        int options = 90;
        File outFile = new File(file.substring(0, file.lastIndexOf("/")));
        if (!outFile.exists() && !outFile.mkdirs()) {
            return null;
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // Integer division means an output of up to limit KB plus 1023 bytes still passes.
            while (baos.toByteArray().length / 1024 > limit && options > 6) {
                baos.reset();
                options -= 6;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            // The bitmap is recycled here, so callers must not use it after saveBitmap returns.
            bitmap.recycle();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
                // An IO failure returns null, which callers must handle.
                return null;
            } finally {
                IoUtils.closeQuietly(fos);
            }
            return new File(file);
        }
    }

    /**
     * Runs decode, rotate and save in that order; the size limit reaches saveBitmap as quality.
     */
    private File decodeRotateSave(String srcPath, String file, int outWidth,
                                  int outHeight, int orientation, long quality) {
        Bitmap src = decodeSampledBitmap(srcPath, outWidth, outHeight);

        return saveBitmap(file, rotateBitmap(orientation, src), quality);
    }

    /**
     * Turns by orientation degrees around the origin; createBitmap with filtering returns a
     * rotated copy.
     */
    private Bitmap rotateBitmap(int orientation, Bitmap src) {
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                src.getHeight(), matrix, true);
    }


}
