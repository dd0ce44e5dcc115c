/*
 * Carries a cart order between screens as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in the same order, so the two must change
 * together.
 */
package com.fenravel.xmhealth.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A cart order handed from order confirmation to the pay screen, which creates the order from it:
 * title = from, price = addressId, spec = remark, images = the chosen cart ids.
 */
public class CartModel implements Parcelable {
    public String title;
    public String price;
    public String spec;
    /**
     * A null list survives the trip: writeStringList marks it as null and createStringArrayList
     * returns null.
     */
    public List<String> images;

    public CartModel(String title, String price, String spec, List<String> images) {
        this.title = title;
        this.price = price;
        this.spec = spec;
        this.images = images;
    }

    /**
     * The read order must match writeToParcel exactly, or the values shift into the wrong fields.
     */
    public CartModel(Parcel in) {
        title = in.readString();
        price = in.readString();
        spec = in.readString();
        images = in.createStringArrayList();
    }

    /**
     * Android finds this static CREATOR field by reflection when it rebuilds the object from a
     * Parcel.
     */
    public static final Creator<CartModel> CREATOR = new Creator<CartModel>() {
        @Override
        public CartModel createFromParcel(Parcel in) {
            return new CartModel(in);
        }

        @Override
        public CartModel[] newArray(int size) {
            return new CartModel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getSpec() {
        return spec;
    }

    public List<String> getImages() {
        return images;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are in the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(spec);
        // Written last, because the constructor reads it last.
        dest.writeStringList(images);
    }
}
