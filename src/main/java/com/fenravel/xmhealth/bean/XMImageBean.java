package com.fenravel.xmhealth.bean;

/**
 * Reply of common/uploadFile: the id under which the server keeps the uploaded file.
 */
public class XMImageBean {
    public String fileId;

    public String getFileId() {
        return fileId;
    }
}
