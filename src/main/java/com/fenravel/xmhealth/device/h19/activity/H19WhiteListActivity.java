/*
 * Shows the family phone numbers stored for the H19 watch whose IMEI is saved in SPUtils. The list
 * loads on create, on pull-to-refresh and on every WhiteListChangeEvent. Tapping a row's child
 * view opens the add/edit screen with that entry, and the toolbar's right image opens it with
 * null. The adapter's click callback deletes the entry by id, then reloads. EventBus registration
 * in onCreate is matched by unregistration in onDestroy.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.h19.WhiteListBean;
import com.fenravel.xmhealth.device.h19.adapter.H19WhiteListAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMToolbar;

import com.rxjava.rxlife.RxLife;
import health.app.core.event.WhiteListChangeEvent;
import app.api.ApiException;
import app.api.OnError;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rxhttp.RxHttp;

public class H19WhiteListActivity extends XMBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, H19WhiteListAdapter.OnWhiteListClickListener {
    @BindView(R.id.toolbar)
    XMToolbar toolbar;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.tel_list)
    RecyclerView telList;

    private H19WhiteListAdapter adapter;
    /**
     * Read once in onCreate and used for loading.
     */
    private String deviceImei;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_white_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        this.deviceImei = SPUtils.getInstance().getString("jiai-watch-h19");
        refresh.setOnRefreshListener(this);
        adapter = new H19WhiteListAdapter();
        // The adapter is bound to telList before the listeners are set, so both child clicks and
        // delete clicks reach this activity.
        adapter.bindToRecyclerView(telList);
        telList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setListener(this);
        toolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null means a new entry; onItemChildClick passes the tapped item instead.
                H19WhiteListAddActivity.start(H19WhiteListActivity.this, null);
            }
        });
        // The initial load; later reloads come from refresh, events and deletes.
        loadFamilyNumbers();
    }

    private void loadFamilyNumbers() {
        RxHttp.postJson("/acme/app/device/watch/familyPhoneList")
                .add("imei", deviceImei)
                .asResponseList(WhiteListBean.class)
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                            // The spinner is stopped on both the success and error paths so it
                            // never stays on.
                            refresh.setRefreshing(false);
                            // Replaces the whole list with the server's result, rather than
                            // merging.
                            adapter.setNewData(list);
                        },
                        (OnError) this::handleLoadError);
    }

    /**
     * Stops the refresh spinner before showing the error, for the same reason as on success.
     */
    public void handleLoadError(ApiException apiError) throws Exception {
        refresh.setRefreshing(false);
        apiError.show(this);
    }

    @Override
    public void onRefresh() {
        loadFamilyNumbers();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // pos indexes the adapter's current data, so the entry opened is the one last loaded.
        H19WhiteListAddActivity.start(this, this.adapter.getItem(position));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, H19WhiteListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Delivered on the main thread, so the reload and its UI updates start there. This is how
     * edits made in the add screen reach this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WhiteListChangeEvent event) {
        loadFamilyNumbers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(SwipeRevealLayout swipeRevealLayout, View v, int pos) {
        // The callback deletes the entry at pos and passes the row's layout so it can be closed
        // afterwards.
        deleteFamilyNumber(adapter.getItem(pos).getId(), swipeRevealLayout);
    }

    private void deleteFamilyNumber(int id, SwipeRevealLayout swipeRevealLayout) {
        // The entry id goes in the URL path. The IMEI is re-read from the same SPUtils key as
        // deviceImei.
        RxHttp.postJson("/acme/app/device/watch/familyNumber/delete/" + id)
                .add("imei", SPUtils.getInstance().getString("jiai-watch-h19"))
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                            // The row layout may be null, so it is checked before closing.
                            // close(false) shuts the swiped row without animation.
                            if (swipeRevealLayout != null) {
                                swipeRevealLayout.close(false);
                            }
                            // Reloads from the server rather than removing the item locally, so
                            // the list matches the server's state.
                            loadFamilyNumbers();
                        },
                        (OnError) this::handleDeleteError);
    }

    /**
     * Only shows the error; the list and the swiped row are left as they were.
     */
    public void handleDeleteError(ApiException apiError) throws Exception {
        apiError.show(this);
    }
}
