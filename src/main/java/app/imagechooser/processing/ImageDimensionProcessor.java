/*
 * Decodes an image file at reduced resolution toward a target width and height, optionally
 * re-encodes it as JPEG at falling quality until it fits a byte limit, turns it to match the
 * file's EXIF orientation, and writes the result as a JPEG to the configured directory and file
 * name. The work runs as an AsyncTask: start() launches it, the pixel work happens in
 * doInBackground, and onPreExecute, onProgressUpdate and onPostExecute pass onStart, onProcessing
 * and then onSuccess or onError to the listener on the main thread. All settings come from the
 * ImageChooserOption given to the constructor.
 */
package app.imagechooser.processing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.fenravel.xmhealth.util.imagechooser.ImageChooserOption;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片转换器，将给定的图片经过尺寸等变化
 */
public class ImageDimensionProcessor extends AsyncTask {

    public static final String TAG = "ImageChooserProcessor";

    /**
     * Source image file; it is decoded twice and opened again to read its EXIF orientation.
     */
    public String imagePath;
    /**
     * Supplies the target size, the byte limit and the output location; a zero in either target
     * dimension skips downsampling, and a zero byte limit skips the quality loop.
     */
    public ImageChooserOption option;
    /**
     * Returned only through onError, so the caller can tell which request failed.
     */
    public int requestCode;
    public OnImageChooseListener listener;

