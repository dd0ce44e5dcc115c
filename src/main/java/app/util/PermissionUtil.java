/*
 * Wraps RxPermissions so that callers get a boolean callback instead of subscribing themselves.
 */
package app.util;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;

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
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .requestEachCombined(permissions)
                .subscribe(p -> {
                    if (p.granted){
                        Log.d("Permission", p.name + " is granted.");
                        callback.onResult(true);
                    }else if(p.shouldShowRequestPermissionRationale){
                        Log.d("Permission", p.name + " is denied.More info should be provided.");
                        callback.onResult(false);
                    }else{
                        Log.d("Permission", p.name + " is denied.");
                        callback.onResult(false);
                    }
                }, ex -> {

                });
    }

}
