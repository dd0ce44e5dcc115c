/*
 * Gathers payment result codes in one place. The top-level constants are the app's unified codes
 * (0 for success, negatives for cancel and failures) that are handed to onError. Nested classes
 * hold each channel's own codes: UnionPay string statuses, WeChat error codes, Alipay result
 * statuses and one auth code. Each channel helper returns the caller's message when it is
 * non-empty, and otherwise returns a default text chosen by the status.
 */
package com.fenravel.xmhealth.social.pay.comm;

import android.text.TextUtils;

/**
 * @Description 支付状态
 **/
public class XMPayStatus {
    /**
     * XMWXPay reports PAY_FAIL, PAY_FAIL_FROM_APP_NOT_SUPPORT and
     * PAY_FAIL_FROM_CREATE_ORDER_RESPONSE_ERROR through these values.
     */
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAIL = -1;
    public static final int PAY_CANCEL = -2;
    public static final int PAY_FAIL_FROM_APP_NOT_SUPPORT = -3;
    public static final int PAY_FAIL_FROM_CREATE_ORDER_PARAMS_ERROR = -4;
    public static final int PAY_FAIL_FROM_CREATE_ORDER_FAIL = -5;
    public static final int PAY_FAIL_FROM_CREATE_ORDER_RESPONSE_ERROR = -6;
    public static final int PAY_FAIL_FROM_ID_AUTH = -7;
    public static final int PAY_BUSINESS_ABNORMAL= -8;//支付业务处理异常

    public static class Union{
        public final static String UNION_SUCCESS = "success";
        public final static String UNION_FAIL = "fail";
        public final static String UNION_CANCEL = "cancel";

        /**
         * The comparison ignores case, so "SUCCESS" matches UNION_SUCCESS, and any status that is
         * neither success nor cancel gets the failure text. A non-empty msg is returned unchanged
         * without looking at resultStatus. When msg is empty, resultStatus must be non-null,
         * because equalsIgnoreCase is called on it.
         */
        public static String getUnionResultMsg(String resultStatus,String msg){
            if(TextUtils.isEmpty(msg)){
                if (resultStatus.equalsIgnoreCase(UNION_SUCCESS)) {
                    msg = "银联支付成功";
                } else if (resultStatus.equalsIgnoreCase(UNION_CANCEL)) {
                    msg = "银联支付取消";
                } else {
                    msg = "银联支付失败";
                }
            }
            return msg;
        }
    }

    public static class Wx{
        public static final int WX_PAY_SUCCESS = 0;
        public static final int WX_PAY_FAIL = -1;
        public static final int WX_PAY_CANCEL = -2;

        /**
         * Only 0 and -2 have their own texts. Every other code, such as -1 or -5, gets the failure
         * text when msg is null or empty.
         */
        public static String getWxPayResultMsg(int errorCode,String msg){
            if(TextUtils.isEmpty(msg)){
                switch (errorCode){
                    case WX_PAY_SUCCESS:
                        msg = "微信支付成功";
                        break;
                    case WX_PAY_CANCEL:
                        msg = "微信支付取消";
                        break;
                    default:
                        msg = "微信支付失败";
                        break;
                }
            }
            return msg;
        }
    }
    
    public static class Ali{
        public static final int ALIPAY_SUCCESS = 9000;
        public static final int ALIPAY_UNKONE = 6004;
        public static final int ALIPAY_PAYING = 8000;
        public static final int ALIPAY_CANCEL = 6001;
        public static final int ALIPAY_FIAL = 4000;
        public static final int ALIPAY_RE_GET = 5000;
        public static final int ALIPAY_NET_ERR = 6002;
        /**
         * Only 9000, 8000 and 6001 get dedicated texts. The other defined codes (6004, 4000, 5000
         * and 6002) fall to the default failure text. For example, 8000 with an empty msg yields
         * the processing text.
         */
        public static String getAlipayResultMsg(int resultStatus,String msg){
            if(TextUtils.isEmpty(msg)){
                switch (resultStatus){
                    case ALIPAY_SUCCESS:
                        msg = "支付宝支付成功";
                        break;
                    case ALIPAY_PAYING:
                        msg = "支付宝支付处理中";
                        break;
                    case ALIPAY_CANCEL:
                        msg = "支付宝支付取消";
                        break;
                    default:
                        msg = "支付宝支付失败";
                    break;
                }
            }
            return msg;
        }
    }

    public static class Auth{
        public static final int ID_ALREADY_BIND = 400;
    }
}
