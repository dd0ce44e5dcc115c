package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * One page of news/list: the articles of a kind, newest first, pinned ones on top.
 */
public class XMNewsBean2 {

    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        public int id;
        public String title;
        /** Address of the article page that the H5 screen opens. */
        public String content;
        public String iconUrl;
        public String shareUrl;
        public String shareDescription;
        public String createTime;
        public int clickCount;
        public boolean top;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareDescription() {
            return shareDescription;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getClickCount() {
            return clickCount;
        }

        public boolean isTop() {
            return top;
        }
    }
}
