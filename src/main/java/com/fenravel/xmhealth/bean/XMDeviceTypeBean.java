/*
 * Plain holder for one device type entry, with its id, name, pid, pName, idPath and the list of
 * addable devices grouped under it; it has no logic beyond getters and setters.
 */
package com.fenravel.xmhealth.bean;

import java.util.List;

public class XMDeviceTypeBean {

    public int id;
    public String name;
    public int pid;
    public String pName;
    public String idPath;
    /**
     * The list is null until it is assigned, and getTypeList returns this same list, so changes
     * made through the returned list show up in this bean.
     */
    public List<XMAddDeviceBean> typeList;

    public int getId() {
        return id;
    }

    public String getIdPath() {
        return idPath;
    }

    public String getName() {
        return name;
    }

    public String getPName() {
        return pName;
    }

    public int getPid() {
        return pid;
    }

    public List<XMAddDeviceBean> getTypeList() {
        return typeList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdPath(String idPath) {
        this.idPath = idPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setTypeList(List<XMAddDeviceBean> typeList) {
        this.typeList = typeList;
    }
}
