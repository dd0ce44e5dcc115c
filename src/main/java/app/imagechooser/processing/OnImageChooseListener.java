/*
 * Callbacks for image processing: start, progress, saved path, failure, non-image file.
 */
package app.imagechooser.processing;

import android.content.Context;

public interface OnImageChooseListener {
    void onStart();

    void onProcessing();

    void onSuccess(String filePath);

    void onError(int requestCode);

    void onNotImageFile(Context context);
}