    public ImageDimensionProcessor(String imagePath, ImageChooserOption option, OnImageChooseListener listener, int requestCode) {
        this.imagePath = imagePath;
        this.option = option;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    /**
     * Maps the EXIF orientation tag to a clockwise angle; a missing tag and any value other than
     * the three rotations give 0, and an unreadable file throws IOException, which doInBackground
     * catches.
     */
    private int readExifRotation(String path) throws IOException {
        ExifInterface exif = new ExifInterface(path);
        int orientation1 = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degree = 0;
        switch (orientation1) {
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
        return degree;
    }

    /**
     * Averages the two shrink ratios. Example: a 4000x3000 source with a 1000x1000 target gives
     * (4.0 + 3.0) / 2 = 3.5, truncated to 3; the decoder itself rounds a sample size down to a
     * power of two, so the decode uses 2.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        int scale = 1;
        if (targetWidth == 0 || targetHeight == 0) return scale;
        int originWidth = options.outWidth;
        int originHeight = options.outHeight;
        if (originWidth > targetWidth || originHeight > targetHeight) {
            float scaleX = (float) originWidth / (float) targetWidth;
            float scaleY = (float) originHeight / (float) targetHeight;
            scale = (int) ((scaleX + scaleY) / 2);
        }
        // With a 1001x500 source and a 1000x1000 target the average is about 0.75, which truncates
        // to 0; that is raised to 1 here.
        return scale == 0 ? 1 : scale;
    }

    /**
     * Returns the same instance when maxBytes is 0; otherwise it encodes at quality 100 and, while
     * the output is too large, re-encodes at lower quality, then decodes the final bytes into a
     * new bitmap.
     */
    private Bitmap compressToSize(Bitmap bitmap, int maxBytes) {
        if (maxBytes == 0) return bitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality drops by 10 before each re-encode, so the first retry uses 80, not 90.
        int quality = 90;
        while (baos.toByteArray().length > maxBytes) {
            baos.reset();
            quality -= 10;
            Log.d(TAG, "quality:" + quality);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] data = baos.toByteArray();
        Log.d(TAG, "compressed length:" + (data.length / 1024 + "KB"));
        // Because a new bitmap comes back, doInBackground can compare references to decide whether
        // the input may be recycled.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Two passes: the first reads only the dimensions so the sample size can be chosen before any
     * pixels are allocated, the second decodes at that size.
     */
    private Bitmap decodeScaledBitmap(String path, int width, int height) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int scale = calculateSampleSize(options, width, height);
        Log.d(TAG, "origin bitmap width:" + options.outWidth + ",height:" + options.outHeight);
        Log.d(TAG, "scale:" + scale);
        // Left true, the second decode would again read only bounds and return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        bitmap = BitmapFactory.decodeFile(path, options);
        // The second decode overwrites outWidth and outHeight, so this logs the sampled size.
        Log.d(TAG, "scaled bitmap width:" + options.outWidth + ",height:" + options.outHeight);
        return bitmap;
    }

    /**
     * Draws the bitmap rotated into a new canvas whose width and height are swapped.
     */
    private Bitmap rotateBitmapFull(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        float translateX;
        float translateY;
        if (degree == 90) {
            translateX = bitmap.getHeight();
            translateY = 0;
        } else {
            translateX = bitmap.getHeight();
            translateY = bitmap.getWidth();
        }
        // 位移
        float[] values = new float[9];
        matrix.getValues(values);
        // Subtracting the translation that setRotate produced makes the final offset exactly
        // (translateX, translateY). Example: a 400x300 bitmap at 90 degrees lands in a 300x400
        // canvas with its corner (0,0) at (300,0).
        translateX = translateX - values[2];
        translateY = translateY - values[5];
        matrix.postTranslate(translateX, translateY);

        Bitmap target = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(target);
        canvas.drawBitmap(bitmap, matrix, paint);
        return target;
    }

    /**
     * Returns the input unchanged for 0 degrees or null; otherwise createBitmap sizes the result
     * to the rotated bounds, so 90 and 270 swap width and height, and filtering smooths the
     * resampled pixels.
     */
    private Bitmap rotateBitmap(Bitmap origin, int degree) {
        if (degree == 0 || origin == null) return origin;
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, origin.getWidth() / 2, origin.getHeight() / 2);
        Bitmap target = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        return target;
    }

    /**
     * Overwrites any existing file at the path, returns null if JPEG encoding fails, and lets
     * FileNotFoundException propagate when the file cannot be opened; the stream is closed in
     * every case.
     */
    private String saveBitmap(Bitmap bitmap, String outputDir, String outputName) throws FileNotFoundException {
        String path = outputDir + File.separator + outputName;
        FileOutputStream fos = new FileOutputStream(path, false);
        try {
            boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            if (!success) return null;
            return path;
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing runs without a listener, so no callback fires and no file is written; an AsyncTask
     * can be executed only once.
     */
    public void start() {
        if (listener != null) {
            execute();
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        Log.d(TAG, option.toString());
        // With no values this still triggers onProgressUpdate on the main thread, which reports
        // onProcessing.
        publishProgress();
        String filePath = null;
        // first the decoded image, later the one that is saved
        Bitmap bitmap = null;
        Bitmap compressedBitmap = null;

        try {
            bitmap = decodeScaledBitmap(imagePath, option.getTargetWidth(), option.getTargetHeight());
            compressedBitmap = compressToSize(bitmap, option.getMaxBytes());
            // Frees the first decode only when compression produced a separate bitmap.
            if (compressedBitmap != bitmap) bitmap.recycle();
            // The orientation comes from the source file, because decoded pixels are not turned to
            // match EXIF.
            int degree = readExifRotation(imagePath);
            if (degree != 0) {
                bitmap = rotateBitmap(compressedBitmap, degree);
                compressedBitmap.recycle();
            } else {
                bitmap = compressedBitmap;
            }
            filePath = saveBitmap(bitmap, option.getOutputDir(), option.getOutputName());
            Log.d(TAG, "processed image path:" + filePath);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also runs after a successful save, so the written bitmap is released here; the
            // isRecycled check skips compressedBitmap when it was freed above or is the same
            // object as bitmap.
            if (bitmap != null) bitmap.recycle();
            if (compressedBitmap != null && !compressedBitmap.isRecycled()) {
                compressedBitmap.recycle();
            }
        }
        return filePath;
    }

    @Override
    public void onPostExecute(Object o) {
        if (listener != null) {
            if (o != null) {
                listener.onSuccess((String) o);
            } else {
                listener.onError(requestCode);
            }
        } else {
            Log.d(TAG, "Image chooser listener is null");
        }
    }

    @Override
    public void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        if (listener != null) {
            listener.onProcessing();
        }
    }

}
