/*
 * Prepares an order preview for either one product bought directly or a set of cart items, then
 * forwards to payment. restoreState reads from the intent which source applies, and start asks for
 * a preview without an address. submitOrder records the chosen address id, and applyCoupon opens
 * the pay screen with everything collected. selectPayType and applyCoupon both branch on from, so
 * restoreState has to run before them.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.activity.XMPayActivity;
import com.fenravel.xmhealth.bean.XMPreviewOrderBean;
import com.fenravel.xmhealth.model.CartModel;
import com.fenravel.xmhealth.model.GoodModel;
import com.fenravel.xmhealth.mvp.contract.XMConfirmOrderContract;

import com.rxjava.rxlife.RxLife;
import app.mvp.consumers.ConfirmOrderGoodsPreviewConsumer;
import app.mvp.consumers.ConfirmOrderCartPreviewConsumer;
import app.api.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class XMConfirmOrderPresenter extends XMConfirmOrderContract.Presenter {

    /**
     * Cart ids for the cart path; these stay null on the direct purchase path.
     */
    public List<String> cartIdList;
    /**
     * Quantity for a direct purchase, read from extra_count, or 0 when absent.
     */
    public int number;
    public int count;
    /**
     * Holds the product id on the direct path and is sent as productId.
     */
    public String orderId;
    /**
     * Source tag from the intent; any value other than good_detail, null included, selects the
     * cart path.
     */
    public String from;
    /**
     * Set only by submitOrder and returned by getOrderNo.
     */
    public String addressId;
    public XMPreviewOrderBean preview;

    public XMConfirmOrderPresenter(@NonNull XMConfirmOrderContract.ConfirmOrderView view) {
        super(view);
    }

    @Override
    public void start() {
        selectPayType(0);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        from = getActivity().getIntent().getStringExtra("extra_from");
        if ("good_detail".equals(from)) {
            orderId = getActivity().getIntent().getStringExtra("extra_orderid");
            number = getActivity().getIntent().getIntExtra("extra_count", 0);
        } else {
            cartIdList = getActivity().getIntent().getStringArrayListExtra("checkedList");
        }
    }

    @Override
    public String getOrderNo() {
        // Returns the stored address id, which selectPayType compares against.
        return addressId;
    }

    @Override
    public void submitOrder(String addressId) {
        this.addressId = addressId;


    }

    @Override
    public void applyCoupon(String couponCode) {
        if ("good_detail".equals(from)) {
            // The quantity is passed as a string, so 2 becomes "2".
            GoodModel good = new GoodModel(from, addressId, couponCode, number + "", orderId);
            XMPayActivity.startWithGood(getActivity(), good);
        } else {
            CartModel cart = new CartModel(from, addressId, couponCode, cartIdList);
            XMPayActivity.startWithCart(getActivity(), cart);
        }

    }

    @Override
    public void selectPayType(int newAddressId) {
        if ("good_detail".equals(from)) {
            Map<String, Object> body = new HashMap<>();
            body.put("from", from);
            body.put("productId", orderId);
            body.put("number", number);
            // addressId is sent only when it is positive and equals the id stored by submitOrder.
            // For example, after submitOrder("12"), selectPayType(12) includes it, while
            // selectPayType(13) or selectPayType(0) leave it out.
            if (newAddressId > 0 && String.valueOf(newAddressId).equals(getOrderNo())) {
                body.put("addressId", newAddressId);
            }
            // The returned preview goes straight to the view rather than into the preview field.
            RxHttp.postJson("/fenravel/app/shop/order/preview/order").addAll(body)
                    .asResponse(XMPreviewOrderBean.class).to(RxLife.toMain(getActivity())).subscribe(dto -> getView().showPreview(dto), ConfirmOrderGoodsPreviewConsumer.INSTANCE);

        } else {
            // The cart path sends the whole id list in place of a product and quantity.
            Map<String, Object> body = new HashMap<>();
            body.put("from", from);
            body.put("cartIdList", cartIdList);
            if (newAddressId > 0 && String.valueOf(newAddressId).equals(getOrderNo())) {
                body.put("addressId", newAddressId);
            }
            RxHttp.postJson("/fenravel/app/shop/order/preview/order").addAll(body)
                    .asResponse(XMPreviewOrderBean.class).to(RxLife.toMain(getActivity())).subscribe(dto -> getView().showPreview(dto), ConfirmOrderCartPreviewConsumer.INSTANCE);
        }
    }

    public static void handleGoodPreviewError(ApiException error) throws Exception {}

    public static void handleCartPreviewError(ApiException error) throws Exception {}
}
