/*
 * Shows a dialog with update text and two image buttons. The constructor inflates the layout and
 * binds the views with ButterKnife; showUpdate stores the listener, sets the text and shows the
 * dialog. Cancel dismisses it, while the update button only hands the dialog to the listener, so
 * the listener has to dismiss it.
 */
package com.fenravel.xmhealth.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;

public class XMUpdateDialog extends Dialog {
    public Context context;

    @BindView(R.id.update_content)
    public TextView updateContent;
    @BindView(R.id.go_update)
    public ImageView goUpdate;
    @BindView(R.id.cancel)
    public ImageView cancel;
    @BindView(R.id.background)
    public ImageView background;

    public OnUpdateClickListener listener;

    public XMUpdateDialog(@NonNull Context context) {
        super(context, R.style.XMBaseDialogTheme);
        this.context = context;
        setCanceledOnTouchOutside(false);//点击外部不可Dismiss
        // The back key can still cancel the dialog even though touches outside it cannot.
        setCancelable(true);

        initViews();
        setup();
    }

    private void setContent(String content) {
        updateContent.setText(content);
    }

    private void initViews() {
        setContentView(R.layout.dialog_update);
        // Binding must follow setContentView, because the views are looked up in the dialog
        // window; updateContent is null until this runs.
        ButterKnife.bind(this);

    }

    private void setup() {
    }

    public void showUpdate(String content, OnUpdateClickListener listener) {
        this.listener = listener;
        setContent(content);
        show();
    }

    @OnClick({R.id.cancel,R.id.go_update})
    public void onViewClicked(View v) {
        int i = v.getId();
        if (i == R.id.cancel) {
            dismiss();
        }else if (i == R.id.go_update) {
            // With no listener, tapping update does nothing and the dialog stays open.
            if (listener!=null){
                listener.onUpdateClick(this);
            }
        }
    }

    public interface OnUpdateClickListener{
        void onUpdateClick(XMUpdateDialog dialog);
    }
}
