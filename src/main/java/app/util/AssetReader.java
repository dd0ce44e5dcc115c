/*
 * Reads a whole file from the app's assets as UTF-8 text through StreamUtil.readStream, which also
 * closes the stream.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.InputStream;

public class AssetReader {

    /**
     * Returns null when the asset can't be opened or read, and the exception is only printed.
     */
    public static String readAssetText(final Context context, final String name) {
        String asset = null;
        try {
            AssetManager assets = context.getAssets();
            InputStream inputStream = assets.open(name);
            asset = StreamUtil.readStream(inputStream, "UTF-8");
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return asset;
    }

}
