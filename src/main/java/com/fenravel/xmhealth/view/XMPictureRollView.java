/*
 * Turns a Gallery into an endlessly looping image carousel fed by URL strings or drawable ids,
 * with optional dot or counter indicators, titles and timed auto-advance. setup must be called
 * before the view is used: it stores the inputs, builds one square ImageView per image and
 * installs PictureAdapter. With two or more views, the adapter reports Integer.MAX_VALUE items,
 * maps each position back with a modulo, and the carousel starts near the middle of that range.
 * onItemSelected folds each position to an image index and updates the indicators, titles and page
 * listener. A Timer posts to a Handler that steps one item right, and touches pause and resume
 * that timer.
 */
package com.fenravel.xmhealth.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenravel.xmhealth.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class XMPictureRollView extends Gallery implements
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, View.OnTouchListener {
    /**
     * Non-null only while auto-advance is running.
     */
    public Timer timer;// 计时器
    public int autoScrollInterval; // 自动滚动间隔
    public List<ImageView> imageViews;
    /**
     * Image index from 0 to count - 1, folded from the Gallery's position.
     */
    public int currentIndex = 0;
    /**
     * Index of the dot to clear on the next selection.
     */
    public int previousIndex = 0;
    public String[] imageUrls;
    public int[] imageResIds;
    public String[] titles;
    public LinearLayout indicatorLayout;
    public int selectedDotRes;
    public int unselectedDotRes;
    public TextView titleView;
    public PictureAdapter adapter;
    /**
     * Style 1 draws one dot per image, and style 2 shows a page counter text.
     */
    public int indicatorStyle = 1;
    public TextView counterView;
    public OnPageChangedListener pageChangeListener;
    public OnPictureClickListener clickListener;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    /**
     * Replaced by the display width in setup before any image is built.
     */
    public int imageSize = 400;
    public Context context;

    public XMPictureRollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XMPictureRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XMPictureRollView(Context context) {
        super(context);
    }

    /**
     * URLs win when imageUrls is non-null, and otherwise imageResIds is read. interval is in
     * milliseconds for the Timer, and 0 or less disables auto-advance. autoScroll is unboxed, so
     * it must be non-null.
     */
    public void setup(Context context, String[] imageUrls,
                      int[] imageResIds, int interval, LinearLayout indicatorLayout,
                      int selectedDotRes, int unselectedDotRes, TextView titleView, String[] titles, int styleId,
                      Boolean autoScroll, int indicatorStyle) {
        this.context = context;
        // The display width is used for both width and height of every image, so each image is
        // square.
        imageSize = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        this.imageUrls = imageUrls;
        this.imageResIds = imageResIds;
        autoScrollInterval = interval;
        this.indicatorLayout = indicatorLayout;
        this.selectedDotRes = selectedDotRes;
        this.unselectedDotRes = unselectedDotRes;
        this.titleView = titleView;
        this.titles = titles;
        this.indicatorStyle = indicatorStyle;

        // Must run before the adapter is set, because getCount reads imageViews.
        buildImages();

        adapter = new PictureAdapter();
        this.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        this.setOnItemClickListener(this);
        this.setOnTouchListener(this);
        this.setOnItemSelectedListener(this);

        this.setSoundEffectsEnabled(false);

        setAnimationDuration(700);
        setUnselectedAlpha(1);
        setSpacing(0);

        if (0 != imageViews.size()) {
            // Starts at a multiple of the view count near the middle, so the first image shows and
            // the user can scroll both ways. For example, with 3 views: 2147483647 / 6 =
            // 357913941, and times 3 gives 1073741823, whose remainder by 3 is 0. With 1 view, 1 /
            // 2 = 0 gives position 0.
            setSelection((getCount() / (imageViews.size() * 2))
                    * imageViews.size());
        }

        setFocusableInTouchMode(true);
        if (null != this.indicatorLayout) {
            buildIndicators();
        }

        if (autoScroll) {
            startAutoScroll();
        }

    }

    /**
     * With fewer than two views it reports the real count, so a single image does not loop.
     * getItem is not used and returns null.
     */
    public class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (XMPictureRollView.this.imageViews.size() < 2) {
                return XMPictureRollView.this.imageViews.size();
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored. Every position with the same remainder gets the same
            // ImageView instance.
            return XMPictureRollView.this.imageViews.get(position
                    % XMPictureRollView.this.imageViews.size());
        }
    }

    private void buildImages() {

        imageViews = new ArrayList<ImageView>();
        imageViews.clear();
        int ContentLength;
        if (null != this.imageUrls) {
            ContentLength = this.imageUrls.length;
        } else {
            // Reached when imageUrls is null, so imageResIds must then be non-null.
            ContentLength = this.imageResIds.length;
        }
        if (null != this.imageUrls) {
            for (int i = 0; i < ContentLength; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(scaleType);
                Gallery.LayoutParams params = new Gallery.LayoutParams(
                        LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT);
                params.height = imageSize;
                params.width = imageSize;
                imageView.setLayoutParams(params);
                // An empty URL leaves a blank view, but the view is still added so that indexes
                // stay aligned with the inputs.
                if (!TextUtils.isEmpty(this.imageUrls[i])) {
                    Glide.with(context)
                            .load(imageUrls[i])
                            .into(imageView);
                }
                this.imageViews.add(imageView);
            }
            // two images are duplicated so the endless gallery can scroll smoothly
            if (2 == ContentLength) {
                // After this loop imageViews holds 4 views for 2 URLs; indicators and page
                // numbers still count the 2 URLs.
                for (int i = ContentLength; i < ContentLength * 2; i++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(scaleType);
                    Gallery.LayoutParams params = new Gallery.LayoutParams(
                            LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT);
                    params.height = imageSize;
                    params.width = imageSize;
                    imageView.setLayoutParams(params);
                    if (!TextUtils.isEmpty(this.imageUrls[i
                            % ContentLength])) {
                        Glide.with(context)
                                .load(imageUrls[i % ContentLength])
                                .into(imageView);
                    }
                    this.imageViews.add(imageView);
                }
            }
        } else {
            for (int i = 0; i < ContentLength; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(scaleType);
                Gallery.LayoutParams params = new Gallery.LayoutParams(
                        LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT);
                params.height = imageSize;
                params.width = imageSize;
                imageView.setLayoutParams(params);
                Glide.with(context)
                        .load(imageResIds[i])
                        .into(imageView);
                this.imageViews.add(imageView);
            }
        }
    }

    /**
     * Rebuilds the indicators from scratch, so calling it again replaces the old dots or counter.
     */
    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        // Counts the images given, not the views, so two URLs give two dots even though four views
        // exist.
        int count = null != imageUrls ? imageUrls.length : imageResIds.length;
        if (null != indicatorLayout && count < 2) {
            // With fewer than two images the indicator row is collapsed to zero height.
            indicatorLayout.getLayoutParams().height = 0;
        }else if (null != indicatorLayout) {
            LinearLayout.LayoutParams params;
            int base = indicatorLayout.getLayoutParams().height;
            // Sizes come from the layout's own height. For example, a 20 px row gives 14 px dots
            // with 1 px side margins.
            int imageDotSize = (int) (base * 0.7);
            int margin = (int) (base * 0.05);
            switch (indicatorStyle) {
                case 1:
                    params = new LinearLayout.LayoutParams(
                            imageDotSize, imageDotSize);
                    params.setMargins(margin, 0, margin, 0);

                    for (int i = 0; i < count; i++) {
                        View bugView = new View(context);
                        bugView.setLayoutParams(params);
                        bugView.setBackgroundResource(unselectedDotRes);
                        indicatorLayout.addView(bugView);
                    }

                    // The first dot starts selected, matching the initial selection at image index
                    // 0.
                    indicatorLayout.getChildAt(0).setBackgroundResource(selectedDotRes);
                    break;
                case 2:

                    indicatorLayout.setGravity(Gravity.CENTER);

                    LinearLayout.LayoutParams buglpend = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.MATCH_PARENT);
                    buglpend.setMargins(8, 8, 8, 8);
                    counterView = new TextView(context);
                    counterView.setLayoutParams(buglpend);
                    counterView.setPadding(8, 8, 8, 8);
                    counterView.setBackgroundResource(R.color.color_white);
                    counterView.setGravity(Gravity.CENTER);
                    counterView.setTextColor(Color.BLACK);
                    counterView.setTextSize(10);
                    // The counter starts at 1 and is updated in onItemSelected.
                    counterView.setText(1 + "/" + count);
                    indicatorLayout.addView(counterView);
                    break;
            }
        }
    }

    /**
     * Starts only when no timer is running, there are at least two views and the interval is
     * positive. Repeated calls therefore never stack timers.
     */
    public void startAutoScroll() {
        if (timer==null) {
            if (imageViews.size()>1){
                if (autoScrollInterval>0){
                    timer = new Timer();
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            // Runs on the Timer's own thread, so it only posts a message and lets
                            // the Handler touch the views.
                            handler.sendMessage(handler.obtainMessage(1));
                        }
                    }, autoScrollInterval, autoScrollInterval);
                }
            }
        }
    }

    public void stopAutoScroll() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

    }

    /**
     * Bound to the looper of the thread that constructs the view.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onScroll(null, null, 1, 0);
            // Gallery handles a right-arrow key by moving the selection one item right, which in
            // turn fires onItemSelected.
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
    };

    private boolean isSwipingRight(MotionEvent e1, MotionEvent e2) {
        // Counts as rightward only past a 50 px lead, so a short drag to the right moves forward.
        return e2.getX() > e1.getX() + 50;
    }

    /**
     * Replaces Gallery's momentum fling, so any fling moves exactly one item whatever its
     * velocity. A rightward swipe goes to the previous item, and anything else goes to the next.
     * Returning true consumes the fling.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        int keyCode;
        if (isSwipingRight(e1, e2)) {
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        onKeyDown(keyCode, null);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (clickListener != null) {
            // With two or fewer URLs the index is folded by the URL count, so the duplicated views
            // of two images report 0 or 1.
            if (this.imageUrls != null && this.imageUrls.length <= 2) {
                currentIndex = currentIndex % this.imageUrls.length;
            }
            this.clickListener.onPictureClicked(currentIndex);
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Folds the virtual position to 0..count-1, count being the images given, not the views.
        int count = null != imageUrls ? imageUrls.length : imageResIds.length;
        // For example, with 2 URLs and 4 views, position 1073741821 folds to 1073741821 % 2 = 1,
        // the second page.
        int newPosition = position % count;

        currentIndex = newPosition;

        if (pageChangeListener != null) {
            // Pages are reported 1-based, together with the image count.
            this.pageChangeListener
                    .onPageChanged(currentIndex + 1, count);
        }

        // Indicators and titles change only when more than one view exists, and previousIndex is
        // advanced only here.
        if (null != indicatorLayout && imageViews.size() > 1) {
            switch (indicatorStyle) {
                case 1:
                    // The old dot is cleared before the new one is set. When both are the same
                    // dot, it ends up selected.
                    indicatorLayout.getChildAt(previousIndex).setBackgroundResource(unselectedDotRes);
                    indicatorLayout.getChildAt(currentIndex).setBackgroundResource(selectedDotRes);
                    break;
                case 2:
                    counterView.setText((currentIndex + 1) + "/"
                            + count);
                    break;
            }

            // Titles are optional and may be shorter than the image list. A missing entry leaves
            // the last title shown.
            if (titles != null && titles.length > currentIndex) {
                titleView.setText(titles[currentIndex]);
            }
            previousIndex = currentIndex;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Any touch other than lift or cancel pauses auto-advance, and lift or cancel restarts it.
        // Returning false lets the Gallery still handle the touch.
        if (MotionEvent.ACTION_UP == event.getAction()
                || MotionEvent.ACTION_CANCEL == event.getAction()) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
        return false;
    }

    public interface OnPageChangedListener {
        void onPageChanged(int page, int count);
    }

    public void setListener(OnPageChangedListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public interface OnPictureClickListener {
        void onPictureClicked(int position);
    }

    public void setMyOnItemClickListener(
            OnPictureClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Affects only images built by a later call to setup.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
