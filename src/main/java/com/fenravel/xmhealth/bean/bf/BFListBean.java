package com.fenravel.xmhealth.bean.bf;

import java.util.List;

/**
 * One page of records: body-fat records (bodyFatScale/json/page) or kiosk readings
 * (yitiji/history); each record has its id, its collect time and, for body fat, its values.
 */
public class BFListBean {
    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        public long id;
        public String collectTime;
        public BFBean json;

        public long getId() {
            return id;
        }

        public String getCollectTime() {
            return collectTime;
        }

        public BFBean getJson() {
            return json;
        }
    }
}
