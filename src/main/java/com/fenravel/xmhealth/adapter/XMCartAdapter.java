/*
 * Binds cart entries into item_cart rows, showing name, formatted specs, retail price, picture,
 * checkbox image and a quantity counter. Changes are not applied here: count changes and row taps
 * go to a CartItemListener as positions, and the listener must update the data and refresh the
 * list. With no listener set, every action is ignored.
 */
package com.fenravel.xmhealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMCartBean;
import com.fenravel.xmhealth.view.mall.XMCartCountView;

import app.ble.callback.ValueCallback2;
import app.util.SpecUtils;
import app.api.ToastUtils;
import app.util.UrlUtil;

public class XMCartAdapter extends BaseQuickAdapter<XMCartBean, BaseViewHolder> {

    /**
     * May be null; each callback checks it before use.
     */
    public CartItemListener listener;

    public XMCartAdapter() {
        super(R.layout.item_cart);
    }

    @Override
    public void convert(BaseViewHolder helper, XMCartBean item) {

        ConstraintLayout rootView = helper.getView(R.id.rootView);
        TextView goodsName = helper.getView(R.id.goods_name);
        TextView goodsStandard = helper.getView(R.id.good_specifications);
        TextView goodsPrice = (TextView) helper.getView(R.id.goods_price);
        ImageView goodsPic = helper.getView(R.id.goods_pic);
        ImageView checkBox = helper.getView(R.id.checkbox);
        XMCartCountView countView = helper.getView(R.id.cart_count);

        // Set on every bind so a recycled row does not keep another item's count.
        countView.setCurrentCount(item.getCartNum());
        // The callback's two methods act as step signals: onProgress reports an increase of 1 and
        // onComplete a decrease of 1, and the values the counter passes are not used.
        countView.setOnCountChangedListener(new ValueCallback2() {
            @Override
            public void onProgress(int progress) {
                if (listener != null) {
                    // getLayoutPosition is read when the event fires, so the index still matches
                    // the row after rows shift.
                    listener.onCountIncrease(1, helper.getLayoutPosition());
                }
            }

            @Override
            public void onComplete(int result) {
                if (listener != null) {
                    // A quantity of 1 cannot go lower, so a toast is shown in place of the
                    // listener call. Example: cartNum 2 sends a decrease of 1, while cartNum 1
                    // only shows the message, and only when a listener is set.
                    if (item.getCartNum() > 1) {
                        listener.onCountDecrease(1, helper.getLayoutPosition());
                    } else {
                        ToastUtils.show(mContext, "宝贝数量不能减少了");
                    }
                }
            }
        });
        if (item.isChecked()) {
            checkBox.setImageResource(R.drawable.ic_checkbox_selected);
        } else {
            checkBox.setImageResource(R.drawable.ic_checkbox_default);
        }

        goodsName.setText(item.getGoodName());
        goodsStandard.setText(SpecUtils.formatSpecs(item.getSpecsValue()));
        // Appending an empty string turns the price into its default string form.
        goodsPrice.setText(item.getRetailPrice() + "");
        Glide.with(mContext).load(UrlUtil.resolveUrl(item.getGoodPicUrl())).into(goodsPic);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(helper.getLayoutPosition());
                }
            }
        });

    }

    public interface CartItemListener {

        /**
         * count increase
         *
         * @param increase increase value
         * @param index    item index
         */
        void onCountIncrease(int increase, int index);

        /**
         * count decrease
         *
         * @param decrease decrease value
         * @param index    item index
         */
        void onCountDecrease(int decrease, int index);

        /**
         * item click
         *
         * @param index clicked item index
         */
        void onItemClick(int index);
    }

    public void setListener(CartItemListener listener) {
        this.listener = listener;
    }

}
