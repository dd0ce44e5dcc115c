/*
 * Holds six string fields, pmid, productId, aliasCode, tranCode and a startTime/endTime pair, with
 * accessors that only read or assign them; every field starts null until set.
 */
package com.fenravel.xmhealth.bean;

public class PmidBean {

    public String aliasCode;
    /**
     * Both times are Strings kept verbatim. Nothing parses them or checks that startTime comes
     * before endTime, so a caller that compares them must parse them first.
     */
    public String endTime;
    public String pmid;
    public String productId;
    public String startTime;
    public String tranCode;

    public String getAliasCode() {
        return aliasCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPmid() {
        return pmid;
    }

    public String getProductId() {
        return productId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTranCode() {
        return tranCode;
    }

    public void setAliasCode(String aliasCode) {
        this.aliasCode = aliasCode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPmid(String pmid) {
        this.pmid = pmid;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTranCode(String tranCode) {
        this.tranCode = tranCode;
    }
}
