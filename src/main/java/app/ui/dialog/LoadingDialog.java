/*
 * A loading overlay showing three block views that pulse in a staggered wave, with an optional
 * line of text. A static instance gives callers shared access: getInstance reuses it only while it
 * is showing, and dismissing clears it along with the running animations. Views are bound in
 * onCreate, which runs during the first show, so show() calls super.show() before animating the
 * blocks and showWithText sets the text only after showing.
 */
package app.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMLoadingBlockView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 合理控制 Dialog show 和 dismiss ，避免 crash
 */
public class LoadingDialog extends Dialog {
    public Context context;
    public XMLoadingBlockView leftBlock;
    public XMLoadingBlockView middleBlock;
    public XMLoadingBlockView rightBlock;
    public TextView infoText;

    /**
     * Shared dialog returned by getInstance; it is reset to null by dismissInstance or by
     * dismissing the dialog it refers to.
     */
    public static LoadingDialog instance;

    /**
     * Animator sets started by show() are cancelled and cleared in dismiss(), so repeated show and
     * dismiss cycles do not accumulate infinite animations.
     */
    private final List<AnimatorSet> blockAnimators = new ArrayList<>();


    public LoadingDialog(Context context) {
        super(context, R.style.XMLoadingDialogStyle);
        this.context = context;
    }

    /**
     * A new dialog replaces any instance that is not showing; the context is used only when a
     * dialog is created, so a call made while one is showing returns the dialog bound to the
     * earlier context.
     */
    public static LoadingDialog getInstance(Context context) {
        if (instance == null || !instance.isShowing()) {
            WeakReference<Context> weakReference = new WeakReference<>(context);
            instance = new LoadingDialog(weakReference.get());
        }
        return instance;
    }

    /**
     * The static reference is cleared even when the dialog was not showing; any exception is
     * printed and swallowed.
     */
    public static void dismissInstance() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        leftBlock = (XMLoadingBlockView) findViewById(R.id.block_view_left);
        middleBlock = (XMLoadingBlockView) findViewById(R.id.block_view_middle);
        rightBlock = (XMLoadingBlockView) findViewById(R.id.block_view_right);
        infoText = (TextView) findViewById(R.id.info_tv);
    }

    /**
     * Each cycle scales the block to 1.2x width and 1.4x height and fades it from 0.5 to full
     * opacity and back over 750 ms, forever. With start delays of 0, 250 and 500 ms, each block
     * lags the previous one by a third of a cycle.
     */
    private void animateBlock(final View block, int startDelayed) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(block, "scaleX", new float[]{1.0F, 1.2F, 1.0F});
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(block, "scaleY", new float[]{1.0F, 1.4F, 1.0F});
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(block, "alpha", new float[]{0.5F, 1.0F, 0.5F});
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet set = new AnimatorSet();
        set.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
        set.setStartDelay(startDelayed);
        set.setDuration(750L);
        blockAnimators.add(set);
        set.start();
    }

    @Override
    public void dismiss() {
        // Any exception from super.dismiss() is swallowed so that animator cleanup and the
        // instance reset below still run.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (AnimatorSet set : blockAnimators) {
            set.cancel();
        }
        blockAnimators.clear();
        // The reference is cleared only when it points to this dialog, so dismissing a separately
        // created LoadingDialog leaves the shared one in place.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 可以设置取消监听
     */
    public Dialog showWithCancelListener(DialogInterface.OnCancelListener listener) {
        // The listener is installed only when the dialog is not already showing, while cancelable
        // is set to true in both cases; the same dialog is returned for chaining.
        try {
            if (!this.isShowing()) {
                setOnCancelListener(listener);
                show();
            }
            this.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * infoText is bound in onCreate during the first show, so it is null until show() has run;
     * setting the text afterwards avoids that.
     */
    public void showWithText(String text) {
        this.show();
        this.infoText.setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A window alpha of 0.5 makes the whole dialog, blocks and text included, half
        // transparent.
        params.alpha = 0.5F;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    @Override
    public void show() {
        // super.show() comes first so that onCreate has bound the block views before they are
        // animated; each call starts three new animator sets.
        super.show();
        animateBlock(leftBlock, 0);
        animateBlock(middleBlock, 250);
        animateBlock(rightBlock, 500);
    }


}
