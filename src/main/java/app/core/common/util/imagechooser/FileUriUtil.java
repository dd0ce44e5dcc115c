package app.core.common.util.imagechooser;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A content URI for one of the app's files, served by the app's FileProvider (authority
 * "<package>.fileprovider"), for camera output and the installer.
 */
public class FileUriUtil {
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
