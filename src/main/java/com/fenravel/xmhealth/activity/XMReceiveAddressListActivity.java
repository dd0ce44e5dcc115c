/*
 * Lists the user's shipping addresses in a RecyclerView that XMReceiveAddressListPresenter fills
 * through showAddresses. Row taps and the edit and delete buttons are wired in createPresenter:
 * add and edit open XMAddressAddActivity, and delete goes through a confirm dialog to the
 * presenter. A StepRecord event on the EventBus makes the presenter load the list again; the
 * activity is on the bus from createPresenter until onDestroy.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMAddressAdapter;
import com.fenravel.xmhealth.bean.XMAddressBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMReceiveAddressListContract;
import com.fenravel.xmhealth.mvp.presenter.XMReceiveAddressListPresenter;
import com.fenravel.xmhealth.view.XMToolbar;

import app.ui.dialog.MessageDialog;
import app.watch.model.LevelHolder;
import app.watch.model.StepRecord;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shipping addresses: add, edit and delete them; opened from an order ("from_order") a tap picks
 * the address (the address itself, then LevelHolder with its id) and closes the list.
 */
public class XMReceiveAddressListActivity extends XMBaseActivity<XMReceiveAddressListContract.Presenter> implements XMReceiveAddressListContract.ReceiveAddressListView {

    @BindView(R.id.tb_address)
    public XMToolbar mToolbar;
    @BindView(R.id.rv_address)
    public RecyclerView mAddresses;
    @BindView(R.id.tv_add_address)
    public TextView mAdd;

    public XMAddressAdapter adapter;

    /**
     * The caller's origin goes into the intent as the "extra_from" extra.
     */
    public static void start(Context context, String from) {
        Intent starter = new Intent(context, XMReceiveAddressListActivity.class);
        starter.putExtra("extra_from", from);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_receive_address_list;
    }

    @Override
    public XMReceiveAddressListContract.Presenter createPresenter() {
        // Registered before the presenter exists, so onEvent can receive a StepRecord from here
        // on; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        mToolbar.setOnClickLeftImg(v -> finish());
        adapter = new XMAddressAdapter();
        adapter.bindToRecyclerView(mAddresses);
        mAddresses.setLayoutManager(new LinearLayoutManager(this));
        mAddresses.setAdapter(adapter);
        // A tap picks the address only when the presenter's getAddressId equals FROM_ORDER;
        // otherwise a row tap does nothing and only the child buttons act. The address is posted
        // before the LevelHolder with its id, then the list closes.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (XMReceiveAddressListPresenter.FROM_ORDER.equals(getPresenter().getAddressId())) {
                EventBus.getDefault().post(adapter.getItem(position));
                EventBus.getDefault().post(new LevelHolder(adapter.getItem(position).getId()));
                finish();
            }
        });
        // Edit and delete are child views of a row, so they are handled apart from the row tap.
        adapter.setOnItemChildClickListener(this::onAddressChildClick);
        mAdd.setOnClickListener(v -> XMAddressAddActivity.start(this, null));
        return new XMReceiveAddressListPresenter(this);
    }

    public void onAddressChildClick(BaseQuickAdapter a, View view, int position) {
        XMAddressBean item = adapter.getItem(position);
        if (view.getId() == R.id.edit) {
            XMAddressAddActivity.start(this, item);
        } else if (view.getId() == R.id.delete) {
            MessageDialog dialog = new MessageDialog(this);
            // The presenter's deleteAddress runs only after the user confirms; the adapter is not
            // changed here, only through showAddresses.
            dialog.showConfirm(getString(R.string.address_delete_confirm), () -> getPresenter().deleteAddress(item.getId()));
        }
    }

    @Override
    public void showAddresses(List<XMAddressBean> data) {
        // Replaces the whole list with data rather than merging it.
        adapter.setNewData(data);
    }

    /** An address was added, edited or deleted. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StepRecord changed) {
        // Asks for a fresh list; the adapter changes only when showAddresses is called with it.
        getPresenter().loadAddresses();
    }

    @Override
    protected void onDestroy() {
        // Pairs the register in createPresenter; without it the bus would keep delivering to this
        // finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
