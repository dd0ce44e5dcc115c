/*
 * Shows the shopping cart in a RecyclerView, with a settlement bar that switches between checkout
 * and delete modes. The presenter delivers the list through showCart and quantity changes through
 * updateItem. Row clicks and count buttons come back from the adapter: count changes go to the
 * presenter, while check toggles stay local. Checked flags live on the XMCartBean objects in the
 * adapter's data list. After each change to them, the list is re-set on the adapter, the
 * select-all box is synced and the total is recomputed with calcTotalPrice. Checkout and delete
 * both start by gathering the checked rows.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMCartAdapter;
import com.fenravel.xmhealth.bean.XMCartBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMCartContract;
import com.fenravel.xmhealth.mvp.presenter.XMCartPresenter;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.mall.XMSettlementView;

import app.ui.dialog.MessageDialog;
import app.util.ListUtils;
import app.api.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class XMCartActivity extends XMBaseActivity<XMCartContract.Presenter> implements XMCartContract.CartView,
        XMCartAdapter.CartItemListener, View.OnClickListener {

    @BindView(R.id.tb_cart)
    public XMToolbar mToolBar;
    @BindView(R.id.cart_list)
    public RecyclerView mCartList;
    @BindView(R.id.settlement_view)
    public XMSettlementView mSettlement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_cart;
    }

    /**
     * Its data list is the only holder of cart rows and their checked flags, and every total,
     * select-all and checkout pass reads it.
     */
    public XMCartAdapter adapter;

    public static void start(Context context){
        Intent intent = new Intent(context, XMCartActivity.class);
        context.startActivity(intent);
    }

    /**
     * Static, so the mode is shared by every instance of this screen within the process. True
     * pairs with the first title label and false with the second, and mSettlement.setStatus
     * receives the same flag.
     */
    public static boolean editMode = true;
    /**
     * Inflated once in createPresenter with no parent; showCart attaches it only when the list is
     * empty.
     */
    public View emptyView;

    /**
     * Wires the toolbar, the list and the settlement bar before returning the presenter, so the
     * bound view fields must already be set when this runs.
     */
    @Override
    public XMCartContract.Presenter createPresenter() {
        // Each tap flips editMode and pushes it to the settlement bar before swapping the title,
        // so the bar and the title always show the same mode.
        mToolBar.setOnClickRightTv(v -> {
            editMode = !editMode;
            mSettlement.setStatus(editMode);
            if (!editMode) {
                mToolBar.setRightTitle("完成");
            } else {
                mToolBar.setRightTitle("编辑");
            }
        });
        // Applies the current static mode up front, because editMode may already be false from an
        // earlier instance.
        mSettlement.setStatus(editMode);
        mToolBar.setRightTitle(editMode ? "编辑" : "完成");

        mCartList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new XMCartAdapter();
        adapter.bindToRecyclerView(mCartList);
        adapter.setListener(this);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        TextView tip = emptyView.findViewById(R.id.tip);
        tip.setText("您还未加购任何商品");
        mCartList.setAdapter(adapter);
        mSettlement.setSettlementClickListener(this);
        mSettlement.setDeleteClickListener(this);
        // Select-all writes the flag into every row, re-sets the same list so the rows redraw, and
        // then recomputes the total.
        mSettlement.setOnCheckedListener(new XMSettlementView.CheckedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                checkAll(isChecked);
                adapter.setNewData(adapter.getData());
                mSettlement.setGoodsPrice(calcTotalPrice());
            }
        });
        return new XMCartPresenter(this);
    }

    public void checkAll(boolean isChecked){
        for (XMCartBean cartBean : adapter.getData()){
            cartBean.setChecked(isChecked);
        }
    }

    /**
     * Stops at the first unchecked row; an empty list yields true.
     */
    private boolean isAllChecked(){
        boolean isAllChecked = true;
        for (XMCartBean cartBean : adapter.getData()){
            if (!cartBean.isChecked()){
                isAllChecked = false;
                break;
            }
        }
        return isAllChecked;
    }

    /**
     * Toggles the row, then syncs the select-all box before the total, so both reflect the new
     * flag.
     */
    @Override
    public void onItemClick(int position) {
        toggleChecked(position);
        mSettlement.setChecked(isAllChecked());
        mSettlement.setGoodsPrice(calcTotalPrice());
    }



    /**
     * Sums retail price times quantity over checked rows only, turning each price into a float
     * through BigDecimal. For example, a checked row priced 12.5 with quantity 2 adds 25, and an
     * unchecked row adds nothing.
     */
    public float calcTotalPrice(){
        float sum = 0;
        for (XMCartBean cartBean : adapter.getData()){
            if (cartBean.isChecked()){
                BigDecimal retailPrice = new BigDecimal(cartBean.getRetailPrice());
                sum += retailPrice.floatValue() * cartBean.getCartNum();
            }
        }
        return sum;
    }


    @Override
    public void showCart(List<XMCartBean> goodsList) {
        // An empty result clears the rows and shows the prepared empty view instead.
        if(ListUtils.isEmpty(goodsList)){
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setNewData(goodsList);
        }
    }

    @Override
    public void onCountIncrease(int type, int position) {
        // Blocks the increase once quantity has reached stock. For example, 3 in the cart with 3
        // in stock shows the toast and sends nothing; otherwise the presenter is asked for a step
        // of 1.
        if (adapter.getItem(position).getCartNum() >= adapter.getItem(position).getStockNum()){
            ToastUtils.show(this, "库存不足，无法添加");
            return;
        }
        getPresenter().updateCount(adapter.getData().get(position).getProductId(), 1, position);
    }

    @Override
    public void onCountDecrease(int type, int position) {
        // Forwards the row's product id, a step of 1 and the position to the presenter's
        // changeItem.
        getPresenter().changeItem(adapter.getData().get(position).getProductId(), 1, position);
    }

    /**
     * Reloads the cart, then resets the shown total to 0 and the select-all box to unchecked.
     */
    @Override
    public void showEmptyCart() {
        getPresenter().loadCart();
        mSettlement.setGoodsPrice(0.0f);
        mSettlement.setChecked(false);
    }

    /**
     * Copies only the returned quantity into the existing row, so the row keeps its checked flag;
     * then it redraws and recomputes the total.
     */
    @Override
    public void updateItem(int position, XMCartBean cartGoods) {
        int number = cartGoods.getCartNum();
        adapter.getData().get(position).setCartNum(number);
        adapter.setNewData(adapter.getData());
        mSettlement.setGoodsPrice(calcTotalPrice());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.settlement:
                // Checkout collects the ids of checked rows as strings. Any checked row whose
                // quantity exceeds its stock aborts the whole checkout with a toast naming that
                // item.
                List<XMCartBean> data = adapter.getData();
                ArrayList<String> datas = new ArrayList<>();
                for (XMCartBean cartBean : data){
                    if (cartBean.isChecked()){
                        datas.add(cartBean.getId() + "");
                        if (cartBean.getCartNum() > cartBean.getStockNum()){
                            ToastUtils.show(this, cartBean.getGoodName() + "库存不足");
                            return;
                        }
                    }
                }
                // Opens order confirmation only when at least one row is checked.
                if (datas.size() > 0){
                    XMConfirmOrderActivity.launchWithCheckedList(this,"order_cart", datas);
                } else {
                    ToastUtils.show(this, "您还没有选择宝贝哦");
                }
                break;
            case R.id.delete:
                // Delete collects the ids of checked rows and asks for confirmation before handing
                // them to the presenter.
                data = adapter.getData();
                List<Integer> ids = new ArrayList<>();
                for (XMCartBean cartBean : data){
                    if (cartBean.isChecked()){
                        ids.add(cartBean.getId());
                    }
                }
                if (!ListUtils.isEmpty(ids)){
                    MessageDialog dialog = new MessageDialog(this);
                    dialog.setButtonsVisibility(View.VISIBLE);
                    dialog.showConfirm("确定删除？", () -> {
                        getPresenter().deleteItems(ids);
                    });
                } else {
                    ToastUtils.show(this, "您还没有选择宝贝哦");
                }
                break;
        }
    }

    private void toggleChecked(int position){
        // Flips the flag on the bean itself, then re-sets the list so the row redraws.
        boolean result = !adapter.getData().get(position).isChecked();
        adapter.getData().get(position).setChecked(result);
        adapter.setNewData(adapter.getData());
    }
}
