/*
 * Shows a swiping banner carousel: it inflates a pager and a row of dot indicators, sizes itself
 * from a width/height ratio, fetches banner data through a pluggable BannerLoader and builds each
 * page with a BannerItemFactory. The constructor reads the XML attributes, applies defaults and
 * starts hidden. The caller then sets a loader and item factory and calls start(). start()
 * refreshes at once and requests data after 300 ms; the loader callback stores the data and
 * refresh() builds a new adapter and indicators, then starts auto-scroll. Auto-scroll runs on a
 * background scheduler that posts page advances to the UI thread, and page-drag states stop and
 * restart it.
 */
package com.fenravel.xmhealth.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.banner.pager.XMBannerViewPager;
import com.fenravel.xmhealth.view.banner.transformer.XMAccordionTransformer;
import com.fenravel.xmhealth.view.banner.transformer.XMDefaultTransformer;

import app.ad.banner.loader.BannerDataCallback;
import app.ad.banner.loader.BannerItemFactory;
import app.ad.banner.loader.BannerLoader;
import app.ad.banner.model.BannerData;
import app.ad.banner.scroll.AccordionScroller;
import app.ad.banner.scroll.ScrollMode;
import app.util.ScreenUtils;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself on its own pager so page changes can move the selected dot and pause
 * auto-scroll while a page is moving.
 */
public class XMBannerView extends RelativeLayout implements ViewPager.OnPageChangeListener {
    public static final String TAG = "XMBannerView";
    public static final String PRE_WIDTH = "pre_width";
    public static final String PRE_HEIGHT = "pre_height";
    public static final String STATE = "state";
    public static final String BANNER_ID = "banner_id";
    public static final String INDICATOR_BOTTOM_MARGIN = "indicator_bottom_margin";
    /**
     * Only the ratio of these two matters: applySize and start derive the height as measured width
     * × preHeight / preWidth, and both are skipped unless the two values are positive.
     */
    public float preWidth, preHeight;
    /**
     * Passed unchanged to the loader; -1 stays in place when neither the XML attribute nor
     * setBannerId supplies a value.
     */
    public int bannerId = -1;

    public BannerData data;
    /**
     * Pixel size sent to the loader with each request, and used for the container when the view
     * sits directly in a RecyclerView.
     */
    public float viewWidth, viewHeight;
    public RelativeLayout container;
    public XMBannerViewPager viewPager;
    public LinearLayout indicatorLayout;
    public BannerPagerAdapter adapter;

    /**
     * Index of the dot currently drawn as selected, so onPageSelected knows which one to switch
     * back to the plain drawable.
     */
    public int currentIndicator;
    public float indicatorBottomMargin;

    public boolean autoPlay;
    public boolean showIndicator;
    public boolean invisibleWhenEmpty;
    public boolean autoRequest;
    public boolean lazyLoad;
    /**
     * requestSuccess turns true on any loader callback, even an empty one; preRequested turns true
     * once start's delayed request has run. resume uses both to decide whether to retry.
     */
    public boolean requestSuccess;
    public boolean preRequested;

    public BannerLoader loader;
    public BannerItemFactory itemFactory;

    public static final int DEFAULT_SCROLL_DURATION = 1000;
    /**
     * A new single-thread executor is created by each startAutoScroll call and shut down and
     * nulled by stopAutoScroll.
     */
    public ScheduledExecutorService scheduler;

    public XMBannerView(Context context) {
        this(context, null);
    }

    public XMBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d(TAG, "banner init");
        // Inflated with attachToRoot true, so the findViewById calls below find the layout's
        // children under this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_banner, this, true);
        container = findViewById(R.id.view_banner);
        viewPager = findViewById(R.id.banner_view_pager);
        indicatorLayout = findViewById(R.id.banner_indicator);

