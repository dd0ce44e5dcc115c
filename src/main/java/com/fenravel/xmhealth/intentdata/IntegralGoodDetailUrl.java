/*
 * Handles a points-mall goods link by keeping the id query parameter as goodsId. After the base
 * login check, onLaunch opens the main screen and then the mall detail screen for that id. goodsId
 * is the only field carried through a Parcel, and it is written and read after the base class's
 * empty part.
 */
package com.fenravel.xmhealth.intentdata;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;

import com.fenravel.xmhealth.MainActivity;
import com.fenravel.xmhealth.activity.integral.XMIntegralMallDetailActivity;

public class IntegralGoodDetailUrl extends BaseUrlLauncher {
    public String goodsId;

    public IntegralGoodDetailUrl(Uri uri) {
        super(uri);
        if (uri != null) {
            goodsId = uri.getQueryParameter("id");
        }
    }

    public IntegralGoodDetailUrl(Parcel in) {
        super(in);
        goodsId = in.readString();
    }


    @Override
    public boolean onLaunch(Activity activity) {
        MainActivity.startMain(activity);
        try {
            // A null id or a non-numeric one such as "7x" makes parseInt throw, so the detail
            // screen is skipped.
            XMIntegralMallDetailActivity.start(activity, Integer.parseInt(goodsId));
        } catch (NumberFormatException e) {
            // No usable goods id: only the main screen is shown.
        }
        // Reports the link as handled whether or not the id was valid.
        return true;
    }

    public static final Creator<IntegralGoodDetailUrl> CREATOR = new Creator<IntegralGoodDetailUrl>() {
        @Override
        public IntegralGoodDetailUrl createFromParcel(Parcel in) {
            return new IntegralGoodDetailUrl(in);
        }

        @Override
        public IntegralGoodDetailUrl[] newArray(int size) {
            return new IntegralGoodDetailUrl[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(goodsId);
    }
}
