package com.fenravel.xmhealth.bean.burglar;

import java.util.List;

/**
 * One page of a tracker's warning history: when each warning came and where the device was.
 */
public class BurglarHistoryBean {
    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        public String warnTime;
        public String address;

        public String getWarnTime() {
            return warnTime;
        }

        public String getAddress() {
            return address;
        }
    }
}
