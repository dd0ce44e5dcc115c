package com.fenravel.xmhealth.bean;

/**
 * The envelope of every server answer: {"code":0,"msg":"…","data":…}; code 0 means success.
 */
public class Response<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
