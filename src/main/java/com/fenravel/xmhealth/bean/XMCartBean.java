/*
 * Holds one shopping-cart line: the cart and user ids, the good and product ids with their names
 * and pictures, three prices, the quantity, the stock, the selection flag and the spec values. It
 * is Parcelable, so Android can pass it between components. writeToParcel and the Parcel
 * constructor must list the same types in the same order, and CREATOR connects Android to that
 * constructor. Fields are public with accessors, and neither route checks that cartNum stays
 * within stockNum.
 */
package com.fenravel.xmhealth.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 购物车
 */

public class XMCartBean implements Parcelable {

    /**
     * id                 购物车id
     * userId             用户Id
     * goodId             商品信息id
     * goodName           商品名
     * productId          商品id
     * showCounterPrice   显示市场价
     * counterPrice       市场价
     * retailPrice        零售价
     * originPrice        品牌原价
     * cartNum            购物车数量
     * stockNum           库存
     * specsValue         商品规格值
     * checked            是否选中
     */

    public int id;
    public int userId;
    public int goodId;
    public String goodName;
    public String goodPicUrl;
    public int productId;
    public String productPicUrl;
    public boolean showCounterPrice;
    /**
     * The prices are floats, and the parcel carries their exact float bits, so values come back
     * unchanged after parcelling. Float rounding still applies to any arithmetic done on them.
     */
    public float counterPrice;
    public float retailPrice;
    public float originPrice;
    public int cartNum;
    public int stockNum;
    public boolean checked;
    /**
     * specsValue is a list of strings and is parcelled as a string list, so it round-trips without
     * a custom format.
     */
    public List<String> specsValue;

    /**
     * The no-argument constructor leaves ints at 0, floats at 0.0, booleans false and references
     * null, so the list stays null until set.
     */
    public XMCartBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodPicUrl() {
        return goodPicUrl;
    }

    public void setGoodPicUrl(String goodPicUrl) {
        this.goodPicUrl = goodPicUrl;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public void setProductPicUrl(String productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    public boolean isShowCounterPrice() {
        return showCounterPrice;
    }

    public void setShowCounterPrice(boolean showCounterPrice) {
        this.showCounterPrice = showCounterPrice;
    }

    public float getCounterPrice() {
        return counterPrice;
    }

    public void setCounterPrice(float counterPrice) {
        this.counterPrice = counterPrice;
    }

    public float getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(float retailPrice) {
        this.retailPrice = retailPrice;
    }

    public float getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(float originPrice) {
        this.originPrice = originPrice;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<String> getSpecsValue() {
        // Returns the stored list itself, so edits made by a caller change this cart line.
        return specsValue;
    }

    public void setSpecsValue(List<String> specsValue) {
        this.specsValue = specsValue;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors. It carries only
        // primitives, Strings and a string list.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence below is the wire format. The read constructor mirrors it exactly, so
        // adding, removing or reordering a field on only one side corrupts every later value.
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeInt(this.goodId);
        dest.writeString(this.goodName);
        dest.writeString(this.goodPicUrl);
        dest.writeInt(this.productId);
        dest.writeString(this.productPicUrl);
        // The boolean is encoded as a single byte, 1 for true and 0 for false, and read back with
        // a nonzero test.
        dest.writeByte(this.showCounterPrice ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.counterPrice);
        dest.writeFloat(this.retailPrice);
        dest.writeFloat(this.originPrice);
        dest.writeInt(this.cartNum);
        dest.writeInt(this.stockNum);
        // specsValue goes before checked here and is read before checked in the constructor.
        // Swapping either side alone would make the flag byte be read as list data.
        dest.writeStringList(this.specsValue);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a cart line by reading values in the order writeToParcel wrote them.
     */
    public XMCartBean(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.goodId = in.readInt();
        this.goodName = in.readString();
        this.goodPicUrl = in.readString();
        this.productId = in.readInt();
        this.productPicUrl = in.readString();
        this.showCounterPrice = in.readByte() != 0;
        this.counterPrice = in.readFloat();
        this.retailPrice = in.readFloat();
        this.originPrice = in.readFloat();
        this.cartNum = in.readInt();
        this.stockNum = in.readInt();
        // createStringArrayList builds a new list from the parcel, so the rebuilt bean never
        // shares a list instance with the sender.
        this.specsValue = in.createStringArrayList();
        this.checked = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name when unparcelling a cart line.
     */
    public static final Creator<XMCartBean> CREATOR = new Creator<XMCartBean>() {
        @Override
        public XMCartBean createFromParcel(Parcel source) {
            return new XMCartBean(source);
        }

        @Override
        public XMCartBean[] newArray(int size) {
            // Returns a typed array of the requested size with every slot null, for Android to
            // fill.
            return new XMCartBean[size];
        }
    };
}
