package app.imagechooser.processing;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Where the image chooser keeps its pictures (the app's external pictures folder, else its files
 * folder) and how much room is left there.
 */
public class StorageUtil {
    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The folder camera captures and their compressed copies go to. */
    public static File getCaptureDir(Context context) {
        return new File(getOutputDirectory(context), "capture");
    }

    /** The folder the chooser writes its processed images to. */
    public static File getOutputDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
    }

    /** Free bytes on the volume of the given folder (0 when it cannot be read). */
    public static long getAvailableBytes(String dir) {
        try {
            return new StatFs(dir).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
