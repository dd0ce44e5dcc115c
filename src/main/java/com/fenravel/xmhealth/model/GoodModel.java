/*
 * Carries a single-goods order between screens as a Parcelable of five strings. writeToParcel
 * writes them in a fixed order, and the Parcel constructor reads them back in that same order, so
 * adding or moving a field means changing both. Null strings come back as null.
 */
package com.fenravel.xmhealth.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A single-goods order handed from order confirmation to the pay screen, which creates the order
 * from it: id = from, name = addressId, price = remark, imageUrl = number,
 * description = productId (the sku).
 */
public class GoodModel implements Parcelable {
    public String id;
    public String name;
    public String price;
    public String imageUrl;
    public String description;

    public GoodModel(String id, String name, String price, String imageUrl, String description) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.imageUrl = imageUrl;
        this.description = description;
    }

    /**
     * It reads in the same order writeToParcel writes, and the strings carry no field names, so a
     * swap would silently move values into the wrong fields.
     */
    public GoodModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        price = in.readString();
        imageUrl = in.readString();
        description = in.readString();
    }

    /**
     * Android finds this static CREATOR field by reflection when it rebuilds the object from a
     * Parcel.
     */
    public static final Creator<GoodModel> CREATOR = new Creator<GoodModel>() {
        @Override
        public GoodModel createFromParcel(Parcel in) {
            return new GoodModel(in);
        }

        @Override
        public GoodModel[] newArray(int size) {
            return new GoodModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are in the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout that the Parcel constructor reads.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(imageUrl);
        // Written last, because the constructor reads it last.
        dest.writeString(description);
    }
}
