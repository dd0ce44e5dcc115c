/*
 * Runs the order-confirmation screen: it shows the delivery address and the order preview, lets
 * the user pick another address, and sends the order with a remark. The screen is started either
 * with an order id and count or with a list of checked ids. The presenter it creates calls
 * showPreview, which fills the address views and summary and passes an address id (empty when
 * there is none) back to the presenter's submitOrder. EventBus delivers a newly chosen address, a
 * level used as pay type, and a counter matched against the presenter's order number; registration
 * in createPresenter is paired with unregistration in onDestroy.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMAddressBean;
import com.fenravel.xmhealth.bean.XMPreviewOrderBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMConfirmOrderContract;
import com.fenravel.xmhealth.mvp.presenter.XMConfirmOrderPresenter;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMOrderCommitView;
import com.fenravel.xmhealth.view.XMOrderDetailView;

import app.watch.model.Counter;
import app.watch.model.LevelHolder;
import app.api.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XMConfirmOrderActivity extends XMBaseActivity<XMConfirmOrderContract.Presenter> implements XMConfirmOrderContract.ConfirmOrderView {

    @BindView(R.id.default_address)
    public TextView mDefaultAddress;  //默认地址
    @BindView(R.id.address)
    public TextView mAddress;         //地址
    @BindView(R.id.name)
    public TextView mName;            //姓名
    @BindView(R.id.phone)
    public TextView mPhone;           //手机号码
    @BindView(R.id.address_layout)
    public ConstraintLayout mAddressLayout;
    @BindView(R.id.input_address)
    public FrameLayout mInputAddress;
    @BindView(R.id.order_detail_view)
    public XMOrderDetailView mOrderDetailView;
    @BindView(R.id.remark)
    public XMLimitEditText mRemark;
    @BindView(R.id.order_commit)
    public XMOrderCommitView mOrderCommit;


    /**
     * Puts the source key, order id and count under fixed extra keys, so whatever reads them must
     * use the same key strings.
     */
    public static void launchWithOrder(Context context, String from_key, String orderId, int count) {
        Intent intent = new Intent(context, XMConfirmOrderActivity.class);
        intent.putExtra("extra_from", from_key);
        intent.putExtra("extra_orderid", orderId);
        intent.putExtra("extra_count", count);
        context.startActivity(intent);
    }

    /**
     * Passes a list of checked ids instead of an order id and count, so extra_orderid and
     * extra_count are not set on this path.
     */
    public static void launchWithCheckedList(Context context, String from_key, ArrayList<String> checkedCarIds) {
        Intent intent = new Intent(context, XMConfirmOrderActivity.class);
        intent.putExtra("extra_from", from_key);
        intent.putStringArrayListExtra("checkedList", checkedCarIds);
        context.startActivity(intent);
    }

    @Override
    public XMConfirmOrderContract.Presenter createPresenter() {
        // Registering here must stay paired with the unregister in onDestroy; otherwise the bus
        // keeps a reference to the destroyed activity and keeps calling its handlers.
        EventBus.getDefault().register(this);
        // This uses mOrderCommit, so it relies on the bound views being set before createPresenter
        // is called.
        mOrderCommit.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String orderNo = getPresenter().getOrderNo();
                // TextUtils.isEmpty treats null and "" the same, and either case is reported to
                // the user as an unfinished delivery address.
                if (TextUtils.isEmpty(orderNo)) {
                    ToastUtils.show(XMConfirmOrderActivity.this, "请完善收货地址");
                    return;
                }
                // The remark is sent as typed, which may be an empty string.
                getPresenter().applyCoupon(mRemark.getText().toString());
            }
        });
        return new XMConfirmOrderPresenter(this);
    }

    /**
     * Both the filled address block and the empty placeholder open the same address list, tagged
     * "from_order"; onEvent(XMAddressBean) updates the screen when an address event is posted.
     */
    @OnClick({R.id.address_layout, R.id.input_address})
    public void onViewClicked() {
        XMReceiveAddressListActivity.start(this, "from_order");
    }

    //选择收获地址成功后，更新UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XMAddressBean event) {
        // Same visibility switch as the non-null branch of showPreview: the filled block is shown
        // and the placeholder hidden.
        mAddressLayout.setVisibility(View.VISIBLE);
        mInputAddress.setVisibility(View.GONE);
        mAddress.setText(event.getAddress());
        mName.setText((event.getConsignee()));
        mPhone.setText((event.getMobile()));
        //默认地址
        mDefaultAddress.setVisibility(event.getDefaultAddress() == 1 ? View.VISIBLE : View.GONE);
        // The numeric id is turned into text by concatenation, e.g. id 42 becomes "42", and the
        // order is submitted again against the new address.
        getPresenter().submitOrder(event.getId() + "");
    }

    @Override
    public void showPreview(XMPreviewOrderBean data) {
        // Whether or not an address is present, each preview ends in one submitOrder call; with no
        // address the id is the empty string.
        XMPreviewOrderBean.AddressBean address = data.getAddress();
        if (address == null) {
            mAddressLayout.setVisibility(View.GONE);
            mInputAddress.setVisibility(View.VISIBLE);
            getPresenter().submitOrder("");
        } else {                                         //地址
            mAddressLayout.setVisibility(View.VISIBLE);
            mInputAddress.setVisibility(View.GONE);
            //默认地址
            if (address.getDefaultAddress() == 1) {
                mDefaultAddress.setVisibility(View.VISIBLE);
            } else {
                mDefaultAddress.setVisibility(View.GONE);
            }
            //地址
            mAddress.setText(address.getAddress());
            //姓名
            mName.setText((address.getConsignee()));
            //手机号码
            mPhone.setText(address.getMobile());
            getPresenter().submitOrder(address.getId() + "");
        }
        //订单详情
        mOrderDetailView.setData(data);
        //商品总价
        mOrderCommit.setData(data.getTotalPrice());
    }

    /**
     * The event's level is passed straight through as the pay type selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LevelHolder event){
        getPresenter().selectPayType(event.getLevel());
    }

    /**
     * The counter is compared with the order number as text: order number "1001" and value 1001
     * match, which selects pay type 0; an empty order number returns before any comparison.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Counter event) {
        String orderno =  getPresenter().getOrderNo();
        if (TextUtils.isEmpty(orderno)){
            return;
        }
        if (orderno.equals(""+event.getValue())){
            getPresenter().selectPayType(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_confirm_order;
    }

    /**
     * Unregistering here ends the EventBus registration that createPresenter started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
