package app.chart;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import app.api.ApiException;

import g.o.c.s;

import o.v;

public class NewsNavigator {

	public static void openNewsInfo(Activity activity, int id) {
		v.s0("/fenravel/app/news/info")
				.h1("id", id)
				.y()
				.to(s.j((LifecycleOwner) activity))
				.e(consumer -> {

				}, DefaultErrorConsumer.instance);

	}

	public static void handleDevice(ApiException error) throws Exception {

	}

}
