package com.fenravel.xmhealth.bean;

import java.util.List;
import java.util.Objects;

/**
 * 商品详情（shop/good/detail）。specList lists each spec code with its values; productList holds
 * one product (sku) per value combination, with its own id, price, stock and picture.
 */
public class XMGoodsBean {

    public int productId;
    public String goodName;
    public String picUrl;
    public float retailPrice;
    public int stockNum;
    public float freight;
    public boolean freeShipping;
    public int goodSales;
    public int displaySales;
    public String goodDetail;
    public List<HtmlListBean> imgList;
    public List<SpecListBean> specList;
    public List<ProductListBean> productList;

    public int getProductId() {
        return productId;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public float getRetailPrice() {
        return retailPrice;
    }

    public int getStockNum() {
        return stockNum;
    }

    public float getFreight() {
        return freight;
    }

    public boolean isFreeShipping() {
        return freeShipping;
    }

    public int getGoodSales() {
        return goodSales;
    }

    public int getDisplaySales() {
        return displaySales;
    }

    public String getGoodDetail() {
        return goodDetail;
    }

    public List<HtmlListBean> getImgList() {
        return imgList;
    }

    public List<SpecListBean> getSpecList() {
        return specList;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    /**
     * One picture of the goods (banner or detail image).
     */
    public static class HtmlListBean {
        public String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * A spec such as 颜色 with its values. checkedPosition is the chosen value, -1 while none is;
     * the server does not send it.
     */
    public static class SpecListBean {
        public String code;
        public List<String> value;
        public int checkedPosition = -1;

        public String getCode() {
            return code;
        }

        public List<String> getValue() {
            return value;
        }

        public int getCheckedPosition() {
            return checkedPosition;
        }

        public void setCheckedPosition(int checkedPosition) {
            this.checkedPosition = checkedPosition;
        }
    }

    public static class ProductListBean {
        public int id;
        public String picUrl;
        public float retailPrice;
        public int stockNum;
        public List<SpecsListBeanX> specsList;

        public int getId() {
            return id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public float getRetailPrice() {
            return retailPrice;
        }

        public int getStockNum() {
            return stockNum;
        }

        public List<SpecsListBeanX> getSpecsList() {
            return specsList;
        }

        /**
         * One code/value pair of a product. Equal pairs are what match a product to the chosen
         * values, so equals compares both.
         */
        public static class SpecsListBeanX {
            public String code;
            public String value;

            public void setCode(String code) {
                this.code = code;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof SpecsListBeanX)) return false;
                SpecsListBeanX that = (SpecsListBeanX) o;
                return Objects.equals(code, that.code) && Objects.equals(value, that.value);
            }

            @Override
            public int hashCode() {
                return Objects.hash(code, value);
            }
        }
    }
}
