/*
 * Shows the SOS contacts of one watch and lets the user add, edit or delete them. The list is
 * fetched in onCreate, again on every SosChangedEvent that the edit screen posts after a
 * successful save, and after each successful delete. Each fetched contact is labelled with its
 * 1-based position before it goes to the adapter. The IMEI is kept in a static field that start
 * sets when launched from the settings screen, and it is handed on to the edit screen.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.h19.SOSBean;
import com.fenravel.xmhealth.device.h19.adapter.H19SOSAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMToolbar;

import app.device.common.listener.sos.OnSOSDeleteListener;
import app.base.common.event.SosChangedEvent;
import app.api.ApiException;
import app.util.ListUtils;

import h.b0.a.o.d.g.SosListErrorHandler;
import h.b0.a.o.d.g.SosDeleteErrorHandler;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rxhttp.RxHttp;

public class H19SOSListActivity extends XMBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnSOSDeleteListener {
    @BindView(R.id.m_toolbar)
    public XMToolbar mToolbar;
    @BindView(R.id.m_sos_list)
    public RecyclerView mSosList;
    public H19SOSAdapter adapter;

    /**
     * Set only when start is called with an H19SettingActivity context. Any other caller leaves
     * the previous value, which is null if it was never set.
     */
    public static String imei;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_sos_list;
    }

    // Error callback of the delete request.
    public void onDeleteError(ApiException e) throws Exception {
        e.show(this);
    }

    // Error callback of the list request.
    public void onListError(ApiException e) throws Exception {
        e.show(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy, so onEvent stops running once the screen is
        // gone.
        EventBus.getDefault().register(this);
        mToolbar.setOnClickRightImg(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        H19SOSActivity.start(H19SOSListActivity.this, null, imei);
                    }
                });
        adapter = new H19SOSAdapter();
        adapter.bindToRecyclerView(this.mSosList);
        mSosList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Routes swipe-delete taps to onDeleteClick. The child-click listener set above routes
        // other row taps to the edit screen.
        adapter.setListener(this);
        loadSosList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no SosChangedEvent reaches this screen
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN runs the reload on the main thread even if the event is posted from another
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SosChangedEvent event) {
        loadSosList();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, H19SOSListActivity.class);
        if (context instanceof H19SettingActivity) {
            imei = SPUtils.getInstance().getString("jiai-watch-h19");
        }
        context.startActivity(intent);
    }

    private void loadSosList() {
        RxHttp.postJson("/exampleco/app/device/watch/sos/list")
                .add("imei", imei)
                .asResponseList(SOSBean.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        list -> {
                            // Labels follow server order, so three contacts get suffixes 1, 2 and
                            // 3. They are rebuilt on every load, so deleting the first contact
                            // renumbers the rest. An empty list skips the loop and still clears
                            // the rows.
                            if (!ListUtils.isEmpty(list)) {
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setDes("紧急联系人" + (i + 1));
                                }
                            }
                            adapter.setNewData(list);
                        },
                        new SosListErrorHandler(this));
    }

    private void deleteSos(int id, SwipeRevealLayout swipeRevealLayout) {
        RxHttp.postJson("/exampleco/app/device/watch/sos/delete/" + id)
                .add("imei", imei)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        result -> {
                            // Closes the swipe row without animation so it does not stay open
                            // after the reload.
                            if (swipeRevealLayout != null) {
                                swipeRevealLayout.close(false);
                            }
                            loadSosList();
                        },
                        new SosDeleteErrorHandler(this));
    }

    @Override
    public void onDeleteClick(SwipeRevealLayout view, View clickView, SOSBean data, int position) {
        // Takes the contact from the adapter at the given position and deletes it by id. The row
        // view is passed along so it can be closed on success.
        SOSBean bean = adapter.getItem(position);
        deleteSos(bean.getId(), view);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click in a row opens the edit screen with that contact and the current IMEI.
        SOSBean bean = this.adapter.getItem(position);
        H19SOSActivity.start(this, bean, imei);
    }
}
