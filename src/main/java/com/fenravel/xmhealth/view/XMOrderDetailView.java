/*
 * FrameLayout listing an order's goods in a vertical RecyclerView with the freight and total price
 * below it. initView inflates and binds, then creates the item adapter; either setData overload
 * replaces the goods list and both price texts, taking its data from a preview order or from an
 * order record.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMOrderItemAdapter;
import com.fenravel.xmhealth.bean.XMOrderListBean;
import com.fenravel.xmhealth.bean.XMPreviewOrderBean;

public class XMOrderDetailView extends FrameLayout {
    @BindView(R.id.goods_list)
    public RecyclerView mGoodsList;
    @BindView(R.id.goods_price)
    public TextView mGoodsPrice;
    @BindView(R.id.goods_total_price)
    public TextView mGoodsTotalPrice;

    public XMOrderItemAdapter adapter;
    public Context context;

    public XMOrderDetailView(@NonNull Context context) {
        this(context, null);
    }

    public XMOrderDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMOrderDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_order_detail, this);
        ButterKnife.bind(this);

        adapter = new XMOrderItemAdapter();
        // mGoodsList must already be bound here, which the preceding ButterKnife.bind ensures.
        adapter.bindToRecyclerView(mGoodsList);
        // Vertical list, one row per goods item.
        mGoodsList.setLayoutManager(new LinearLayoutManager(context));
        mGoodsList.setAdapter(adapter);
    }

    public void setData(XMPreviewOrderBean bean) {
        // The preview order supplies getTotalPrice for the total, while the record overload below
        // uses getOrderPrice; both put the freight into mGoodsPrice.
        adapter.setNewData(bean.getGoodList());
        mGoodsPrice.setText(bean.getFreightPrice() + "");
        mGoodsTotalPrice.setText(bean.getTotalPrice() + "");
    }

    public void setData(XMOrderListBean.RecordsBean bean) {
        adapter.setNewData(bean.getGoodList());
        mGoodsPrice.setText(bean.getFreightPrice() + "");
        mGoodsTotalPrice.setText(bean.getOrderPrice() + "");
    }
}
