/*
 * Works as an edit field that shows its right-hand compound drawable as a clear icon only while
 * focused and non-empty. A tap on that icon empties the text and notifies a ClearListener.
 * initView saves the drawable from the layout, installs its own focus listener and text watcher,
 * and hides the icon. The view's single focus-listener slot is taken by FocusListener, so other
 * focus callbacks go through addFocusChangeListener and are relayed after the icon updates.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 带删除图标的EditText
 */

public class XMClearEditText extends EditText {
    public Drawable clearDrawable;
    public boolean focused;

    public ClearListener listener;

    /**
     * Stays null until the first listener is added.
     */
    public List<OnFocusChangeListener> focusListeners;

    public interface ClearListener {
        public void onClear();
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per focus change.
     */
    public void addFocusChangeListener(OnFocusChangeListener listener) {
        if (focusListeners == null) {
            focusListeners = new ArrayList<>();
        }
        focusListeners.add(listener);
    }

    @Override
    public boolean dispatchGenericFocusedEvent(MotionEvent event) {
        return super.dispatchGenericFocusedEvent(event);
    }

    public XMClearEditText(Context context) {
        super(context);
        initView();
    }

    public XMClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public XMClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Index 2 is the right drawable; the reference is kept so the icon can be restored after
        // being hidden with null.
        clearDrawable = getCompoundDrawables()[2];
        // A later setOnFocusChangeListener call would replace this listener, and the icon would
        // stop following focus.
        setOnFocusChangeListener(new FocusListener());
        addTextChangedListener(new ClearTextWatcher());
        setClearDrawableVisible(false);
    }

    public void shake() {
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * Moves between 0 and 10 pixels on both axes, with the cycle interpolator repeating that swing
     * counts times in 1000 ms. shake passes 5, so each cycle lasts about 200 ms.
     */
    public Animation createShakeAnimation(int counts) {
        Animation animation = new TranslateAnimation(0, 10, 0, 10);
        Interpolator interpolator = new CycleInterpolator(counts);
        animation.setInterpolator(interpolator);
        animation.setDuration(1000);
        return animation;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit zone spans from the icon's left edge to the inner right padding, e.g. width
            // 300, total right padding 60 and padding 10 give x in (240, 290). With the icon
            // hidden, both bounds match, so no tap counts.
            boolean touched = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < (getWidth() - getPaddingRight()));
            if (touched) {
                setText("");
                if (listener != null) {
                    listener.onClear();
                }
            }
        }
        // Still passed to the superclass so focus and cursor placement work, including after a
        // clear.
        return super.onTouchEvent(event);
    }

    public void setClearDrawableVisible(boolean visible) {
        Drawable drawable = visible ? clearDrawable : null;
        // Re-reads the other three drawables so that only the right one changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                drawable, getCompoundDrawables()[3]);
    }

    public class ClearTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean visible = getText().toString().length() >= 1;
            // Without focus the icon stays hidden even when text is set in code.
            if (hasFocus()) {
                setClearDrawableVisible(visible);
            }
        }
    }

    public class FocusListener implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            focused = hasFocus;
            if (focused) {
                boolean visible = getText().toString().length() >= 1;
                setClearDrawableVisible(visible);
            } else {
                setClearDrawableVisible(false);
            }

            // Runs after the icon update, so relayed listeners see its final state.
            if (focusListeners != null) {
                for (OnFocusChangeListener listener : focusListeners) {
                    listener.onFocusChange(v, hasFocus);
                }
            }
        }
    }

    public void setListener(ClearListener listener) {
        this.listener = listener;
    }

}
