/*
 * Takes the same steps as the dimension-based processor, with two differences: the downsampling
 * factor is a power of two chosen by halving, and the output file is named after the source file
 * inside the configured directory. An AsyncTask drives it: start() runs doInBackground only when a
 * listener is set, which decodes, compresses, rotates by EXIF and saves, while the main-thread
 * hooks report onStart, onProcessing and then onSuccess or onError. It also holds a helper that
 * picks a sample size from the source file's byte length compared with maxFileSize.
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
 * 图片处理、压缩、转换等
 */
public class ImageSizeProcessor extends AsyncTask {

    public static final String TAG = "ImageSizeProcessor";

    /**
     * Source image file; it is decoded twice, read for its EXIF orientation, and its name is
     * reused for the output.
     */
    public String imagePath;
    /**
     * Supplies target width and height, the byte limit and the output directory; a zero target
     * dimension or a zero byte limit turns that step off.
     */
    public ImageChooserOption option;
    /**
     * Returned only through onError so the caller can match the failure to its request.
     */
    public int requestCode;
    public OnImageChooseListener listener;
    //500kb
    public long maxFileSize = 500 * 1024;

    public ImageSizeProcessor(String imagePath, ImageChooserOption option, OnImageChooseListener listener, int requestCode) {
        this.imagePath = imagePath;
        this.option = option;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    /**
     * Converts the EXIF orientation tag to a clockwise angle; flips, a missing tag and anything
     * else yield 0, and a file that cannot be read throws IOException.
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
     * Doubles the sample size while both halved dimensions, divided by it, still exceed the
     * target. Example: 4000x3000 against 1000x1000 halves to 2000x1500; at scale 1 both exceed, so
     * scale becomes 2; at 2 the width gives 1000, not above 1000, so 2 is returned and the decode
     * is 2000x1500.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        int scale = 1;
        if (targetWidth == 0 || targetHeight == 0) return scale;
        int originWidth = options.outWidth;
        int originHeight = options.outHeight;

        if (originWidth > targetWidth || originHeight > targetHeight) {
            int halfWidth = originWidth / 2;
            int halfHeight = originHeight / 2;

            // Both sides must stay above the target, so neither decoded dimension drops below it;
            // a source that exceeds in only one dimension keeps scale 1.
            while ((halfWidth / scale) > targetWidth && (halfHeight / scale) > targetHeight) {
                scale *= 2;
            }

        }
        return scale;
    }

    /**
     * Hands back the same instance when maxBytes is 0; otherwise it encodes at 100 and, while the
     * output exceeds the limit, re-encodes at 90, 80 and so on, then decodes the final bytes into
     * a new bitmap.
     */
    private Bitmap compressToSize(Bitmap bitmap, int maxBytes) {
        if (maxBytes == 0) return bitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length > maxBytes) {
            baos.reset();
            quality -= 10;
            Log.d(TAG, "quality:" + quality);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] data = baos.toByteArray();
        Log.d(TAG, "compressed length:" + (data.length / 1024 + "KB"));
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * bitmap只处理成maxFileSize
     */
    private Bitmap decodeBitmapBySize(String path, int maxFileSize) {
        // Returns null when the file does not exist; otherwise it reads the bounds first, then
        // decodes with a sample size taken from the file's byte length.
        Bitmap bitmap = null;
        // 原始图片文件
        File file = new File(path);
        if (file.exists()) {
            // 缩放比
            int scale = 1;
            // 原始图片文件字节流大小，单位KB
            long fileSize = file.length() / 1024;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // 打开并读取原始图片
            BitmapFactory.decodeFile(path, options);
            // 计算缩放比
            scale = (int) (fileSize / (maxFileSize / 1024));
            // A file smaller than the limit gives 0, which is raised to 1 so the image is decoded
            // at full size.
            if (scale == 0) {
                scale = 1;
            }
            Log.d(TAG, "origin bitmap width:" + options.outWidth + ",height:" + options.outHeight + ",fileSize:" + fileSize);
            Log.d(TAG, "scale:" + scale);
            options.inJustDecodeBounds = false;
            options.inSampleSize = scale;
            bitmap = BitmapFactory.decodeFile(path, options);
            Log.d(TAG, "scaled bitmap width:" + options.outWidth + ",height:" + options.outHeight);
        }
        return bitmap;
    }

    /**
     * Reads dimensions only, picks the sample size, then decodes for real; the second pass needs
     * inJustDecodeBounds turned off to return pixels.
     */
    private Bitmap decodeScaledBitmap(String path, int width, int height) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int scale = calculateSampleSize(options, width, height);
        Log.d(TAG, "origin bitmap width:" + options.outWidth + ",height:" + options.outHeight);
        Log.d(TAG, "scale:" + scale);
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        bitmap = BitmapFactory.decodeFile(path, options);
        Log.d(TAG, "scaled bitmap width:" + options.outWidth + ",height:" + options.outHeight);
        return bitmap;
    }

    /**
     * Creates a canvas with width and height swapped and draws the rotated bitmap into it.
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
        translateX = translateX - values[2];
        translateY = translateY - values[5];
        // The rotation's own translation entries were subtracted first, so the final offset equals
        // (translateX, translateY); for 90 degrees, (height, 0) moves the rotated image, whose x
        // range turned negative, back into the canvas.
        matrix.postTranslate(translateX, translateY);

        Bitmap target = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(target);
        canvas.drawBitmap(bitmap, matrix, paint);
        return target;
    }

    /**
     * Passes the input through for 0 degrees or null; otherwise createBitmap sizes the result to
     * the rotated bounds, with filtering on.
     */
    private Bitmap rotateBitmap(Bitmap origin, int degree) {
        if (degree == 0 || origin == null) return origin;
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, origin.getWidth() / 2, origin.getHeight() / 2);
        Bitmap target = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        return target;
    }

    /**
     * Replaces any existing file, returns null if encoding fails, and lets FileNotFoundException
     * reach the caller; the stream is closed on every path.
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
     * Without a listener the task is never executed; an AsyncTask instance can be executed only
     * once.
     */
    public void start() {
        if (listener != null) {
            execute();
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        Log.d(TAG, option.toString());
        // Called with no values only to have the main thread report onProcessing.
        publishProgress();
        String filePath = null;
        // first the decoded image, later the one that is saved
        Bitmap bitmap = null;
        Bitmap compressedBitmap = null;

        try {
            bitmap = decodeScaledBitmap(imagePath, option.getTargetWidth(), option.getTargetHeight());
            compressedBitmap = compressToSize(bitmap, option.getMaxBytes());
            // The first decode is freed only when compression made a separate bitmap.
            if (compressedBitmap != bitmap) bitmap.recycle();
            // The angle is read from the source file, since decoding does not apply EXIF
            // orientation.
            int degree = readExifRotation(imagePath);
            if (degree != 0) {
                bitmap = rotateBitmap(compressedBitmap, degree);
                compressedBitmap.recycle();
            } else {
                bitmap = compressedBitmap;
            }
            // The output reuses the source's file name, taken from its last path separator onward.
            String name = imagePath.substring(imagePath.lastIndexOf(File.separator));
            filePath = saveBitmap(bitmap, option.getOutputDir(), name);
            Log.d(TAG, "processed image path:" + filePath);
        } catch (Exception e) {
            // Any exception leaves filePath null, which becomes onError with the request code.
            e.printStackTrace();
        } finally {
            // Runs after success as well, freeing the saved bitmap; compressedBitmap is recycled
            // here only when the steps above have not done it already.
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
