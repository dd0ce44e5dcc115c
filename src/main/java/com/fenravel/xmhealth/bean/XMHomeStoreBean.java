/*
 * Holds one page of store goods as parsed from the server. Each record reports its type as its
 * item type, so a multi-type list adapter picks the row layout from it, and setType lets the
 * client give a record its row kind.
 */
package com.fenravel.xmhealth.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of shop/good/list. A record's type is its row kind in the store grid: 0 the banner, 1 a
 * goods cell.
 */
public class XMHomeStoreBean {

    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements MultiItemEntity {
        public int type;
        public int id;
        public int productId;
        public String picUrl;
        public String goodName;
        public double retailPrice;

        /**
         * Same value as getType; this is the one the multi-item list reads.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public int getProductId() {
            return productId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getGoodName() {
            return goodName;
        }

        public double getRetailPrice() {
            return retailPrice;
        }
    }
}
