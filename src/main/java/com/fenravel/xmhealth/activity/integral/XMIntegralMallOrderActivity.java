/*
 * Runs the points exchange checkout for one goods id. It fetches a pre-order for the goods and a
 * shipping address, shows the address and order summary, and submits the exchange when the commit
 * view is tapped. createPresenter reads the goods id, registers with EventBus, wires the commit
 * listener and sends the first pre-order request; onDestroy unregisters. Any of the three address
 * events reloads the pre-order with the new address id, and showPreOrder redraws from the preOrder
 * field that each response replaces. exchangeGoods reads that same field, so it does nothing until
 * a pre-order has arrived, and it asks for an address if the pre-order has none.
 */
package com.fenravel.xmhealth.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.XMReceiveAddressListActivity;
import com.fenravel.xmhealth.bean.XMAddressBean;
import com.fenravel.xmhealth.bean.XMIntegralPreOrderBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.XMIntegralOrderCommitView;
import com.fenravel.xmhealth.view.XMIntegralOrderDetailView;

import com.fenravel.xmhealth.activity.integral.ContinueExchangeListener;
import com.fenravel.xmhealth.activity.integral.KnowExchangeListener;
import com.fenravel.xmhealth.event.AddressChangedEvent;
import com.fenravel.xmhealth.event.AddressSelectedEvent;
import app.api.ToastUtils;
import app.ui.dialog.MessageDialog;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.api.OnError;
import rxhttp.RxHttp;

public class XMIntegralMallOrderActivity extends XMBaseActivity {


    /**
     * Intent key shared by start and createPresenter for the goods id.
     */
    public static final String EXTRA_GOOD_ID = "extra_good_id";
    @BindView(R.id.default_address)
    public TextView defaultAddress;
    @BindView(R.id.address)
    public TextView mAddress;
    @BindView(R.id.name)
    public TextView mName;
    @BindView(R.id.phone)
    public TextView mPhone;
    @BindView(R.id.arrow)
    public ImageView arrow;
    @BindView(R.id.address_layout)
    public ConstraintLayout addressLayout;
    @BindView(R.id.input_address)
    public FrameLayout inputAddress;
    @BindView(R.id.order_detail_view)
    public XMIntegralOrderDetailView orderDetailView;
    @BindView(R.id.order_commit)
    public XMIntegralOrderCommitView orderCommit;

    public int goodsId;
    /**
     * The latest pre-order response. It is null until the first request succeeds and is replaced
     * on each reload.
     */
    public XMIntegralPreOrderBean preOrder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intrgral_mall_order;
    }

    public static void start(Context context, int goodsId){
        Intent intent = new Intent(context, XMIntegralMallOrderActivity.class);
        intent.putExtra(EXTRA_GOOD_ID, goodsId);
        context.startActivity(intent);
    }
    @Override
    public XMBasePresenter createPresenter() {
        // The matching EventBus.getDefault().unregister(this) call is in onDestroy. Keep the two together.
        EventBus.getDefault().register(this);
        // A missing extra yields 0, which is then sent as goodsId.
        goodsId = getIntent().getIntExtra(EXTRA_GOOD_ID, 0);
        orderCommit.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitOrder(XMIntegralMallOrderActivity.this);
            }
        });
        // The first request sends addressId 0. Later requests use the id carried by an address
        // event.
        loadPreOrder(0);
        return super.createPresenter();
    }

    private void loadPreOrder(int addressId){
        RxHttp.postJson("/demo/app/integral/order/pre")
                .add("addressId", addressId)
                .add("goodsId", goodsId)
                .asResponse(XMIntegralPreOrderBean.class)
                .to(RxLife.toMain(this))
                .subscribe(xmIntegralPreOrderBean -> {
                    // The response is stored before showPreOrder runs, because showPreOrder and
                    // exchangeGoods both read this field.
                    preOrder = xmIntegralPreOrderBean;
                    showPreOrder();
                }, (OnError) error -> error.show(this));
    }

    private void exchangeGoods(){
        // Returns silently when no pre-order has loaded yet, for example on a tap before the first
        // response arrives or after it failed.
        if (preOrder == null){
            return;
        }
        if (preOrder.getAddress() == null){
            ToastUtils.show(this, "请填写收货人地址");
            return;
        }
        // The address sent is the one from the latest pre-order, which is the address the screen
        // currently shows.
        RxHttp.postJson("/demo/app/integral/cash")
                .add("goodsId", goodsId)
                .add("addressId", preOrder.getAddress().getId())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    MessageDialog dialog = new MessageDialog(XMIntegralMallOrderActivity.this);
                    dialog.setButtonsVisibility(0);
                    dialog.setTitleVisibility(0);
                    dialog.setCancelable(false);
                    dialog.setTitleText("恭喜您，兑换成功！");
                    dialog.setConfirmTextColor(0xFFFF8162);
                    dialog.setCancelTextColor(0xFF999999);
                    // Both button listeners receive this activity; what each button does is
                    // decided inside those listener classes.
                    dialog.showFullDialog("继续兑换", "知道了", "兑换成功，请注意快递查收",new ContinueExchangeListener(XMIntegralMallOrderActivity.this),new KnowExchangeListener(XMIntegralMallOrderActivity.this));
                }, (OnError) error -> error.show(this));
    }

    private void showPreOrder(){
        if (preOrder==null){
            return;
        }
        XMIntegralPreOrderBean.AddressBean addressBean = preOrder.getAddress();
        // With no address, the address block is hidden and the input prompt is shown instead.
        // Tapping either one opens the address list.
        if (addressBean==null){
            addressLayout.setVisibility(View.GONE);
            inputAddress.setVisibility(View.VISIBLE);
        }else{
            addressLayout.setVisibility(View.VISIBLE);
            inputAddress.setVisibility(View.GONE);
            // The default badge shows only when the flag equals 1; any other value hides it.
            if (addressBean.getDefaultAddress()==1){
                defaultAddress.setVisibility(View.VISIBLE);
            }else {
                defaultAddress.setVisibility(View.GONE);
            }
            mAddress.setText(addressBean.getAddress());
            mName.setText(addressBean.getConsignee());
            mPhone.setText(addressBean.getMobile());
        }
        orderDetailView.setData(preOrder);
        // The commit view is given only the goods' integral value.
        orderCommit.setData(preOrder.getGoods().getIntegral());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * All three subscribers run on the main thread and differ only in event type. Each one reloads
     * the pre-order so the address and summary follow the new id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XMAddressBean addressBean){
        loadPreOrder(addressBean.getId());
    }

    @OnClick({R.id.address_layout, R.id.input_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_layout:
            case R.id.input_address:
                // Both address views open the same address list. This screen picks up a new
                // address only through the EventBus handlers.
                XMReceiveAddressListActivity.start(this, "from_order");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressChangedEvent addressBean){
        loadPreOrder(addressBean.getAddressId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressSelectedEvent addressBean){
        loadPreOrder(addressBean.getAddressId());
    }
    /**
     * Static entry used by the commit listener; it runs exchangeGoods on the given activity.
     */
    public static void commitOrder(XMIntegralMallOrderActivity activity){
        activity.exchangeGoods();
    }
}
