package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * One page of user/message: the user's system, mall and health messages.
 */
public class XMNewsBean {

    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        /** 1 system, 2 mall, 3 health. */
        public int type;
        public String title;
        public String msg;
        public String createTime;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
