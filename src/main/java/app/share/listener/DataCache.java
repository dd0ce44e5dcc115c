package app.share.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmaps kept as PNG files under the app's cache directory, one folder per cache name, so a
 * share can carry a key instead of the bitmap itself.
 */
public class DataCache {
    public final File dir;

    private DataCache(File dir) {
        this.dir = dir;
    }

    public static DataCache get(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new DataCache(dir);
    }

    public static DataCache open(Context context, String name) {
        return get(context, name);
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /**
     * A write error is printed and leaves no entry for the key.
     */
    public void put(String key, Bitmap bitmap) {
        File file = file(key);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * Decodes a new bitmap on every call; null when the key has no entry.
     */
    public Bitmap get(String key) {
        File file = file(key);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public void remove(String key) {
        file(key).delete();
    }
}
