/*
 * Bottom-sheet dialog for choosing a product variant and quantity. The goods' spec groups are
 * shown through XMSpecAdapter. Each selection change rebuilds the "chosen / not yet chosen" text
 * and updates stock, price and picture, and it posts the same text on EventBus. A variant is
 * resolved by building code/value pairs from each group's checked index and matching them against
 * the goods' product list. That lookup needs every group to have a choice. The buy, cart and
 * confirm buttons share one validation path and report mode, product id and count to
 * OnSpecSelectedListener. setMode picks the visible buttons and shows the dialog.
 */
package com.fenravel.xmhealth.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMSpecAdapter;
import com.fenravel.xmhealth.bean.XMGoodsBean;
import com.fenravel.xmhealth.view.XMGoodsCountView;

import app.watch.model.TextHolder;
import app.util.ScreenUtils;
import app.util.ListUtils;
import app.api.ToastUtils;
import app.util.UrlUtil;
import app.ble.callback.ValueCallback2;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class XMSpecificationDialog extends Dialog {
    @BindView(R.id.goods_pic)
    public ImageView mGoodsPic;
    @BindView(R.id.tv_no)
    public TextView tvNo;
    @BindView(R.id.goods_price)
    public TextView mGoodsPrice;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.buy_count)
    public TextView buyCount;
    @BindView(R.id.stock)
    public TextView mStock;
    @BindView(R.id.choose_already)
    public TextView mChooseAlready;
    @BindView(R.id.product_spec)
    public RecyclerView mProductSpec;
    @BindView(R.id.buy)
    public Button mBuy;
    @BindView(R.id.add_to_cart)
    public Button mCart;
    @BindView(R.id.current_count)
    public XMGoodsCountView mCurrentCount;
    @BindView(R.id.confirm)
    public Button mConfirm;
    @BindView(R.id.close)
    public ImageView close;
    public XMGoodsBean goods;
    /**
     * MODE_BUY shows the buy and cart buttons; every other value shows only confirm. The mode is
     * passed to the listener unchanged.
     */
    public static final int MODE_BUY = 0;
    public static final int MODE_CART = 1;
    public static final int MODE_CONFIRM = 2;
    public int mode;
    public Context context;
    public XMSpecAdapter specAdapter;
    /**
     * Holds the chosen values so far, concatenated in spec-group order without separators. It is
     * replaced on every spec change, even when the selection is incomplete.
     */
    public StringBuilder chosenSpec;
    public OnSpecSelectedListener listener;

    public XMSpecificationDialog(@NonNull Context context, XMGoodsBean goods) {
        super(context, R.style.XMBaseDialogTheme_AlertMenuDialog);
        chosenSpec = new StringBuilder();
        this.context = context;
        this.goods = goods;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_specification);
        ButterKnife.bind(this);
        // Anchored to the bottom at full screen width and 60% of screen height; for example, a
        // 2000 px tall screen gives 1200.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.6F);
        getWindow().setAttributes(layoutParams);
        mProductSpec.setNestedScrollingEnabled(false);
        mProductSpec.setLayoutManager(new LinearLayoutManager(context));
        specAdapter = new XMSpecAdapter();
        specAdapter.bindToRecyclerView(mProductSpec);
        mProductSpec.setAdapter(specAdapter);

        // Nothing is chosen yet, so the prompt lists every group code concatenated; codes "color"
        // and "size" become "colorsize".
        StringBuilder noPart = new StringBuilder();
        for (XMGoodsBean.SpecListBean listBean : goods.getSpecList()) {
            noPart.append(listBean.getCode());
        }
        mChooseAlready.setText(context.getResources().getString(R.string.no_choose,noPart.toString()));

        specAdapter.setNewData(goods.getSpecList());
        Glide.with(context).load(UrlUtil.resolveUrl(goods.getPicUrl())).into(mGoodsPic);
        mGoodsPrice.setText(goods.getRetailPrice() + "");
        mStock.setText(context.getResources().getString(R.string.stock, goods.getStockNum() + ""));
        // The count starts at 1 and is capped by goods-wide stock until a full selection narrows
        // it to one product.
        mCurrentCount.setCurrentCount(1);
        mCurrentCount.setMaxCount(goods.getStockNum());

        specAdapter.setOnSpecChangeListener(new XMSpecAdapter.OnSpecChangeListener() {
            @Override
            public void onSpecChanged(int position, List<XMGoodsBean.SpecListBean> list) {
                // Both strings are rebuilt from scratch. A group with checkedPosition above -1
                // adds its chosen value, and any other group adds its code.
                StringBuilder chosenPart = new StringBuilder();
                StringBuilder noPart = new StringBuilder();
                for (XMGoodsBean.SpecListBean listBean : list) {
                    if (listBean.getCheckedPosition() > -1) {
                        chosenPart.append(listBean.getValue().get(listBean.getCheckedPosition()));
                    } else {
                        noPart.append(listBean.getCode());
                    }
                }
                chosenSpec = chosenPart;
                // An empty noPart means every group has a choice; this also holds when the spec
                // list is empty.
                if (TextUtils.isEmpty(noPart)) {// 规格选择完成
                    mCurrentCount.setCurrentCount(1);// 数量初始化为1
                    // If no product matches the combination, getProductStock returns 0, so the
                    // maximum count becomes 0.
                    mCurrentCount.setMaxCount(getProductStock());// 库存刷新
                    // The text is the chosen values plus the count and the unit "件"; values "red"
                    // and "L" with count 1 give "redL1件".
                    String msg = context.getResources().getString(R.string.choose_already,chosenSpec.toString()+mCurrentCount.getCurrentCount() + "件");
                    mChooseAlready.setText(msg);
                    mStock.setText(context.getResources().getString(R.string.stock, getProductStock() + ""));
                    // Each getSelectedProduct call rebuilds the pairs and searches again. On null
                    // the previous picture and price stay.
                    if (getSelectedProduct() != null) {
                        Glide.with(context).load(UrlUtil.resolveUrl(getSelectedProduct().getPicUrl())).into(mGoodsPic);
                        mGoodsPrice.setText(getSelectedProduct().getRetailPrice() + "");
                    }
                    // The same text goes to EventBus subscribers as a TextHolder, so other screens
                    // can show the current choice.
                    EventBus.getDefault().post(new TextHolder(msg));
                } else {// 规格选择未完成
                    mCurrentCount.setCurrentCount(1);// 数量初始化为1
                    // An incomplete choice falls back to the goods-level stock shown at
                    // construction.
                    mCurrentCount.setMaxCount(goods.getStockNum());// 库存刷新
                    String msg = context.getResources().getString(R.string.no_choose, noPart.toString());
                    mChooseAlready.setText(msg);
                    mStock.setText(context.getResources().getString(R.string.stock, goods.getStockNum() + ""));
                    EventBus.getDefault().post(new TextHolder(msg));
                }
            }
        });

        mCurrentCount.setOnCountChangedListener(new ValueCallback2() {
            @Override
            public void onProgress(int value) {
                // Count changes only rewrite the text once at least one value is chosen. Because
                // of that, a partial selection can still produce a "chosen" message. onComplete
                // below does the same.
                if (!TextUtils.isEmpty(chosenSpec.toString())) {
                    String msg = context.getResources().getString(R.string.choose_already,chosenSpec.toString()+value + "件");
                    mChooseAlready.setText(msg);
                    EventBus.getDefault().post(new TextHolder(msg));
                }
            }

            @Override
            public void onComplete(int value) {
                if (!TextUtils.isEmpty(chosenSpec.toString())) {
                    String msg = context.getResources().getString(R.string.choose_already,chosenSpec.toString()+value + "件");
                    mChooseAlready.setText(msg);
                    EventBus.getDefault().post(new TextHolder(msg));
                }
            }
        });
    }

    /**
     * Returns the id of the first product whose spec list ListUtils.isEqual accepts against the
     * current choices, or -1 if none does. Every group must have a checked position of 0 or more,
     * because get(checkedPosition) runs for each; onViewClicked calls checkSpecSelected first.
     */
    private int getProductId() {
        List<XMGoodsBean.ProductListBean.SpecsListBeanX> specList = new ArrayList<>();
        for (XMGoodsBean.SpecListBean listBean : goods.getSpecList()) {
            XMGoodsBean.ProductListBean.SpecsListBeanX bean = new XMGoodsBean.ProductListBean.SpecsListBeanX();
            bean.setCode(listBean.getCode());
            bean.setValue(listBean.getValue().get(listBean.getCheckedPosition()));
            specList.add(bean);
        }
        for (XMGoodsBean.ProductListBean productListBean : goods.getProductList()) {
            List<XMGoodsBean.ProductListBean.SpecsListBeanX> productSpecs = productListBean.getSpecsList();
            if (ListUtils.isEqual(productSpecs, specList)) {
                return productListBean.getId();
            }
        }
        return -1;
    }

    /**
     * Uses the same matching as getProductId but returns the product's stock; it returns 0 if
     * nothing matches.
     */
    private int getProductStock() {
        List<XMGoodsBean.ProductListBean.SpecsListBeanX> specList = new ArrayList<>();
        for (XMGoodsBean.SpecListBean listBean : goods.getSpecList()) {
            XMGoodsBean.ProductListBean.SpecsListBeanX bean = new XMGoodsBean.ProductListBean.SpecsListBeanX();
            bean.setCode(listBean.getCode());
            bean.setValue(listBean.getValue().get(listBean.getCheckedPosition()));
            specList.add(bean);
        }
        for (XMGoodsBean.ProductListBean productListBean : goods.getProductList()) {
            List<XMGoodsBean.ProductListBean.SpecsListBeanX> productSpecs = productListBean.getSpecsList();
            if (ListUtils.isEqual(productSpecs, specList)) {
                return productListBean.getStockNum();
            }
        }
        return 0;
    }

    private void resetCount() {
        mCurrentCount.setCurrentCount(1);
        mCurrentCount.setMaxCount(getProductStock());
    }

    /**
     * Stops at the first group with no choice, shows a toast asking for a spec, and returns false.
     * An empty list returns true.
     */
    private boolean checkSpecSelected() {
        for (XMGoodsBean.SpecListBean listBean : goods.getSpecList()) {
            if (listBean.getCheckedPosition() < 0) {
                ToastUtils.show(context, "请选择商品规格");
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the same matching but returns the product itself. It returns null when goods is null or
     * no product matches.
     */
    public XMGoodsBean.ProductListBean getSelectedProduct() {
        List<XMGoodsBean.ProductListBean.SpecsListBeanX> specList = new ArrayList<>();
        if (goods == null) {
            return null;
        }
        for (XMGoodsBean.SpecListBean listBean : goods.getSpecList()) {
            XMGoodsBean.ProductListBean.SpecsListBeanX bean = new XMGoodsBean.ProductListBean.SpecsListBeanX();
            bean.setCode(listBean.getCode());
            bean.setValue(listBean.getValue().get(listBean.getCheckedPosition()));
            specList.add(bean);
        }
        for (XMGoodsBean.ProductListBean productListBean : goods.getProductList()) {
            List<XMGoodsBean.ProductListBean.SpecsListBeanX> productSpecsList = productListBean.getSpecsList();
            if (ListUtils.isEqual(productSpecsList, specList)) {
                return productListBean;
            }
        }
        return null;
    }

    @OnClick({R.id.close, R.id.buy, R.id.add_to_cart, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            // The three action buttons share one path. The clicked view goes to the listener so it
            // can tell them apart, and mode is sent alongside.
            case R.id.buy:
            case R.id.add_to_cart:
            case R.id.confirm:
                if (goods == null) {
                    return;
                }
                // With no spec groups, the goods count as a single variant, so goods-level stock
                // and product id are used directly.
                if (ListUtils.isEmpty(goods.getSpecList())) {// 说明是单一规格，不用获取productId
                    // For example, stock 5 and count 6 shows the out-of-stock toast and skips the
                    // callback.
                    if (mCurrentCount.getCurrentCount() > goods.getStockNum()) {
                        ToastUtils.show(context, "库存不足");
                        return;
                    }
                    if (listener != null) {
                        listener.onSpecSubmit(view, mode, goods.getProductId(), mCurrentCount.getCurrentCount());
                    }

                } else {// 说明是多规格
                    if (checkSpecSelected()) {// 检查规格全部选中
                        // Only a positive id counts as a match; -1 from an unmatched combination
                        // shows the out-of-stock toast instead.
                        if (getProductId() > 0) {
                            if (mCurrentCount.getCurrentCount() > getProductStock()) {// 超过库存
                                ToastUtils.show(context, "库存不足");
                                return;
                            }
                            // 符合条件，回调
                            if (listener != null) {
                                // A successful submit does not dismiss the dialog; the listener
                                // decides what happens next.
                                listener.onSpecSubmit(view, mode, getProductId(), mCurrentCount.getCurrentCount());
                            }
                        } else {
                            ToastUtils.show(context, "库存不足");// 无同等规格
                        }
                    }
                }
                break;
        }
    }

    public void setListener(OnSpecSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Also shows the dialog, so callers open it through this method after setListener.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == MODE_BUY) {
            mBuy.setVisibility(View.VISIBLE);
            mCart.setVisibility(View.VISIBLE);
            mConfirm.setVisibility(View.GONE);
        } else {
            mBuy.setVisibility(View.GONE);
            mCart.setVisibility(View.GONE);
            mConfirm.setVisibility(View.VISIBLE);
        }
        show();
    }

    public interface OnSpecSelectedListener {

        /**
         * productId is either the goods' own id or the matched product's id; count is the current
         * quantity.
         */
        void onSpecSubmit(View view, int mode, int productId, int count);
    }
}
