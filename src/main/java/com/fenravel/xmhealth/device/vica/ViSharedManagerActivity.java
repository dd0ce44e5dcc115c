/*
 * Manages who a single device is shared with, using the device id and name from the intent.
 * createPresenter binds the list, registers for events and loads the users. Swiping a row and
 * deleting it removes that user on the server, then reloads and posts ShareChangedEvent. This
 * activity also receives that event itself, so a delete leads to a second reload. The toolbar's
 * right image opens the add-share screen for the same device.
 */
package com.fenravel.xmhealth.device.vica;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.ViSharedListAdapter;
import com.fenravel.xmhealth.bean.ViSharedUserBean;
import com.fenravel.xmhealth.event.ShareChangedEvent;
import app.api.ApiException;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import app.util.ListUtils;
import com.fenravel.xmhealth.view.XMListENoDataView;
import com.fenravel.xmhealth.view.XMToolbar;

import com.rxjava.rxlife.RxLife;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class ViSharedManagerActivity extends XMBaseActivity implements ViSharedListAdapter.OnItemDeleteListener {

    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.toolbar)
    public XMToolbar toolbar;
    @BindView(R.id.describe)
    public TextView describe;

    public ViSharedListAdapter adapter;
    public String deviceId;
    public String deviceName;

    /**
     * The extra keys must match those read in createPresenter.
     */
    public static void start(Context context, String deviceId, String deviceName) {
        Intent intent = new Intent(context, ViSharedManagerActivity.class);
        intent.putExtra("extra_deviceid", deviceId);
        intent.putExtra("extra_device_name", deviceName);
        context.startActivity(intent);
    }

    private void getData() {
        // Depends on deviceId, which is set only in createPresenter, before the first call.
        RxHttp.postJson("/fenravel/app/device/share/user/list")
                .add("deviceId", deviceId)
                .asResponseList(ViSharedUserBean.class)
                .to(RxLife.toMain(this))
                .subscribe(beans -> showUsers(beans),
                        new ShareUserListErrorConsumer(this));
    }

    private void showUsers(List<ViSharedUserBean> users) {
        // New data is set before the empty check, so deleting the last user clears the old rows
        // before the empty view appears.
        adapter.setNewData(users);
        if (ListUtils.isEmpty(users)) {
            XMListENoDataView view = new XMListENoDataView(this);
            view.setDescribeText("还未共享给任何好友");
            adapter.setEmptyView(view);
            // With no users the heading is hidden. Otherwise it shows the device name, and a
            // missing name extra appears as "null".
            describe.setVisibility(View.GONE);
        } else {
            describe.setVisibility(View.VISIBLE);
            describe.setText(deviceName+"已共享给：");
        }
    }

    @Override
    public XMBasePresenter createPresenter() {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        deviceId = getIntent().getStringExtra("extra_deviceid");
        deviceName = getIntent().getStringExtra("extra_device_name");

        adapter = new ViSharedListAdapter();
        adapter.setListener(this);
        adapter.bindToRecyclerView(list);
        list.setAdapter(adapter);

        // getDeviceId reads the field when the button is clicked, not when the listener is made.
        toolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViAddSharedActivity.start(ViSharedManagerActivity.this, getDeviceId(ViSharedManagerActivity.this));
            }
        });
        getData();
        return super.createPresenter();
    }

    public static String getDeviceId(ViSharedManagerActivity viSharedManagerActivity) {
        return viSharedManagerActivity.deviceId;
    }

    public void handleUserListError(ApiException error) throws Exception {
        error.show(this);
    }

    public void handleShareError(ApiException error) throws Exception {
        error.show(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vi_shared_manager;
    }

    /**
     * The swiped row is closed at once. The item at position is read when the request is built,
     * before the list can change. On success the list reloads and ShareChangedEvent tells other
     * subscribers, including the share-out tab and this activity, to reload.
     */
    @Override
    public void onItemDelete(SwipeRevealLayout layout, View view, int position) {
        layout.close(true);
        RxHttp.postJson("/fenravel/app/device/share/user/delete")
                .add("deviceId",deviceId)
                .add("friendUserId",adapter.getItem(position).getFriendUserId())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    getData();
                    EventBus.getDefault().post(new ShareChangedEvent());
                }, new ShareDeleteErrorConsumer(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads on the main thread, including for the event this activity posts after a delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareChangedEvent event){
        getData();
    }
}
