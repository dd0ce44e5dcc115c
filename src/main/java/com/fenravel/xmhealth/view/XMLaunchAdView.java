/*
 * Shows a launch-screen advert: onUpdate decides whether to fetch, loadAds requests the
 * launch-image list, showAdList picks one entry at random, and showAd or showDefaultAd inflates
 * the image stub and loads the picture with Glide. Late callbacks check isAttached and whether the
 * hosting Activity is finishing before touching the UI. When an image is ready and a
 * LaunchAdCallback is set, the callback gets a three-second countdown and the image fades in. The
 * host context must be both an Activity and a LifecycleOwner, because it is cast to each.
 */
package com.fenravel.xmhealth.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.ad.view.XMLauncherCropImageView;
import com.fenravel.xmhealth.bean.XMBaseAd;

import com.rxjava.rxlife.RxLife;

import app.ad.view.AdViewConsumer;
import app.ads.store.AdShownStore;
import app.ads.view.AdContainerView;
import app.api.ApiException;
import app.util.ListUtils;
import app.util.UrlUtil;
import rxhttp.RxHttp;

import java.util.List;
import java.util.Random;

public class XMLaunchAdView extends AdContainerView {

    /**
     * The construction context, used for inflating, Glide requests and the lifecycle binding.
     */
    private Context host;
    private int adPosition = 1;
    /**
     * Tracks window attachment so asynchronous results arriving after the view has gone are
     * dropped.
     */
    private boolean isAttached = false;
    private ViewStub launchStub;

    /**
     * Falls back to the bundled default image when the advert request fails.
     */
    public void onLoadError(ApiException e) throws Exception {
        showDefaultAd();
    }

    public XMLaunchAdView(Context context) {
        this(context, null);
    }

    public XMLaunchAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMLaunchAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        host = context;
        initView();
    }

    public interface LaunchAdCallback {
        void onCountdown(int seconds);
        void onSkip();
    }
    LaunchAdCallback callback;


    private void initView() {
        // Inflates into this view; the stub is replaced by the image layout only when it is made
        // visible.
        LayoutInflater.from(host).inflate(R.layout.view_launch_ad, this, true);
        launchStub = (ViewStub) findViewById(R.id.stub_img);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Fetches only when consumeFirstShow returns false for this position; otherwise nothing is
        // requested here.
        if (!AdShownStore.consumeFirstShow(adPosition)) {
            loadAds();
        }
    }

    public void setLaunchAdCallback(LaunchAdCallback callback) {
        this.callback = callback;
    }

    public void loadAds() {
        // RxLife.toMain delivers the result on the main thread and ties the subscription to the
        // host's lifecycle; errors go to AdViewConsumer.
        RxHttp.postJson("/vendor/app/market/advert/list")
                .add("type", "launchImage")
                .asResponseList(XMBaseAd.class)
                .to(RxLife.toMain((LifecycleOwner) host))
                .subscribe(adList -> {
                    final Activity context = (Activity) getContext();
                    // Results are ignored when the view has detached or the Activity is finishing.
                    if (!isAttached || context.isFinishing()) {
                        return;
                    }
                    showAdList(adList);
                }, new AdViewConsumer(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
    }

    /**
     * An empty list falls back to the default image; otherwise one entry is chosen uniformly, e.g.
     * index 0, 1 or 2 for three adverts. A null entry shows nothing at all.
     */
    private void showAdList(List<XMBaseAd> adList) {
        if (ListUtils.isEmpty(adList)) {
            showDefaultAd();
            return;
        }
        int length = adList.size();
        int index = new Random().nextInt(length);
        XMBaseAd item = adList.get(index);
        if (item == null)
            return;
        showAd(item);
    }

    private void showDefaultAd() {
        // Making the stub visible inflates it, which is what puts ad_launch_img into the
        // hierarchy, so this must come before the lookup.
        launchStub.setVisibility(View.VISIBLE);
        final XMLauncherCropImageView adImage = (XMLauncherCropImageView) findViewById(R.id.ad_launch_img);

        Glide.with(host)
                .asBitmap()
                .load(R.drawable.ic_launch_default)
                .listener(new RequestListener<Bitmap>() {
                    // Returning false lets Glide carry on with its normal failure handling; no
                    // fallback image is tried here.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Every branch returns false, so Glide sets the bitmap on the target
                        // itself; this check only skips the countdown and the fade.
                        if (!isAttached || ((Activity)host).isFinishing())
                            return false;
                        if (null != callback){
                            callback.onCountdown(3);
                            adImage.clearAnimation();
                            // The fade runs from fully transparent to opaque over 800 ms, starting
                            // fresh because any running animation was cleared just before.
                            AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                            fadeIn.setDuration(800);
                            adImage.startAnimation(fadeIn);
                        }
                        return false;
                    }
                })
                .into(adImage);
    }

    private void showAd(XMBaseAd ad) {
        launchStub.setVisibility(View.VISIBLE);
        final XMLauncherCropImageView adImage = (XMLauncherCropImageView) findViewById(R.id.ad_launch_img);
        // The advert's image address is resolved by UrlUtil before loading; the rest mirrors
        // showDefaultAd.
        String adImgUrl = UrlUtil.resolveUrl(ad.getImgUrl());

        Glide.with(host)
                .asBitmap()
                .load(adImgUrl)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (!isAttached || ((Activity)host).isFinishing())
                            return false;
                        if (null != callback){
                            callback.onCountdown(3);
                            adImage.clearAnimation();
                            AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                            fadeIn.setDuration(800);
                            adImage.startAnimation(fadeIn);
                        }
                        return false;
                    }
                })
                .into(adImage);
    }
}
