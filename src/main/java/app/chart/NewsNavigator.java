/*
 * Posts a news-info request for an id and ignores the reply. Errors go to DefaultErrorConsumer,
 * which calls back into handleDevice here.
 */
package app.chart;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import app.api.ApiException;

import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class NewsNavigator {

	public static void openNewsInfo(Activity activity, int id) {
		// The activity must also be a LifecycleOwner or the cast throws; RxLife.toMain ties
		// delivery to that lifecycle on the main thread.
		RxHttp.postJson("/fenravel/app/news/info")
				.add("id", id)
				.asString()
				.to(RxLife.toMain((LifecycleOwner) activity))
				.subscribe(consumer -> {

				}, DefaultErrorConsumer.instance);

	}

	public static void handleDevice(ApiException error) throws Exception {

	}

}
