/*
 * Modal loading indicator whose three block views pulse in scale and opacity with staggered starts
 * beside an optional info line. showLoading starts the pulses and shows the dialog only when it is
 * not already showing; onDetachedFromWindow empties pulseSets, so each showing begins with fresh
 * sets.
 */
package app.share.listener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMLoadingBlockView;

public class LoadingDialog extends Dialog {
    public XMLoadingBlockView blockLeft;
    public XMLoadingBlockView blockMiddle;
    public XMLoadingBlockView blockRight;
    public TextView           infoView;
    public AnimatorSet        animatorSet;
    /**
     * Every set started by startPulse, kept so all can be ended; animatorSet only holds the latest
     * one.
     */
    private final List<AnimatorSet> pulseSets = new ArrayList<>();

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.XMLoadingDialogStyle);
        setContentView(R.layout.dialog_loading);
        // 蒙层
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Makes the whole dialog window half transparent.
        layoutParams.alpha = 0.5f;
        window.setAttributes(layoutParams);
        // The back key cancels and fires the cancel listener; touching outside does nothing.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        blockLeft = findViewById(R.id.block_view_left);
        blockMiddle = findViewById(R.id.block_view_middle);
        blockRight = findViewById(R.id.block_view_right);
        infoView = findViewById(R.id.info_tv);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
    }

    /**
     * Each cycle lasts 750 ms and repeats forever: width grows to 1.2, height to 1.4, opacity goes
     * 0.5 to 1, then all return.
     */
    private void startPulse(View view, int startDelay) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f, 1.0f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.4f, 1.0f);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f, 0.5f);
        alpha.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY).with(alpha);
        animatorSet.setStartDelay(startDelay);
        animatorSet.setDuration(750);
        pulseSets.add(animatorSet);
        animatorSet.start();
    }

    /**
     * Does nothing when not showing, so it can be called repeatedly.
     */
    public void dismissSafely() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    public LoadingDialog setCancelListener(OnCancelListener cancelListener) {
        this.setOnCancelListener(cancelListener);
        return this;
    }

    public LoadingDialog setInfo(String info) {
        infoView.setText(info);
        return this;
    }

    /**
     * The listener is replaced on every call, but a call while showing starts no new pulses.
     * Delays of 0, 250 and 500 ms make the pulse travel left to right.
     */
    public void showLoading(OnCancelListener cancelListener) {
        this.setOnCancelListener(cancelListener);
        if (!isShowing()) {
            startPulse(blockLeft, 0);
            startPulse(blockMiddle, 250);
            startPulse(blockRight, 500);
            super.show();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Ends every pulse set so their infinite repeats stop with the window.
        for (AnimatorSet set : pulseSets) {
            if (set.isStarted()) {
                set.end();
            }
        }
        pulseSets.clear();
        animatorSet = null;
    }


}
