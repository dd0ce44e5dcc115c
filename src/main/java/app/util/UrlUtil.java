/*
 * Turns a file reference from the server into a full download URL.
 */
package app.util;

import android.util.Log;

import app.api.ApiConfig;

public class UrlUtil {
    public static final String TAG = "XMHeadUtil";

    /**
     * url must not be null. Any url containing "http" anywhere is returned as is, and any other is
     * appended to ApiConfig.baseUrl plus the fixed download path.
     */
    public static String resolveUrl(String url){
        Log.d(TAG, "getHead: "+ ApiConfig.baseUrl + "/examplecorp/app/common/download/"+url);
        if(!url.contains("http")) {
            return ApiConfig.baseUrl + "/examplecorp/app/common/download/"+url;
        }
        return url;
    }
}
