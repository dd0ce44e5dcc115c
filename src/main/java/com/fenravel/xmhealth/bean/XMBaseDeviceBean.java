/*
 * Holds a single connection flag for a device. Unset, it reads false, meaning not connected.
 */
package com.fenravel.xmhealth.bean;

public class XMBaseDeviceBean {

    //是否连接
    public boolean isConn;

    public boolean isConn() {
        return isConn;
    }

    public void setConn(boolean conn) {
        isConn = conn;
    }
}
