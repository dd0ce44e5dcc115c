/*
 * Runs a 60-second test on screen with a circular progress ring, a countdown label and a start
 * button whose enabled state follows whether a test is running. A click on start only reports
 * onStartTest to the TestListener. The host then calls startTest, which animates the ring and runs
 * the countdown side by side and forwards ring progress to the listener. The countdown's
 * subscription is kept in timerDisposable and shared with reset, which can cancel it and restore
 * the idle display. startTest's callbacks call the listener directly, so setOnTestListener must
 * come first.
 */
package com.fenravel.xmhealth.device.h19.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;

import app.util.TimerUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 60秒倒计时测试组件View
 */
public class H19TestView extends FrameLayout {


    /**
     * Callbacks to the host: ring progress as it animates, the start button click, and the end of
     * the countdown.
     */
    public interface TestListener {
        void onTestProgress(int progress);

        void onStartTest();

        void onTestFinished();
    }

    @BindView(R.id.progress)
    public CircularProgressView progress;
    @BindView(R.id.unit)
    public TextView unit;
    @BindView(R.id.value)
    public TextView value;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.start)
    public Button start;


    private String unitText;

    private String valueText;

    private int progressColor;

    private TestListener listener;

    private int sampleValue;

    /**
     * Passes the color resource id itself to the ring, the same way setProgressColor and IndexView
     * pass ids.
     */
    private void applyDefaultColor() {
        progressColor = R.color.color_FF8162;
        progress.setProgColor(R.color.color_FF8162);
    }


    public H19TestView(@NonNull Context context) {
        this(context, null);
    }

    public H19TestView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The layout must be inflated and bound before
     * applyDefaultColor touches progress, because the field is null until then.
     */
    public H19TestView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        applyDefaultColor();
    }

    private void initViews() {
        // Attaches the layout to this view, so the ButterKnife lookups on the next line find its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_h19_test, this, true);
        ButterKnife.bind(this);
        applyDefaultColor();
    }

    /**
     * Returns this for chaining. The background switches between two drawables to show whether
     * start can be pressed.
     */
    public H19TestView setStartEnabled(boolean enabled) {
        start.setEnabled(enabled);
        if (enabled) {
            start.setBackgroundResource(R.drawable.bg_ff8162_f8b542_r20);
        } else {
            start.setBackgroundResource(R.drawable.bg_cccccc_r15);
        }
        return this;
    }

    public H19TestView setSampleValue(int sampleValue) {
        this.sampleValue = sampleValue;
        return this;
    }

    public H19TestView setUnitText(String unitText) {
        this.unitText = unitText;
        unit.setText(unitText);
        return this;
    }

    public H19TestView setValueText(String valueText) {
        this.valueText = valueText;
        value.setText(valueText);
        return this;
    }

    /**
     * H19TestView_ViewBinding calls this through a debouncing listener; the click is ignored until
     * a listener is set.
     */
    @OnClick(R.id.start)
    public void onViewClicked() {
        if (listener == null) {
            return;
        }
        listener.onStartTest();
    }


    /**
     * Resets the ring to zero, then animates it to 100 over 60 * 1000 = 60000 ms, so both the ring
     * and the countdown span 60 seconds.
     */
    public void startTest() {
        progress.setProgress(0f);

        progress.animateProgress(100, 60 * 1000, new CircularProgressView.ProgressCallback() {
            @Override
            public void onProgress(int curProgress) {
                listener.onTestProgress(curProgress);
            }
        });

        // onSubscribe sets testing and disables start. onComplete clears testing, notifies the
        // listener and re-enables start.
        TimerUtils.countdown(60, TimeUnit.SECONDS, new TimerUtils.TickListener() {
            @Override
            public void onComplete() {
                testing = false;
                listener.onTestFinished();
                setStartEnabled(true);
            }

            @Override
            public void onTick(long secondsLeft) {
                // Shows the remaining seconds; for example, 42 becomes "42s".
                time.setText(secondsLeft + "s");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Keeping the disposable lets reset cancel the countdown in the middle of a test.
                timerDisposable = disposable;
                testing = true;
                setStartEnabled(false);
            }
        });
    }

    /**
     * True from subscription until onComplete or reset; callers read it through isTesting.
     */
    private boolean testing;

    public boolean isTesting() {
        return testing;
    }

    private Disposable timerDisposable;

    /**
     * Restores the idle texts and ring. The testing flag and the button are reset only while a
     * countdown is still live, because a finished countdown already did this in onComplete.
     */
    public H19TestView reset() {
        value.setText("-");
        time.setText("60s");
        progress.setProgress(0);
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            testing = false;
            setStartEnabled(true);
        }
        return this;
    }

    public void setOnTestListener(TestListener listener) {
        this.listener = listener;
    }

    /**
     * Stores and applies a new ring color id, replacing the default set at construction.
     */
    public H19TestView setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        progress.setProgColor(progressColor);
        return this;
    }

}
