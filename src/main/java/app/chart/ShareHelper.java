/*
 * Chooses whether a WebView page is shared as a screenshot or as a web link, then hands the choice
 * to app.share.ShareHelper for WX, WX_CIRCLE and QQ. The shared state is shareType. The
 * constructor restores it from a saved Bundle, setWebLink and configureFromUrl change it, and
 * share reads it. saveState writes shareType and shareId back into a Bundle so they survive
 * recreation.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.fenravel.xmhealth.social.umeng.share.WebLink;

import app.share.listener.SharePlatform;
import app.share.screenshot.ScreenshotHelper;

@SuppressWarnings("all")
public class ShareHelper {
	public static final String TAG = "VZH5ShareHelper";
	public static final String shareTypeExtra = "extra_share_type";
	public static final String shareIdExtra = "extra_share_id";

	public static final int TYPE_IMAGE = 0;
	public static final int TYPE_URL = 1;
	public static final int TYPE_SERVER = 2;

	public boolean defaultToUrl;
	public int shareType = TYPE_IMAGE;
	public String shareId = null;

	public WebLink webLink;

	/**
	 * webLink is not stored in the Bundle, so it starts as null even when a saved shareType is
	 * restored.
	 */
	public ShareHelper(Bundle savedBundle, boolean defaultToUrl) {
		this.defaultToUrl = defaultToUrl;
		if (savedBundle != null) {
			shareType = savedBundle.getInt(shareTypeExtra, TYPE_IMAGE);
			shareId = savedBundle.getString(shareIdExtra);
		}
		webLink = null;
	}

	private void shareScreenshot(Context context, WebView webView) {
		app.share.ShareHelper.getInstance()
		.setPlatforms(SharePlatform.WX, SharePlatform.WX_CIRCLE, SharePlatform.QQ)
		.setImageBitmap(context, ScreenshotHelper.capture(context, webView))
		.setDirectShare(true)
		.share((Activity)context);
	}
	
	private void shareLink(Context context, WebLink shareLink) {
		app.share.ShareHelper.getInstance()
		.setPlatforms(SharePlatform.WX, SharePlatform.WX_CIRCLE, SharePlatform.QQ)
		.withWebLink(shareLink)
		.setDirectShare(true)
		.share((Activity)context);
	}

	public void setWebLink(WebLink link) {
		this.webLink = link;
		if (link != null) {
			shareType = TYPE_URL;
		} else {
			shareType = TYPE_IMAGE;
		}
	}

	/**
	 * Resets the link and the defaultToUrl-based type first, then checks the URL markers in order,
	 * and only the first match applies. For example, with defaultToUrl false and a URL containing
	 * "feeyosharetype=url", the type becomes TYPE_URL. The server marker only logs and keeps the
	 * default.
	 */
	public void configureFromUrl(String url) {
		Log.d(TAG, "config url:" + url);
		webLink = null;
		if (defaultToUrl) {
			shareType = TYPE_URL;
		} else {
			shareType = TYPE_IMAGE;
		}
		if (url == null) {
			return;
		}
		
		if (url.contains("feeyosharetype=server")) {
			Log.d(TAG, "config SHARE_SERVER,shareId:" + shareId);
		} else if (url.contains("feeyosharetype=url")) {
			shareType = TYPE_URL;
			Log.d(TAG, "configShare SHARE_URL");
		} else if (url.contains("feeyosharetype=img")) {
			shareType = TYPE_IMAGE;
		}
	}

	/**
	 * 实现分享功能的方法
	 */
	public void share(Context context, WebView webView) {
		if (context == null || webView == null) {
			return;
		}

		// Any other value, including TYPE_SERVER, takes neither branch, so nothing is shared.
		switch (shareType) {
			case TYPE_IMAGE:
				shareScreenshot(context, webView);
				break;
			case TYPE_URL:
				shareLink(context, webLink);
				break;
		}
	}

	/**
	 * Returns this so the call can be chained; a null Bundle is ignored.
	 */
	public ShareHelper saveState(Bundle outBundle) {
		if (outBundle == null) {
			return this;
		}
		outBundle.putInt(shareTypeExtra, shareType);
		outBundle.putString(shareIdExtra, shareId);
		return this;
	}

}
