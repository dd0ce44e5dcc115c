/*
 * Loads index banner ads and reports them as XMHomeAdData. load posts a JSON request with type
 * "index" and parses the response list as XMBaseAd. The request is bound to the activity's
 * lifecycle through RxLife. On success, the list is wrapped and passed to the callback. Errors go
 * to IndexBannerErrorHandler. The resulting Disposable is kept in request, which is the state that
 * isLoading and cancel read. The numeric arguments of load are not used.
 */
package app.ad.banner.loader;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import app.api.ApiException;

import com.fenravel.xmhealth.bean.XMBaseAd;
import com.fenravel.xmhealth.view.banner.model.XMHomeAdData;

import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.disposables.Disposable;

import rxhttp.RxHttp;

public class IndexBannerLoader implements BannerLoader<XMHomeAdData> {

    public static final String TAG = "XMBannerView";

    /**
     * This activity is cast to LifecycleOwner in load, so an activity that does not implement it
     * throws ClassCastException there.
     */
    public Activity activity;
    /**
     * Holds the subscription from the latest load. It is null before the first load and after
     * cancel.
     */
    public Disposable request;

    public IndexBannerLoader(Activity context){
        this.activity = context;
    }

    @Override
    public void load(int type, float width, float height, BannerDataCallback<XMHomeAdData> callback) {

        // A second load overwrites this field, so isLoading and cancel then track only the newest
        // request.
        request = RxHttp.postJson("/fenravel/app/market/advert/list")
                .add("type","index")
                .asResponseList(XMBaseAd.class)
                .to(RxLife.toMain((LifecycleOwner) activity))
                .subscribe(ads -> {
                    // The callback receives a new XMHomeAdData on every success. An empty response
                    // list yields data with no items instead of skipping the callback.
                    XMHomeAdData adData = new XMHomeAdData();
                    adData.setItems(ads);
                    callback.onLoaded(adData);
                }, IndexBannerErrorHandler.INSTANCE);

    }

    @Override
    public boolean isLoading() {
        // A request that has finished, failed or been cancelled is disposed, so it no longer
        // counts as loading.
        return request != null && !request.isDisposed();
    }

    @Override
    public void cancel() {
        if (request != null){
            if (!request.isDisposed()){
                request.dispose();
            }
        }

        // Clearing the field after disposal makes isLoading return false right away.
        request = null;
    }

    // Load errors are ignored
    public static void ignoreError(ApiException e) throws Exception {
    }
}
