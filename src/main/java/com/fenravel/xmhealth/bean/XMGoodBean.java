/*
 * Plain holder for a good that carries product, cart, order and comment fields side by side, with
 * getters and setters and no logic. Fields that are never set keep the Java defaults of 0, false
 * or null.
 */
package com.fenravel.xmhealth.bean;

import java.util.List;

public class XMGoodBean {

    public int id;
    public int productId;
    public int number;
    public String goodName;
    public String goodPic;
    public int categoryId;
    public String goodsDetail;
    public boolean freeShipping;
    /**
     * cartId is a String while the other ids are ints, so comparing it with a numeric id needs a
     * conversion.
     */
    public String cartId;
    public String barCode;
    public String specsValueStr;
    /**
     * Prices are floats, so 0.1f is held as about 0.100000001 and sums of several prices can drift
     * in the last digits; a display needs a fixed decimal format to hide this.
     */
    public float virtualPrice;
    public float productPrice;
    /**
     * This flag only records whether virtualPrice is meant to be shown; it defaults to false, and
     * nothing here ties it to virtualPrice being non-zero.
     */
    public boolean showVirtualPrice;
    /**
     * totalPrice is stored as given and is never derived from productPrice, number or freight. For
     * example, productPrice 10 with number 3 does not make totalPrice 30 unless setTotalPrice is
     * called.
     */
    public float totalPrice;
    public float freight;
    public int commentId;
    public String commentStatus;
    public int orderId;
    public String commentTime;
    /**
     * productNum is a long while number is an int, and the two counts are kept independently.
     */
    public long productNum;
    public String orderSn;
    public String orderStatus;
    /**
     * productName is a List of Strings while goodName is a single String; getProductName returns
     * this same list, or null if none was set.
     */
    public List<String> productName;
    public String productPic;
    public int goodId;

    public String getBarCode() {
        return barCode;
    }

    public String getCartId() {
        return cartId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public float getFreight() {
        return freight;
    }

    public int getGoodId() {
        return goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getProductId() {
        return productId;
    }

    public List<String> getProductName() {
        return productName;
    }

    public long getProductNum() {
        return productNum;
    }

    public String getProductPic() {
        return productPic;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public String getSpecsValueStr() {
        return specsValueStr;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public float getVirtualPrice() {
        return virtualPrice;
    }

    public boolean isFreeShipping() {
        return freeShipping;
    }

    public boolean isShowVirtualPrice() {
        return showVirtualPrice;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setFreeShipping(boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setGoodPic(String goodPic) {
        this.goodPic = goodPic;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(List<String> productName) {
        this.productName = productName;
    }

    public void setProductNum(long productNum) {
        this.productNum = productNum;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public void setShowVirtualPrice(boolean showVirtualPrice) {
        this.showVirtualPrice = showVirtualPrice;
    }

    public void setSpecsValueStr(String specsValueStr) {
        this.specsValueStr = specsValueStr;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVirtualPrice(float virtualPrice) {
        this.virtualPrice = virtualPrice;
    }
}
