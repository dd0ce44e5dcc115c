/*
 * Initializes the Umeng common SDK for a phone device type with a fixed app key and channel.
 */
package app.share;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

public class UmengInitializer {

    public static void init(Context context){
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, null);
    }

}
