/*
 * Loads a native library when the class is first used and exposes one native function that takes a
 * short array, a byte array and a SleepResult and returns an int.
 */
package com.pridalor.mobile.utils;

import android.util.Log;

import modules.sleep.algorithm.model.SleepResult;

public class SleepNative {
    static {
        // Any load failure, including an Error, is logged under the tag test and swallowed, so the
        // class still loads but a later native call will throw.
        try {
// 导入so文件
            System.loadLibrary("sleep1657-lib");
        } catch (Exception e) {
            Log.e("test", e.toString());
        } catch (Throwable e) {
            Log.e("test", e.toString());
        }
    }

    public static native int HRV_desfor1657(short[] x, byte[] TM, SleepResult ser_num);

}
