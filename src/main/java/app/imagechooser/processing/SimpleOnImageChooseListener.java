/*
 * Default listener that only logs start, progress and the saved path, shows a short toast from a
 * string resource when a chosen file is not an image, and does nothing on error. Because the class
 * is public and not final, callers can subclass it and override only the callbacks they need.
 */
package app.imagechooser.processing;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.fenravel.xmhealth.R;

public class SimpleOnImageChooseListener implements OnImageChooseListener {

    public static final String TAG = "SimpleOnImageChoosenListener";

    @Override
    public void onStart() {
        Log.d(TAG, "onStart");
    }

    @Override
    public void onProcessing() {
        Log.d(TAG, "onProcessing");
    }

    @Override
    public void onSuccess(String filePath) {
        Log.d(TAG, "filePath:" + filePath);
    }

    @Override
    public void onNotImageFile(Context context) {
        // Needs a Context to look up the message string and show the toast.
        Toast.makeText(context, context.getString(R.string.capture_not_img_file), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int requestCode) {

    }
}
