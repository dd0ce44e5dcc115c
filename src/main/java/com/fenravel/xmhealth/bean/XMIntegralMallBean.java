package com.fenravel.xmhealth.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 积分商城（integral/index）, one page of goods; the list puts a header row (layoutType 0) above them.
 */
public class XMIntegralMallBean {

    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements MultiItemEntity {
        /** 0 the banner header, 1 a goods row (what the server's rows are). */
        public int layoutType = 1;
        public int id;
        public String name;
        public String pic;
        public int integral;
        public double price;

        @Override
        public int getItemType() {
            return layoutType;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getIntegral() {
            return integral;
        }

        public double getPrice() {
            return price;
        }
    }
}
