/*
 * Order information panel for a points order. It inflates layout_integral_order_info and binds its
 * rows; showOrderDetail then fills the order number, time and shipping fields, toggles the
 * shipping rows and wires the copy and call buttons. The copy buttons go through copyToClipboard
 * followed by a toast, and the call button goes through dialPhone.
 */
package com.fenravel.xmhealth.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMIntegralOrderDetailBean;

import app.api.ToastUtils;

public class XMIntegralOrderInfoView extends FrameLayout {
    public Context context;
    @BindView(R.id.copy)
    public TextView copy;
    @BindView(R.id.order_no)
    public TextView orderNo;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.express_company)
    public TextView expressCompany;
    @BindView(R.id.cl_express_company)
    public ConstraintLayout clExpressCompany;
    @BindView(R.id.copy1)
    public TextView copy1;
    @BindView(R.id.express_no)
    public TextView expressNo;
    @BindView(R.id.cl_express_no)
    public ConstraintLayout clExpressNo;
    @BindView(R.id.contact_customer)
    public TextView contactCustomer;

    public XMIntegralOrderInfoView(@NonNull Context context) {
        this(context, null);
    }

    public XMIntegralOrderInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMIntegralOrderInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_integral_order_info, this);
        ButterKnife.bind(this);
    }

    public void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does not
        // place the call itself.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    public void copyToClipboard(Context context, String text) {
        // Uses the context argument rather than the field, so any context that can supply the
        // clipboard service works.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, text);
        // Set it as primary clip data to copy text to system clipboard
        clipboardManager.setPrimaryClip(mClipData);
    }

    public void showOrderDetail(XMIntegralOrderDetailBean orderDetail, boolean isForm) {
        // isForm true hides the shipping company and number rows, and false shows them; the
        // shipping texts are set either way.
        if (isForm) {
            clExpressCompany.setVisibility(GONE);
            clExpressNo.setVisibility(GONE);
        } else {
            clExpressCompany.setVisibility(VISIBLE);
            clExpressNo.setVisibility(VISIBLE);
        }
        orderNo.setText(orderDetail.getOrderNo());
        time.setText(orderDetail.getCreateTime());
        expressCompany.setText(orderDetail.getShipCompany());
        expressNo.setText(orderDetail.getShipNo());
        // Listeners are replaced on each call rather than added. They read the TextViews at click
        // time, so after a second showOrderDetail they copy the newer order's values.
        copy1.setOnClickListener(v -> {
            copyToClipboard(context, expressNo.getText().toString());
            ToastUtils.show(context, "已复制运单号到粘贴板");
        });
        copy.setOnClickListener(v -> {
            copyToClipboard(context, orderNo.getText().toString());
            ToastUtils.show(context, "已复制订单号到粘贴板");
        });
        // Dials a fixed service number written into this listener, not a value taken from
        // orderDetail.
        contactCustomer.setOnClickListener(v -> dialPhone("400-000-0000"));
    }


}
