/*
 * Handles a goods detail link by keeping the id query parameter as goodsId. After the base login
 * check, onLaunch opens the main screen and then the goods detail screen on top of it. goodsId is
 * the only value written to and read from a Parcel.
 */
package com.fenravel.xmhealth.intentdata;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;

import com.fenravel.xmhealth.MainActivity;
import com.fenravel.xmhealth.activity.XMGoodsDetailActivity;

public class GoodDetailUrl extends BaseUrlLauncher {
    public String goodsId;

    public GoodDetailUrl(Uri uri) {
        super(uri);
        if (uri != null) {
            goodsId = uri.getQueryParameter("id");
        }
    }

    public GoodDetailUrl(Parcel in) {
        super(in);
        goodsId = in.readString();
    }


    @Override
    public boolean onLaunch(Activity activity) {
        MainActivity.startMain(activity);
        try {
            // parseInt throws NumberFormatException on a null or non-numeric id such as "12a",
            // which is caught below.
            XMGoodsDetailActivity.startGoodsDetail(activity, Integer.parseInt(goodsId));
        } catch (NumberFormatException e) {
            // Without a usable id only the main screen is opened.
        }
        // Returns true even when the id fails to parse, because the main screen has already been
        // opened.
        return true;
    }

    public static final Creator<GoodDetailUrl> CREATOR = new Creator<GoodDetailUrl>() {
        @Override
        public GoodDetailUrl createFromParcel(Parcel in) {
            return new GoodDetailUrl(in);
        }

        @Override
        public GoodDetailUrl[] newArray(int size) {
            return new GoodDetailUrl[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(goodsId);
    }
}
