/*
 * Shows a modal dialog for giving points to someone: it displays their name and remaining points
 * and takes an amount in an edit field. The constructor inflates the layout and binds the views,
 * so they exist before open() fills them in. open() then stores the listener and shows the dialog.
 * A confirm tap passes the typed text to that listener and dismisses; a cancel tap only dismisses.
 */
package com.fenravel.xmhealth.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMCircleImageView;
import com.fenravel.xmhealth.view.XMLimitEditText;

public class XMIntegralGiveDialog extends Dialog {
    public Context context;
    /**
     * Replaced on every open() call, so the most recent caller receives the confirm result.
     */
    public OnConfirmListener confirmListener;
    @BindView(R.id.iv_head)
    public XMCircleImageView mHead;
    @BindView(R.id.tv_name)
    public TextView mName;
    @BindView(R.id.tv_left_integral)
    public TextView mLeftIntegral;
    @BindView(R.id.et_integral_give)
    public XMLimitEditText mtIntegralGive;
    @BindView(R.id.dialog_confirm)
    public TextView mConfirm;
    @BindView(R.id.dialog_cancel)
    public TextView mCancel;

    public XMIntegralGiveDialog(@NonNull Context context) {
        super(context, R.style.XMBaseDialogTheme);
        this.context = context;
        // Taps outside the dialog are ignored, but the back key still cancels it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // Binding must happen here, because open() writes to mName and mLeftIntegral right away.
        initViews();
        setupListeners();
    }

    private void loadHead(String avatarUrl) {

    }

    private void updateLeftIntegral(String integral) {
        // The integral string is passed as the format argument of the left_integral resource.
        mLeftIntegral.setText(context.getString(R.string.left_integral,integral));
    }

    private void updateName(String name) {
        mName.setText(name);
    }

    private void setupListeners() {
    }

    public void open(String url,String name,String integral,OnConfirmListener confirmListener) {
        loadHead(url);
        updateName(name);
        updateLeftIntegral(integral);
        this.confirmListener = confirmListener;
        show();
    }
    private void initViews() {
        setContentView(R.layout.dialog_integral_give);
        ButterKnife.bind(this);
    }

    public interface OnConfirmListener {
        void onConfirm(String s);
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.dialog_confirm:
                   // Without a listener, a confirm tap does nothing and the dialog stays open.
                   if (confirmListener!=null){
                       // The raw text goes to the listener unparsed; it can be empty or
                       // non-numeric.
                       confirmListener.onConfirm(mtIntegralGive.getText().toString());
                       dismiss();
                   }
                break;
        }
    }
}
