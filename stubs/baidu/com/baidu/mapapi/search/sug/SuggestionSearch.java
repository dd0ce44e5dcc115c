// Stand-in for the Baidu search SDK's SuggestionSearch: place search is handed on to
// android.location.Geocoder (name lookup within the city) on a worker thread; results reach the
// listener on the main thread.
package com.baidu.mapapi.search.sug;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.List;
import java.util.Locale;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false only for a null option; an empty keyword or a failed lookup gives the listener
     * an empty result.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null) return false;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            SuggestionResult result = new SuggestionResult();
            try {
                if (!TextUtils.isEmpty(option.keyword) && SDKInitializer.getContext() != null && Geocoder.isPresent()) {
                    String query = TextUtils.isEmpty(option.city) ? option.keyword : option.city + " " + option.keyword;
                    List<Address> found = new Geocoder(SDKInitializer.getContext(), Locale.getDefault())
                            .getFromLocationName(query, 10);
                    if (found != null) {
                        for (Address a : found) {
                            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                            info.key = a.getFeatureName() != null ? a.getFeatureName() : option.keyword;
                            info.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : info.key;
                            info.pt = new LatLng(a.getLatitude(), a.getLongitude());
                            result.suggestions.add(info);
                        }
                    }
                }
            } catch (Exception ignored) {
                // no geocoder service: no suggestions
            }
            main.post(() -> {
                if (listener != null) listener.onGetSuggestionResult(result);
            });
        }).start();
        return true;
    }

    /**
     * Only clears the listener, so results still in flight are dropped.
     */
    public void destroy() {
        listener = null;
    }
}
