/*
 * Holds one page of video records decoded from the server. Each record carries an id, a title and
 * the cover and video addresses, and implements Parcelable so that it can be carried in an Intent.
 */
package com.fenravel.xmhealth.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of health videos (user/healthy/videos); the records travel to the player screen as
 * parcels.
 */
public class XMVideoBean {

    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Parcelable {
        /**
         * Has no getter, yet it is still written to and read from the parcel.
         */
        public int id;
        public String title;
        /** cover picture URL */
        public String img;
        /** video URL */
        public String url;

        public RecordsBean() {
        }

        /**
         * Reads id, title, img and url in exactly the order writeToParcel writes them; reordering
         * either side scrambles the fields.
         */
        protected RecordsBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            img = in.readString();
            url = in.readString();
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(img);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the record holds no file descriptors.
            return 0;
        }

        /**
         * Android needs this public static CREATOR to rebuild records from a parcel; newArray
         * sizes arrays of them.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel in) {
                return new RecordsBean(in);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}
