/*
 * Runs the payment screen for an order: it offers WeChat Pay and Alipay choices, sends the chosen
 * type to the presenter when the pay button is tapped, and shows the order price along with a
 * 15-minute countdown. Three static starters open it with either a cart, a single good, or a price
 * and order id as intent extras. The price is displayed, and the countdown started, only when the
 * presenter calls showOrderInfo. Once the timer ends, the timeout flag blocks further pay taps.
 * Leaving the screen always passes through a confirmation dialog.
 */
package com.fenravel.xmhealth.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMOrderBean;
import com.fenravel.xmhealth.model.CartModel;
import com.fenravel.xmhealth.model.GoodModel;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMPayContract;
import com.fenravel.xmhealth.mvp.presenter.XMPayPresenter;
import com.fenravel.xmhealth.social.pay.XMPay;
import com.fenravel.xmhealth.view.XMPayClientTypeView;

import app.user.model.UserProfile;
import app.util.TimerUtils;
import app.api.ToastUtils;
import app.ui.dialog.MessageDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class XMPayActivity extends XMBaseActivity<XMPayContract.Presenter> implements XMPayContract.PayView{
    public static final String TAG = "XMPayActivity";

    @BindView(R.id.pay_view)
    public XMPayClientTypeView mPayView;
    @BindView(R.id.pay)
    public Button mPay;
    @BindView(R.id.price)
    public TextView mTotalPrice;
    @BindView(R.id.order_time)
    public TextView mLeftTime;

    /**
     * Holds the code of the selected pay type ("wx" or "zfb"), and is only ever set by the pay
     * view's selection listener.
     */
    public String payType;
    /**
     * Kept so that onComplete and onDestroy can stop the timer; it is null before the timer
     * subscribes and after it completes.
     */
    public Disposable countdownDisposable;
    public boolean timeout;

    public static void startWithCart(Context context, CartModel cartModel) {
        Intent i = new Intent(context, XMPayActivity.class);
        i.putExtra("extra_cartmodel", cartModel);
        context.startActivity(i);
    }

    public static void startWithGood(Context context, GoodModel goodModel) {
        Intent i = new Intent(context, XMPayActivity.class);
        i.putExtra("extra_goodmodel", goodModel);
        context.startActivity(i);
    }

    public static void startWithPrice(Context context, String price, String orderId){
        Intent i = new Intent(context, XMPayActivity.class);
        i.putExtra("extra_price", price);
        i.putExtra("extra_orderid", orderId);
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_pay;
    }

    @Override
    public XMPayContract.Presenter createPresenter() {
        // Each UserProfile is reused as a pay option: name holds the label, address an icon name,
        // and email the code that is handed back on selection.
        List<UserProfile> payTypes = new ArrayList<>();
        UserProfile wxPayType = new UserProfile();
        wxPayType.setName("微信支付");
        wxPayType.setAddress("ic_wechat_pay");
        wxPayType.setEmail("wx");
        payTypes.add(wxPayType);
        UserProfile zfbPayType = new UserProfile();
        zfbPayType.setName("支付宝支付");
        zfbPayType.setAddress("ic_ali_pay");
        zfbPayType.setEmail("zfb");
        payTypes.add(zfbPayType);
        // The presenter is created here because the bound pay view must already exist; "wx" is the
        // code of the option that starts out selected.
        mPayView.setPayTypes(payTypes, null, "wx",
                new XMPayClientTypeView.OnPayTypeSelectedListener() {
                    @Override
                    public void onPayTypeSelected(String payType) {
                        XMPayActivity.this.payType = payType;
                    }
                });
        return new XMPayPresenter(this);
    }

    @OnClick(R.id.pay)
    public void onViewClicked() {
        // After the 900-second window has passed, taps only show a toast and nothing reaches the
        // presenter.
        if (timeout){
            ToastUtils.show(this, "支付超时");
            return;
        }
        getPresenter().setPayPassword(payType);
    }

    @Override
    public void showPayResult(String payType, String payInfo) {
        mTotalPrice.setText(payType);
    }

    @Override
    public void showOrderInfo(XMOrderBean order) {
        mTotalPrice.setText(order.getOrderPrice() + "");
        startCountdown();
    }

    // Counts down 900 seconds (15 minutes) for the payment, then marks it as timed out
    private void startCountdown(){
        TimerUtils.countdownSeconds(900, new TimerUtils.TickListener() {
            @Override
            public void onComplete() {
                timeout = true;
                // This relies on onSubscribe having stored the disposable. Clearing the reference
                // afterwards drops the finished timer.
                countdownDisposable.dispose();
                countdownDisposable = null;
            }

            @SuppressLint({"DefaultLocale", "StringFormatMatches"})
            @Override
            public void onTick(long seconds) {
                // Splits the remaining seconds into minutes and seconds, so 125 becomes "02:05".
                String leftTime = String.format("%02d:%02d", seconds / 60, seconds % 60);
                mLeftTime.setText(getString(R.string.left_time, leftTime));
            }

            @Override
            public void onSubscribe(Disposable d) {
                countdownDisposable = d;
            }
        });
    }

    @Override
    public void onBackButtonClick(View buttonView) {
        showExitDialog();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public void showExitDialog() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setButtonsVisibility(View.VISIBLE);
        dialog.showConfirm("支付尚未完成，您确定要离开吗?", new MessageDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // With a pay type of 0 the user is sent to the order details, passing origin
                // "from_pay_before", code 101 and the order number. This branch does not finish
                // this activity; any other pay type simply closes the screen.
                if (getPresenter().getPayType() == 0){
                    XMOrderDetailActivity.start(XMPayActivity.this, "from_pay_before", 101,
                            getPresenter().getOrderNo());
                }else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared XMPay instance and stops a countdown that is still running, so no
        // tick can update views after the screen is gone.
        XMPay.getInstance().release();
        if (countdownDisposable != null) countdownDisposable.dispose();
    }
}
