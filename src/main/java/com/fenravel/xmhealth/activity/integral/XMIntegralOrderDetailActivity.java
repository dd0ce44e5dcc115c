/*
 * Shows one points-mall order fetched by its id and lets the user confirm receipt. createPresenter
 * reads the id from the intent and requests the order. Each successful response is stored in
 * orderDetail and drawn by showOrderDetail. Confirming receipt posts to the receipt endpoint, then
 * marks the stored order as status 2 locally, redraws, and posts an OrderReceivedEvent on
 * EventBus.
 */
package com.fenravel.xmhealth.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMIntegralOrderDetailBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.XMIntegralOrderInfoView;

import com.fenravel.xmhealth.event.OrderReceivedEvent;
import app.api.ToastUtils;
import app.util.UrlUtil;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import app.api.OnError;
import rxhttp.RxHttp;

public class XMIntegralOrderDetailActivity extends XMBaseActivity {

    @BindView(R.id.order_status)
    public TextView orderStatus;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.type_to_accept)
    public ConstraintLayout typeToAccept;
    @BindView(R.id.goods_pic)
    public ImageView goodsPic;
    @BindView(R.id.goods_name)
    public TextView goodsName;
    @BindView(R.id.goods_price)
    public TextView goodsPrice;
    @BindView(R.id.order_info_view)
    public XMIntegralOrderInfoView orderInfoView;
    /**
     * Order id from the intent extra, 0 when the extra is missing. It is appended to both request
     * paths.
     */
    public int orderId;
    public XMIntegralOrderDetailBean orderDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_integral_order_detail;
    }


    public static void start(Context context, int orderId){
        Intent intent = new Intent(context, XMIntegralOrderDetailActivity.class);
        intent.putExtra("extra_orderid", orderId);
        context.startActivity(intent);
    }
    @Override
    public XMBasePresenter createPresenter() {
        // The key must match the one start writes.
        orderId = getIntent().getIntExtra("extra_orderid", 0);
        loadOrderDetail();
        return super.createPresenter();
    }

    private void receiveGoods(){
        RxHttp.postJson("/demo/app/integral/receipt/" + orderId)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    ToastUtils.show(XMIntegralOrderDetailActivity.this, "收货成功");
                    // The local copy is set to status 2 instead of being refetched, so the screen
                    // switches to the completed state right away.
                    orderDetail.setOrderStatus(2);
                    showOrderDetail();
                    // Posted after the redraw, for any subscriber to this event type.
                    EventBus.getDefault().post(new OrderReceivedEvent());
                }, (OnError) error -> error.show(this));
    }

    private void loadOrderDetail(){
        RxHttp.postJson("/demo/app/integral/order/info/" + orderId)
                .asResponse(XMIntegralOrderDetailBean.class)
                .to(RxLife.toMain(this))
                .subscribe(orderDetailBean -> {
                    orderDetail = orderDetailBean;
                    showOrderDetail();
                }, (OnError) error -> error.show(this));
    }

    private void showOrderDetail(){
        // Nothing is drawn until the first response arrives.
        if (orderDetail==null){
            return;
        }
        // Statuses 0 to 3 set the label, the confirm block's visibility and the info view's flag.
        // The flag is true for 0 and 3 and false for 1 and 2, and the confirm block shows only for
        // 1. Any other value leaves those three as they were but still fills the fields below.
        int status = orderDetail.getOrderStatus();
        if (status==0){
            orderStatus.setText("待发货");
            typeToAccept.setVisibility(View.GONE);
            orderInfoView.showOrderDetail(orderDetail, true);
        }else if (status==1){
            orderStatus.setText("待收货");
            typeToAccept.setVisibility(View.VISIBLE);
            orderInfoView.showOrderDetail(orderDetail, false);
        }else if (status==2){
            orderStatus.setText("已完成");
            typeToAccept.setVisibility(View.GONE);
            orderInfoView.showOrderDetail(orderDetail, false);
        }else if (status==3){
            orderStatus.setText("已关闭");
            typeToAccept.setVisibility(View.GONE);
            orderInfoView.showOrderDetail(orderDetail, true);
        }

        address.setText(orderDetail.getAddress());
        name.setText(orderDetail.getName());
        phone.setText(orderDetail.getMobile());
        Glide.with(this).load(UrlUtil.resolveUrl(orderDetail.getGoodsIcon())).into(goodsPic);
        goodsName.setText(orderDetail.getGoodsName());
        // Appending an empty string turns the value into a String, so setText shows it as text.
        goodsPrice.setText(orderDetail.getIntegral() + "");
    }
    @OnClick(R.id.confirm_receive)
    public void onViewClicked() {
        receiveGoods();
    }
}
