/*
 * FrameLayout showing an order's number, creation time, shipping company, tracking number and
 * remark, with taps to copy the order or tracking number and to dial customer service. initView
 * only inflates and binds; showOrderInfo fills the texts from an order record and installs the
 * three click listeners, so no listeners are set on those views until it has been called. Calling
 * it again replaces both the texts and the listeners.
 */
package com.fenravel.xmhealth.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMOrderListBean;

import app.api.ToastUtils;

public class XMOrderInfoView extends FrameLayout {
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
    @BindView(R.id.remark)
    public TextView remark;
    @BindView(R.id.contact_customer)
    public TextView contactCustomer;

    public Context context;

    public XMOrderInfoView(@NonNull Context context) {
        this(context, null);
    }

    public XMOrderInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMOrderInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_order_info, this);
        ButterKnife.bind(this);
    }

    /**
     * 拨打客服
     */
    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed; the tel: prefix makes the URI a phone number.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * Puts content on the system clipboard as plain text with a null label, replacing whatever was
     * there before.
     */
    public void copyText(Context context, String content) {
        //获取剪贴板管理器：
        ClipboardManager clipboardManager = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, content);
        // 将ClipData内容放到系统剪贴板里。
        clipboardManager.setPrimaryClip(mClipData);
    }


    public void showOrderInfo(XMOrderListBean.RecordsBean record, boolean isShow) {
        // true hides both shipping rows with GONE so they take no space, and false shows them; the
        // texts below are set either way.
        if (isShow) {
            clExpressCompany.setVisibility(GONE);
            clExpressNo.setVisibility(GONE);
        } else {
            clExpressCompany.setVisibility(VISIBLE);
            clExpressNo.setVisibility(VISIBLE);
        }

        // Each text comes straight from the record's getters with no formatting.
        orderNo.setText(record.getOrderSn());
        time.setText(record.getCreateTime());
        expressCompany.setText(record.getShipCompanyName());
        expressNo.setText(record.getShipExpressNum());
        remark.setText(record.getOrderMessage());

        copy1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so the copy holds whatever is displayed then,
                // which is the tracking number set above.
                copyText(context, expressNo.getText().toString());
                ToastUtils.show(context, "已复制运单号到粘贴板");
            }
        });

        copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(context, orderNo.getText().toString());
                ToastUtils.show(context, "已复制订单号到粘贴板");
            }
        });

        contactCustomer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fixed number, independent of the record.
                callPhone("400-555-0100");
            }
        });
    }
}
