/*
 * Runs an Alipay payment on a background AsyncTask and turns the SDK's result into a call on
 * XMIPayResultCallBack. The shared instance holds one task in mPayAsyncTask: doPay cancels any
 * earlier task before starting a new one, and release cancels it on teardown. A cancelled
 * AsyncTask skips onPostExecute, so its callback is never called.
 */
package com.fenravel.xmhealth.social.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.fenravel.xmhealth.social.pay.comm.XMIPayResultCallBack;
import com.fenravel.xmhealth.social.pay.comm.XMPayStatus;

import java.util.Map;

/**
 * 支付宝SDK的包装类
 */
public class XMAlipay {

    /**
     * 标记
     */
    public static final String LOG_TAG = "XMAlipay";
    /**
     * 支付宝异步任务
     */
    public AsyncTask<Void, Void, XMAlipayResult> mPayAsyncTask = null;
    public static XMAlipay mAlipay;

    public static XMAlipay getInstance() {
        if (mAlipay == null) {
            synchronized (XMAlipay.class) {
                if (mAlipay == null) {
                    mAlipay = new XMAlipay();
                }
            }
        }
        return mAlipay;
    }

    @SuppressLint("StaticFieldLeak")
    public void doPay(final Activity activity, final XMAlipaySDKParams paySdkParams, final XMIPayResultCallBack callBack) {
        if (mPayAsyncTask != null && !mPayAsyncTask.isCancelled()) {
            mPayAsyncTask.cancel(true);
        }
        mPayAsyncTask = null;

        // A null or empty order string fails at once with code -6 and starts no task.
        if (paySdkParams == null || TextUtils.isEmpty(paySdkParams.getBody())) {
            if (callBack != null) {
                callBack.onError(-6, "支付宝支付失败，支付参数有误");
            }
            return;
        }

        mPayAsyncTask = new AsyncTask<Void, Void, XMAlipayResult>() {
            @Override
            public XMAlipayResult doInBackground(Void... voids) {
                try {
                    PayTask alipay = new PayTask(activity);
                    // payV2 blocks until the Alipay flow ends, hence doInBackground; any exception
                    // here makes the task return null.
                    Map<String, String> result = alipay.payV2(paySdkParams.getBody(), true);
                    XMAlipayResult alipayResult = new XMAlipayResult(result);
                    return alipayResult;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(XMAlipayResult alipayResult) {
                // 6004 is kept when the result is null or its status is not a number; the
                // NullPointerException or NumberFormatException is caught and the finally block
                // still reports an error.
                int resultCode = 6004;
                String resultMsg = null;
                try {
                    resultCode = Integer.parseInt(alipayResult.getResultStatus());
                    resultMsg = alipayResult.getResult();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Log.d(LOG_TAG, "onResp->resultCode:" + resultCode + ",resultMsg:" + resultMsg);
                    // Only status 9000 counts as success and 6001 as cancel; for example "4000"
                    // gives onError(-1, the message XMPayStatus.Ali builds from 4000 and the
                    // result text).
                    if (resultCode == 9000) {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    } else if (resultCode == 6001) {
                        if (callBack != null) {
                            callBack.onCancel();
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onError(-1, XMPayStatus.Ali.getAlipayResultMsg(resultCode, resultMsg));
                        }
                    }
                    // Cleared so that a later doPay or release finds no finished task to cancel.
                    mPayAsyncTask = null;
                }
            }
        };
        mPayAsyncTask.execute();
    }

    public void release() {
        if (mPayAsyncTask != null && !mPayAsyncTask.isCancelled()) {
            mPayAsyncTask.cancel(true);
        }
        mPayAsyncTask = null;
    }

}
