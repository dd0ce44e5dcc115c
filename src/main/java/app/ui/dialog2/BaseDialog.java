/*
 * Base for app dialogs: a subclass's constructor inflates the layout, lets the subclass bind
 * views, builds a SafeDialog with the given or default style, applies cancel, dismiss and
 * animation settings, and lets the subclass adjust window parameters. After that, showDialog and
 * dismissDialog toggle the dialog, and release dismisses it and drops every reference, which turns
 * all later calls into no-ops.
 */
package app.ui.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import com.fenravel.xmhealth.R;

import app.util.ScreenUtils;

public abstract class BaseDialog {

    /**
     * A style argument of -1 selects the shared common dialog style.
     */
    public final int defaultStyle = -1;

    public Context context;

    public SafeDialog dialog;

    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Field initializers run before the constructor body, so the dialog is created with true
     * unless setCancelable changes it later.
     */
    public boolean cancelable = true;

    public BaseDialog(Context context, @LayoutRes int layoutId) {
        initDialog(context, layoutId, defaultStyle);
    }

    public BaseDialog(Context context, @LayoutRes int layoutId, @StyleRes int style) {
        initDialog(context, layoutId, style);
    }
    /**
     * Order matters: bindView runs before the dialog exists, so a subclass must not touch dialog
     * there, and since this runs inside the superclass constructor, subclass fields are not yet
     * initialized.
     */
    private void initDialog(Context context, @LayoutRes int layoutId, @StyleRes int style) {
        this.context = context;
        // Must come before setOnDismissListener further down; otherwise a null listener would be
        // registered.
        setupDismissListener();
        View root = LayoutInflater.from(this.context).inflate(layoutId, null);
        bindView(root);
        if (style == defaultStyle) {
            this.dialog = new SafeDialog(this.context, R.style.commonDialog);
        }
        else {
            this.dialog = new SafeDialog(this.context, style);
        }
        this.dialog.setContentView(root);
        // Both back-press and outside-touch cancelling follow the same flag.
        this.dialog.setCancelable(cancelable);
        this.dialog.setCanceledOnTouchOutside(cancelable);
        this.dialog.setOnDismissListener(dismissListener);
        // A return of -1 from getWindowAnimationRes means no animation; otherwise the resource is
        // set on the dialog's window.
        if (getWindowAnimationRes() != -1) {
            this.dialog.getWindow().setWindowAnimations(getWindowAnimationRes());
        }
        // By now the dialog exists, so the subclass receives the window's live attributes rather
        // than a fresh object.
        applyLayoutParams(getWindowParams());
    }

    private void setupDismissListener() {
        this.dismissListener = new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                BaseDialog.this.onDismissed();
            }
        };
    }

    /**
     * Dismisses first, then clears references; afterwards show, dismiss and setCancelable do
     * nothing.
     */
    public void release() {
        dismissDialog();
        this.dialog = null;
        this.dismissListener = null;
        this.context = null;
    }

    /**
     * Hook that the dismiss listener calls each time the dialog closes.
     */
    public void onDismissed() {}

    public abstract void bindView(View view);

    public abstract void applyLayoutParams(WindowManager.LayoutParams params);

    @StyleRes
    public int getWindowAnimationRes() {
        return -1;
    }

    public void setWindowParams(WindowManager.LayoutParams params) {
        if (this.dialog != null) {
            this.dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * Takes 3.2 quarters, that is 80 percent, of the screen width: a width of 1080 gives 864.
     */
    public int getDialogWidth() {
        return (int) (ScreenUtils.getScreenWidth(this.context) / 4 * 3.2);
    }

    /**
     * Falls back to new default parameters once the dialog has been released.
     */
    public WindowManager.LayoutParams getWindowParams() {
        if (this.dialog != null) {
            return this.dialog.getWindow().getAttributes();
        }
        return new WindowManager.LayoutParams();
    }

    public void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public void showDialog() {
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    /**
     * The flag is only stored while the dialog exists, so a call after release leaves cancelable
     * unchanged.
     */
    public void setCancelable(boolean cancelable) {
        if (this.dialog != null) {
            this.cancelable = cancelable;
            this.dialog.setCancelable(cancelable);
            this.dialog.setCanceledOnTouchOutside(cancelable);
        }
    }
}
