package app.util;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import g.q.a.d_2;

/**
 * 申请权限的工具类，外部需要申请权限请调用requestPermissions()
 * 调用方需要实现PermissionCallback，获取授权结果
 */
public class PermissionUtil {

    public interface PermissionCallback{
        void onResult(boolean isGranted);
    }

    @SuppressLint("CheckResult")
    public static void requestPermissions(FragmentActivity activity, PermissionCallback callback, String... permissions){
        d_2 rxPermissions = new d_2(activity);
        rxPermissions
                .s(permissions)
                .subscribe(p -> {
                    if (p.b){
                        Log.d("Permission", p.a + " is granted.");
                        callback.onResult(true);
                    }else if(p.c){
                        Log.d("Permission", p.a + " is denied.More info should be provided.");
                        callback.onResult(false);
                    }else{
                        Log.d("Permission", p.a + " is denied.");
                        callback.onResult(false);
                    }
                }, ex -> {

                });
    }

}