        viewPager.addOnPageChangeListener(this);

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.XMBannerView);
            if (attributes.hasValue(R.styleable.XMBannerView_preWidth)) {
                this.preWidth = attributes.getFloat(R.styleable.XMBannerView_preWidth, 0);
            }
            if (attributes.hasValue(R.styleable.XMBannerView_preHeight)) {
                this.preHeight = attributes.getFloat(R.styleable.XMBannerView_preHeight, 0);
            }
            if (attributes.hasValue(R.styleable.XMBannerView_indicatorBottomMargin)) {
                // The dimension is read in pixels and kept as a float; setLayoutSize later
                // truncates it to an int margin.
                this.indicatorBottomMargin = attributes.getDimensionPixelSize(R.styleable.XMBannerView_indicatorBottomMargin, 0);
            }
            if (attributes.hasValue(R.styleable.XMBannerView_bannerId)) {
                this.bannerId = attributes.getInt(R.styleable.XMBannerView_bannerId, -1);
            }
            Log.d(TAG, "banner attrs--> mPreWidth:" + preWidth + ",mPreHeight:" + preHeight + ",mIndicatorBottomMargin:" + indicatorBottomMargin + ",mBannerId:" + bannerId);
            attributes.recycle();
        }
        preRequested = false;
        // Does nothing unless both XML pre sizes are positive; otherwise the size is worked out
        // later in start or setData.
        applySize(preWidth, preHeight);

        setAutoPlay(true);
        setScrollable(true);
        // Installs the custom scroller so programmatic page changes animate over 1000 ms.
        setScrollDuration(DEFAULT_SCROLL_DURATION);
        setScrollMode(ScrollMode.def);
        setShowIndicator(true);
        setInvisibleWhenEmpty(false);
        setAutoRequest(false);
        setLazyLoad(false);
        setRequestSuccess(false);
        // The banner starts GONE; refresh makes it visible once non-empty data and an item factory
        // are present.
        setVisibility(GONE);
    }

    /**
     * With no usable items or no factory, an existing adapter is notified so its count drops and
     * the pages are cleared. The view is then hidden as INVISIBLE, which keeps its space, or as
     * GONE. Otherwise a new adapter replaces the old one on each call.
     */
    private void refresh() {
        if (data == null || data.getItems() == null || data.getItems().isEmpty() || itemFactory == null) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (invisibleWhenEmpty) {
                setVisibility(INVISIBLE);
            } else {
                setVisibility(GONE);
            }
        } else {
            setVisibility(VISIBLE);
            adapter = new BannerPagerAdapter();
            viewPager.setAdapter(adapter);
            updateIndicator();
            // getPosition() is used as the auto-scroll period in seconds. It must be positive
            // because scheduleAtFixedRate rejects a period of zero or less.
            if (autoPlay && data.getItems().size() > 1 && data.getPosition() > 0) {
                startAutoScroll();
            }
        }
    }

    /**
     * Builds one dot per item with 3 dp side margins and marks the first one selected. Dots are
     * hidden for a single item, since that page never changes.
     */
    private void updateIndicator() {
        indicatorLayout.removeAllViews();
        if (!showIndicator || data == null || data.getItems() == null || data.getItems().size() <= 1 || itemFactory == null) {
            indicatorLayout.setVisibility(GONE);
            return;
        }
        indicatorLayout.setVisibility(VISIBLE);
        int count = data.getItems().size();
        int margin = ScreenUtils.dpToPxInt(getContext(), 3);
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(i == 0 ? R.drawable.bg_home_ad_point_choise : R.drawable.bg_home_ad_point_comm);
            indicatorLayout.addView(imageView, params);
        }
        currentIndicator = 0;
    }

    /**
     * Posted so that the view has been measured before its width is read. Example: a measured
     * width of 1080 with a 690×300 ratio gives a height of 1080 × 300 / 690 ≈ 469.6. Inside a
     * RecyclerView, with invisibleWhenEmpty off, the size is only stored; the setVisibility
     * override applies it later.
     */
    private XMBannerView applySize(float initWidth, float initHeight) {
        if (initWidth <= 0 || initHeight <= 0) {
            return this;
        }

        post(new Runnable() {
            @Override
            public void run() {
                viewWidth = XMBannerView.this.getMeasuredWidth();
                if (viewWidth > 0) {
                    viewHeight = viewWidth * initHeight / initWidth;
                    if (invisibleWhenEmpty || !isInRecyclerView()) {
                        setLayoutSize(viewWidth, viewHeight, indicatorBottomMargin, false);
                    }
                }
                Log.d(TAG, "banner setSize--> post run result--> mVWidth:" + viewWidth + ",mVHeight:" + viewHeight);
            }
        });
        return this;
    }

    /**
     * When isDP is true, all three values are converted from dp to pixels before use. The
     * container size is truncated to ints, and the indicator's bottom margin is set through its
     * RelativeLayout params.
     */
    private XMBannerView setLayoutSize(float width, float height, float indicatorBottomMargin, boolean isDP) {
        this.viewWidth = width;
        this.viewHeight = height;
        this.indicatorBottomMargin = indicatorBottomMargin;
        if (isDP) {
            this.viewWidth = ScreenUtils.dpToPx(getContext(), width);
            this.viewHeight = ScreenUtils.dpToPx(getContext(), height);
            this.indicatorBottomMargin = ScreenUtils.dpToPx(getContext(), indicatorBottomMargin);
        }
        setContainerSize((int) viewWidth, (int) viewHeight);
        LayoutParams indicatorLayoutParams = (LayoutParams) indicatorLayout.getLayoutParams();
        indicatorLayoutParams.setMargins(0, 0, 0, (int) this.indicatorBottomMargin);

        indicatorLayout.setLayoutParams(indicatorLayoutParams);
        return this;
    }

    /**
     * Stops any previous scheduler first so only one timer ever drives the pager. The first
     * advance comes after 4 s and the next ones every data.getPosition() seconds. Each tick posts
     * to the UI thread because the pager must be changed there.
     */
    private void startAutoScroll() {
        stopAutoScroll();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            int currentItem = viewPager.getCurrentItem();
                            // With multiple items the pager holds Integer.MAX_VALUE pages, so the
                            // last valid index is MAX_VALUE - 1. Reaching it jumps back to page 0
                            // without animation.
                            if (currentItem < Integer.MAX_VALUE - 1) {
                                viewPager.setCurrentItem(currentItem + 1, true);
                            } else {
                                viewPager.setCurrentItem(0, false);
                            }
                            Log.d(TAG, "run: " + currentItem);
                        }
                    });
                } catch (Exception e) {
                    Log.d(TAG, "run: " + e.getMessage());
                }
            }
        }, 4, data.getPosition(), TimeUnit.SECONDS);
    }

    /**
     * shutdownNow stops future ticks, but a Runnable already posted to the view still runs once.
     */
    private void stopAutoScroll() {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdownNow();
        }
        scheduler = null;
    }

    private boolean isInRecyclerView() {
        ViewParent parent = getParent();
        return parent != null && parent instanceof RecyclerView;
    }

    private void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    /**
     * Skipped when there is no loader or it is already loading. The callback marks the request as
     * successful even for an empty result, yet only non-empty data replaces the current data,
     * stops the timer and rebuilds the pages. An empty result therefore leaves the previous banner
     * showing.
     */
    private void requestData() {
        if (loader != null && !loader.isLoading()) {
            loader.load(bannerId, viewWidth, viewHeight, new BannerDataCallback() {
                @Override
                public void onLoaded(BannerData bannerData) {
                    setRequestSuccess(true);
                    int result = 0;
                    if (bannerData != null && bannerData.getItems() != null && !bannerData.getItems().isEmpty()) {
                        result = bannerData.getItems().size();
                        Log.d(TAG, "banner requestData result: has ad data（" + result + ")");
                        stopAutoScroll();
                        data = bannerData;
                        refresh();
                    }
                    Log.d(TAG, "banner requestData end:" + result);
                }
            });
        }
    }

    /**
     * Replaces the container's whole layout params, so any rules or margins it had before are
     * dropped.
     */
    private void setContainerSize(int vWidth, int vHeight) {
        container.setLayoutParams(new LayoutParams(vWidth, vHeight));
    }

    /**
     * Data without a positive width and height is ignored. Accepted data only triggers resizing to
     * its ratio; it appears once refresh runs, for example from start().
     */
    public XMBannerView setData(BannerData data) {
        if (data != null && data.getWidth() > 0 && data.getHeight() > 0) {
            this.data = data;
            applySize(data.getWidth(), data.getHeight());
        }
        return this;
    }

    public XMBannerView setShowIndicator(boolean show) {
        this.showIndicator = show;
        return this;
    }

    /**
     * accordion selects the accordion transformer and every other mode the default one.
     * newInstance needs a public no-arg constructor; on failure the trace is printed and the
     * transformer stays as it was.
     */
    public XMBannerView setScrollMode(ScrollMode scrollMode) {
        if (scrollMode == null) {
            return this;
        }
        try {
            switch (scrollMode) {
                case accordion:
                    viewPager.setPageTransformer(true, XMAccordionTransformer.class.newInstance());
                    break;
                default:
                    viewPager.setPageTransformer(true, XMDefaultTransformer.class.newInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public XMBannerView setInvisibleWhenEmpty(boolean invisibleWhenEmpty) {
        this.invisibleWhenEmpty = invisibleWhenEmpty;
        return this;
    }

    public XMBannerView setAutoRequest(boolean autoRequest) {
        this.autoRequest = autoRequest;
        return this;
    }

    /**
     * Uses reflection to replace the ViewPager's private mScroller with an AccordionScroller of
     * the given duration in milliseconds. A non-positive duration is ignored, and on a reflection
     * failure the pager keeps its own scroller.
     */
    public XMBannerView setScrollDuration(int duration) {
        if (duration <= 0) {
            return this;
        }
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            AccordionScroller scroller = new AccordionScroller(getContext());
            scroller.setDuration(duration);
            field.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public XMBannerView setScrollable(boolean scrollable) {
        this.viewPager.setScrollable(scrollable);
        return this;
    }

    public XMBannerView setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
        return this;
    }

    public XMBannerView setLoader(BannerLoader loader) {
        this.loader = loader;
        return this;
    }

    public XMBannerView setItemFactory(BannerItemFactory itemFactory) {
        this.itemFactory = itemFactory;
        return this;
    }

    public XMBannerView setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public XMBannerView setBannerId(int bannerId) {
        this.bannerId = bannerId;
        return this;
    }

    /**
     * refresh shows any data already given through setData. After 300 ms, if no size is known yet,
     * one is derived from the pre ratio (measured 1000 with pre 2×1 gives 1000×500) before
     * requesting. preRequested is set even when no loader was present, which lets resume retry
     * later.
     */
    public void start() {
        Log.d(TAG, "start");
        refresh();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if ((viewWidth <= 0 || viewHeight <= 0) && preWidth > 0 && preHeight > 0) {
                    viewWidth = getMeasuredWidth();
                    viewHeight = viewWidth * preHeight / preWidth;
                }
                Log.d(TAG, "pre request vWidth:" + viewWidth + ",vHeight:" + viewHeight);
                requestData();
                preRequested = true;
            }
        }, 300);
    }

    /**
     * Stops the timer, cancels any load and drops both the loader and factory. Reattaching
     * therefore needs setLoader and setItemFactory again before pages can be created.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
        if (loader != null) {
            loader.cancel();
        }
        loader = null;
        itemFactory = null;
    }

    @Override
    public void onPageSelected(int position) {
        int childCount = indicatorLayout.getChildCount();
        if (childCount <= 0) {
            return;
        }
        int count = data.getItems().size();
        position = position < count ? position : position % count;
        int pre = currentIndicator;
        if (pre < childCount) {
            ImageView preView = (ImageView) indicatorLayout.getChildAt(pre);
            preView.setImageResource(R.drawable.bg_home_ad_point_comm);
        }
        if (position< childCount) {
            ImageView currentView = (ImageView) indicatorLayout.getChildAt(position);
            currentView.setImageResource(R.drawable.bg_home_ad_point_choise);
            currentIndicator = position;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Dragging or settling stops the timer and idle restarts it. Smooth auto-advances also pass
     * through settling and idle, so each one recreates the scheduler and the next advance comes 4
     * s after the pager settles.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (autoPlay && data != null && data.getItems() != null && data.getItems().size() > 1 && data.getPosition() > 0) {
            if (state != ViewPager.SCROLL_STATE_IDLE) {
                stopAutoScroll();
            } else {
                startAutoScroll();
            }
        }
    }

    /**
     * Expects the Bundle written by onSaveInstanceState, with the superclass state under STATE. It
     * restores the pre sizes, id and margin and then re-sizes; the data and loader are not
     * restored.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle saved = (Bundle) state;
            super.onRestoreInstanceState(saved.getParcelable(STATE));
            this.preWidth = saved.getFloat(PRE_WIDTH);
            this.preHeight = saved.getFloat(PRE_HEIGHT);
            this.bannerId = saved.getInt(BANNER_ID);
            this.indicatorBottomMargin = saved.getFloat(INDICATOR_BOTTOM_MARGIN);
            Log.d(TAG, "onRestoreInstanceState mVWidth:" + preWidth + ",mPreHeight:" + preHeight + ",mBannerId:" + bannerId + ",mIndicatorBottomMargin:" + indicatorBottomMargin);
            applySize(preWidth, preHeight);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATE, super.onSaveInstanceState());
        bundle.putFloat(PRE_WIDTH, preWidth);
        bundle.putFloat(PRE_HEIGHT, preHeight);
        bundle.putInt(BANNER_ID, bannerId);
        bundle.putFloat(INDICATOR_BOTTOM_MARGIN, indicatorBottomMargin);
        Log.d(TAG, "onSaveInstanceState mVWidth:" + preWidth + ",mPreHeight:" + preHeight + ",mBannerId:" + bannerId + ",mIndicatorBottomMargin:" + indicatorBottomMargin);
        return bundle;
    }

    /**
     * When the parent is a RecyclerView, the container is shrunk to 0×0 for GONE and restored to
     * the stored pixel size otherwise. This is also where a size computed by applySize is finally
     * applied in that case.
     */
    @Override
    public void setVisibility(int visibility) {
        ViewParent parent = getParent();
        if (parent == null || !(parent instanceof RecyclerView)) {
            super.setVisibility(visibility);
            return;
        }
        // Inside a RecyclerView the container size follows the visibility as well
        Log.e(TAG, "is parent RecyclerView");
        if (visibility != GONE) {
            setContainerSize((int) viewWidth, (int) viewHeight);
        } else {
            setContainerSize(0, 0);
        }
        super.setVisibility(visibility);
    }

    public void pauseAutoScroll() {
        stopAutoScroll();
    }

    /**
     * Retries the request only when auto-request is on, the first delayed request has run, no
     * callback has arrived yet and the loader is idle. Otherwise it restarts auto-scroll under the
     * same conditions refresh uses.
     */
    public void resume() {
        if (autoRequest && loader != null && preRequested && !requestSuccess && !loader.isLoading()) {
            requestData();
        } else {
            if (autoPlay && data != null && data.getItems() != null && data.getItems().size() > 1 && data.getPosition() > 0) {
                startAutoScroll();
            }
        }
    }

    /**
     * Multiple items report Integer.MAX_VALUE pages so swiping never hits an end; each page maps
     * to an item by modulo. A single item gives exactly one page.
     */
    public final class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (data == null || data.getItems() == null || data.getItems().isEmpty()) {
                return 0;
            }
            if (data.getItems().size() > 1) {
                return Integer.MAX_VALUE;
            }
            if (data.getItems().size() == 1) {
                return 1;
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object returned by instantiateItem is the view itself, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Creates a new view for every page with no recycling and binds the item at the folded
         * index: position 5 with 2 items binds item 1. Once the factory has been cleared on
         * detach, it returns null instead of a view.
         */
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int count = data.getItems().size();
            position = position < count ? position : position % count;
            if (itemFactory == null) {
                return null;
            }
            View itemView = itemFactory.createView(getContext());
            itemFactory.bindView(getContext(), itemView, data, position);
            container.addView(itemView);
            return itemView;
        }
    }
}
