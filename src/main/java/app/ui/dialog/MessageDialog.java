/*
 * A message dialog with a confirm button and an optional title, description and cancel button. The
 * constructor inflates the layout, binds the views and hides every optional view, leaving only the
 * message and confirm button visible. The setters change texts, colours and visibility.
 * showFullDialog, and its shorthand wrappers, fills in the message and button labels, installs the
 * click handlers and shows the dialog. Because setLayout runs before bindViews, a subclass that
 * overrides setLayout must keep the same view ids, or findViewById returns null for those fields.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.R;

public class MessageDialog extends Dialog {
    public View buttonDivider, titleDivider;
    public TextView cancelView;
    public TextView describeView;
    public TextView messageView, titleView;
    public TextView confirmView;
    /**
     * When false, a confirm tap runs the callback but leaves the dialog open.
     */
    public boolean dismissOnConfirm = true;


    public MessageDialog(Context context) {
        super(context, R.style.XMBaseDialogTheme);

        // Taps outside the dialog are ignored, but the back key still cancels it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setLayout();
        bindViews();
        hideOptionalViews();
    }


    /**
     * The cancel button stays hidden even after showConfirm or showFullDialog sets its label; it
     * appears only after setButtonsVisibility(View.VISIBLE).
     */
    private void hideOptionalViews() {
        titleView.setVisibility(View.GONE);
        titleDivider.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);
        describeView.setVisibility(View.GONE);
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }

    /**
     * The size is in sp, the unit TextView uses for setTextSize(float).
     */
    public void setCancelTextSize(float size) {
        cancelView.setTextSize(size);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public View getButtonDivider() {
        return buttonDivider;
    }

    /**
     * Any value other than VISIBLE, including INVISIBLE, becomes GONE, and the button divider
     * always follows the cancel button.
     */
    public void setButtonsVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            cancelView.setVisibility(visibility);
            buttonDivider.setVisibility(visibility);
        } else {
            cancelView.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        }
    }

    public void setDescribeText(String text) {
        describeView.setText(text);
    }

    public void setDescribeVisibility(int visibility) {
        describeView.setVisibility(visibility);
    }

    /**
     * Called from the constructor before bindViews, so an override must inflate a layout that
     * provides every id bindViews looks up.
     */
    public void setLayout(){
        setContentView(R.layout.dialog_msg);
    }

    public void setDismissOnConfirm(boolean dismissOnConfirm) {
        this.dismissOnConfirm = dismissOnConfirm;
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void setMessageText(String text) {
        messageView.setText(text);
    }

    public void setMessageTextColor(int color) {
        messageView.setTextColor(color);
    }

    public void setMessageTextSize(float size) {
        messageView.setTextSize(size);
    }

    public void setMessageSpannable(SpannableString spannable) {
        messageView.setText(spannable);
    }

    /**
     * Appends to the current text; showFullDialog replaces the message with setText, so anything
     * appended earlier is lost when it runs afterwards.
     */
    public void appendMessage(String msg) {
        messageView.append(msg);
    }

    public void appendSpannable(SpannableString span, MovementMethod method) {
        // A movement method such as LinkMovementMethod is needed for clickable spans in the
        // appended text to respond to taps.
        messageView.setHighlightColor(Color.TRANSPARENT); // 防止点击变色
        messageView.append(span);
        messageView.setMovementMethod(method);
    }
    /**
     * Same as appendSpannable, for a SpannableStringBuilder.
     */
    public void appendSpannableBuilder(SpannableStringBuilder span, MovementMethod method) {
        messageView.setHighlightColor(Color.TRANSPARENT); // 防止点击变色
        messageView.append(span);
        messageView.setMovementMethod(method);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setConfirmTextColor(int color) {
        confirmView.setTextColor(color);
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    /**
     * Must run after setLayout, since it looks up ids in the content view that setLayout inflates.
     */
    public void bindViews() {
        titleView = (TextView) findViewById(R.id.title);
        titleDivider = findViewById(R.id.title_divider);
        messageView = (TextView) findViewById(R.id.dialog_msg);
        confirmView = (TextView) findViewById(R.id.dialog_confirm);
        buttonDivider = findViewById(R.id.dialog_button_divider);
        cancelView = (TextView) findViewById(R.id.dialog_cancel);
        describeView = (TextView) findViewById(R.id.describe);
    }

    /**
     * 只显示简单文本
     */
    public void showMessage(String msg) {
        // A null callback means that a confirm tap only dismisses the dialog, and only while
        // dismissOnConfirm is true.
        showConfirm(msg, null);
    }

    /**
     * 取消按钮默认为 "取消"，确认按钮默认为 "确定"
     */
    public void showConfirm(String msg, final ConfirmCallback confirmCallback) {
        showConfirmWithText(msg, "确定", confirmCallback);
    }

    public void showConfirmWithText(String msg, String confirmText, final ConfirmCallback confirmCallback) {
        // Passes no cancel callback, so the cancel button, if made visible, only dismisses the
        // dialog.
        showFullDialog("取消", confirmText, msg, null, confirmCallback);
    }

    /**
     * 自定义对话框，确认和取消
     */
    public void showFullDialog(String cancelText, String confirmText, String msg,
                               final CancelCallback cancelCallback,
                               final ConfirmCallback confirmCallback) {
        // Each call replaces the message and both click listeners. Cancel always dismisses before
        // running its callback, while confirm dismisses only when dismissOnConfirm is set.
        setCancelText(cancelText);
        setConfirmText(confirmText);
        messageView.setText(msg);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnConfirm) {
                    dismiss();
                }
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                }
            }
        });

        show();
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleTextSize(float size) {
        titleView.setTextSize(size);
    }

    public void setTitleTypeface(@Nullable Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    /**
     * Same effect as setCancelTextSize, also in sp.
     */
    public void setCancelSize(float size) {
        cancelView.setTextSize(size);
    }

    public void setTitleDividerVisibility(int visibility) {
        titleDivider.setVisibility(visibility);
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

    public interface CancelCallback {
        void onCancel();
    }
}
