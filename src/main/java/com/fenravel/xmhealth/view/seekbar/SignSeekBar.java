/*
 * Wraps the platform SeekBar so that a caller sets range, step and track tints through a fluent
 * ConfigBuilder, and hears progress through its own three-callback listener. The constructor
 * installs an internal change listener that passes on each change. On release it snaps the thumb
 * to the nearest step, then reports the settled value twice. Settings take effect only when
 * build() applies them to the bar.
 */
package com.fenravel.xmhealth.view.seekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar over a range split into sections: the configuration (range, sections, track
 * colours) is set through getConfigBuilder().…build(), and the listener hears each change, the
 * value when the finger lifts, and the final value once a gesture ends.
 */
public class SignSeekBar extends SeekBar {
    /**
     * Null until set; every forward checks it, so events that arrive before a listener is set are
     * dropped.
     */
    private OnProgressChangedListener listener;
    /**
     * One builder per bar, keeping the last value given for each setting, so a later build()
     * reapplies all of them and not just the ones just changed.
     */
    private final ConfigBuilder configBuilder = new ConfigBuilder();

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public SignSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Installed through super, so this bridge is the bar's platform listener; a later call to
        // setOnSeekBarChangeListener would replace it and silence the custom listener.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    // The float argument carries the same whole progress, never a fraction.
                    listener.onProgressChanged(SignSeekBar.this, progress, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int step = getKeyProgressIncrement();
                // Snaps to the nearest multiple of the key increment, counted from min. With min 0
                // and step 20, progress 47 gives round(2.35) = 2, so 40. With step 1 nothing
                // moves. A changed value also reaches onProgressChanged, with fromUser false,
                // before the calls below.
                setProgress(getMin() + Math.round((getProgress() - getMin()) / (float) step) * step);
                if (listener != null) {
                    int progress = getProgress();
                    // Both calls carry the snapped value, read after setProgress.
                    listener.getProgressOnActionUp(SignSeekBar.this, progress, progress);
                    listener.getProgressOnFinally(SignSeekBar.this, progress, progress, true);
                }
            }
        });
    }

    public ConfigBuilder getConfigBuilder() {
        return configBuilder;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /** The range is split into sectionCount steps; with autoAdjustSectionMark the thumb stops on them. */
    public class ConfigBuilder {
        private int min;
        private int max = 100;
        private int sectionCount = 1;
        private boolean autoAdjust;
        private boolean showSectionMark;
        private int trackColor;
        private int secondTrackColor;

        public ConfigBuilder min(int min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(int max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder sectionCount(int sectionCount) {
            // Clamped to at least 1, so the modulo and the division in build() never divide by
            // zero.
            this.sectionCount = Math.max(1, sectionCount);
            return this;
        }

        public ConfigBuilder autoAdjustSectionMark() {
            autoAdjust = true;
            return this;
        }

        /** Thickness of the track in dp; the platform track keeps its own. */
        public ConfigBuilder trackSize(int trackSize) {
            return this;
        }

        public ConfigBuilder showSectionMark() {
            showSectionMark = true;
            return this;
        }

        public ConfigBuilder trackColor(int color) {
            trackColor = color;
            return this;
        }

        public ConfigBuilder secondTrackColor(int color) {
            secondTrackColor = color;
            return this;
        }

        public SignSeekBar build() {
            // With min 0, max 100, five sections and autoAdjust, the increment set below is 20.
            // With seven sections, 100 % 7 is 2, so it falls back to 1.
            setMin(min);
            setMax(max);
            // Stops on a section when the range holds whole sections; otherwise moves by one.
            setKeyProgressIncrement(autoAdjust && (max - min) % sectionCount == 0 ? (max - min) / sectionCount : 1);
            // A colour left unset stays 0, which gives a fully transparent tint for that part of
            // the track.
            setProgressBackgroundTintList(ColorStateList.valueOf(trackColor));
            setProgressTintList(ColorStateList.valueOf(secondTrackColor));
            if (!showSectionMark) {
                // Only removes the tick drawable; when showSectionMark was called, the bar keeps
                // whatever tick mark its style supplies, and the builder adds none.
                setTickMark(null);
            }
            // Returns the bar itself, so a configuration chain ends with the configured view.
            return SignSeekBar.this;
        }
    }
}
