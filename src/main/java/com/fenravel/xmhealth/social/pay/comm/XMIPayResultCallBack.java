package com.fenravel.xmhealth.social.pay.comm;

/**
 * @Description 支付回掉接口
 **/
public interface XMIPayResultCallBack {
    //支付成功的时候回调
    void onSuccess();
    //当用户取消支付的时候回调
    void onCancel();
    //当用户支付失败的时候回调
    void onError(int errorCode,String msg);
}
