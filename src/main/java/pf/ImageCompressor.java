/*
 * Rewrites a photo so its pixels stand upright. compressImageFile reads the EXIF orientation and
 * stops when no rotation is needed; otherwise it decodes the image at a sample size from
 * calculateInSampleSize, rotates it, and writes it back as JPEG over the same file path or content
 * URI. Paths that PictureMimeType.isContent accepts go through PictureContentResolver, and others
 * go through plain files. computeScaledSize pairs calculateInSampleSize with getMaxMemoryLimit to
 * pick output dimensions under a memory cap.
 */
package pf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.luck.picture.lib.basic.PictureContentResolver;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageCompressor {


    public static int calculateInSampleSize(int width, int height) {
        // Odd sizes are rounded up to even first, so 4001x3001 is treated as 4002x3002.
        if (width % 2 == 1) {
            width += 1;
        }
        if (height % 2 == 1) {
            height += 1;
        }
        int thumbSize = 1280;

        final int longSide = Math.max(width, height);
        final int shortSide = Math.min(width, height);

        // scale is the short-to-long side ratio: 1 for a square, 0.5625 for 9:16, and smaller for
        // longer strips.
        final float scale = ((float) shortSide / longSide);

        // Near-square images step by long side. For example, 4000x3000 has ratio 0.75 and long
        // side 4000, which is under 4990, so it is sampled by 2.
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide > 4990 && longSide < 10240) {
                return 4;
            } else {
                // Long sides of 10240 or more are divided by 1280; for example, 12800 gives 10.
                return longSide / thumbSize;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            // For ratios between 1:2 and 9:16, the long side is divided by 1280 and floored, with
            // 1 as the minimum; 1920x1080 gives 1.
            return longSide / thumbSize != 0 ? longSide / thumbSize : 1;
        } else {
            // Long strips divide the long side by 1280/scale and round up. For example, 3000x1000
            // has scale 1/3, so 3000/3840 rounds up to 1.
            return (int) Math.ceil(longSide / (thumbSize / (double) scale));
        }
    }

    public static int[] computeScaledSize(int width, int height) {
        // Both sides 0 give {-1, -1}. Otherwise the divisor starts at the sample size and doubles
        // until width*height*4 bytes fits the limit.
        if (width == 0 && height == 0) {
            return new int[]{-1, -1};
        }
        final long maxMemory = getMaxMemoryLimit();
        final int sampleSize = calculateInSampleSize(width, height);
        int targetWidth = -1;
        int targetHeight = -1;
        boolean isImg = false;
        int left = sampleSize;
        while (!isImg) {
            targetWidth = width / left;
            targetHeight = height / left;
            // Four bytes per pixel matches ARGB_8888. For example, 8000x6000 starts at sample 4,
            // giving 2000x1500 and 12,000,000 bytes, well under the most getMaxMemoryLimit can
            // return.
            long imgNum = targetWidth * targetHeight * 4;
            if (imgNum > maxMemory) {
                left = left * 2;
            } else {
                isImg = true;
            }
        }
        return new int[]{targetWidth, targetHeight};
    }

    public static int readExifRotation(Context context, String filePath) {
        int degree = 0;
        InputStream inputStream = null;
        try {
            ExifInterface exifInterface;
            // Content URIs are read through a stream opened here, which the finally block closes;
            // for file paths, ExifInterface opens the file itself.
            if (PictureMimeType.isContent(filePath)) {
                inputStream = PictureContentResolver.openInputStream(context, Uri.parse(filePath));
                exifInterface = new ExifInterface(inputStream);
            } else {
                exifInterface = new ExifInterface(filePath);
            }
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to degrees. Flipped and transposed orientations,
            // a missing tag, or any exception leave the result at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            PictureFileUtils.close(inputStream);
        }
        return degree;
    }

    public static void compressImageFile(Context context, String filePath) {
        Bitmap bitmap = null;
        BitmapFactory.Options options;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        int rotate = readExifRotation(context, filePath);
        // With no rotation the method returns before touching the file, so upright images are
        // never re-encoded.
        if (rotate <= 0) {
            return;
        }
        try {
            options = new BitmapFactory.Options();
            // The first pass reads only the size, so no pixels are allocated before the sample
            // size is chosen.
            options.inJustDecodeBounds = true;
            if (PictureMimeType.isContent(filePath)) {
                inputStream = PictureContentResolver.openInputStream(context, Uri.parse(filePath));
                BitmapFactory.decodeStream(inputStream, null, options);
            } else {
                BitmapFactory.decodeFile(filePath, options);
            }
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            if (PictureMimeType.isContent(filePath)) {
                // The first decode has consumed the content stream, so it is closed and a fresh
                // one is opened for the pixel pass.
                PictureFileUtils.close(inputStream);
                inputStream = PictureContentResolver.openInputStream(context, Uri.parse(filePath));
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            } else {
                bitmap = BitmapFactory.decodeFile(filePath, options);
            }
            if (bitmap != null) {
                bitmap = rotateBitmap(bitmap, rotate);
                if (PictureMimeType.isContent(filePath)) {
                    // The output goes back to the same location as the input, replacing the
                    // original image.
                    outputStream = (FileOutputStream) PictureContentResolver.openOutputStream(context, Uri.parse(filePath));
                } else {
                    outputStream = new FileOutputStream(filePath);
                }
                compressToStream(bitmap, outputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            PictureFileUtils.close(inputStream);
            PictureFileUtils.close(outputStream);
            // Frees the rotated bitmap whether or not the write succeeded.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        // filter=true smooths the resampled pixels. For 90 or 270 degrees, the result has its
        // width and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void compressToStream(Bitmap bitmap, FileOutputStream outputStream) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Encodes at JPEG quality 60 straight into the file stream, which is then flushed and
            // closed here and closed again in finally.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            outputStream.write(byteArray);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            PictureFileUtils.close(outputStream);
            PictureFileUtils.close(byteArrayOutputStream);
        }
    }

    public static long getMaxMemoryLimit() {
        // totalMemory is the heap the runtime currently holds, not its maximum, so the limit can
        // be well under 100 MiB early in a process.
        long totalMemory = Runtime.getRuntime().totalMemory();
        // 100 * 1024 * 1024 is 104,857,600 bytes, which still fits in an int.
        long maxMemory = 100 * 1024 * 1024;
        if (totalMemory > maxMemory) {
            return maxMemory;
        }
        return totalMemory;
    }

}
