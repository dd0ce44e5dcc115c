/*
 * Shows a device's fences in a list and lets the user delete, edit or add them. onCreate reads the
 * device code from the intent, wires the adapter and its two listeners, and calls loadFences.
 * loadFences posts the device code to the list endpoint and replaces both fenceBeans and the
 * adapter rows with the reply. Deleting a row posts that fence's id and reloads on success, while
 * editing and adding open FenceSettingActivity. After a save, that screen posts a
 * FenceChangeEvent, which reaches onEvent and reloads the list, so the EventBus registration must
 * last from onCreate to onDestroy.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.h19.FenceBean;
import com.fenravel.xmhealth.device.h19.adapter.FenceAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMToolbar;

import h.b0.a.o.d.g.FenceDeleteErrorHandler;
import h.b0.a.o.d.g.FenceListErrorHandler;
import com.fenravel.xmhealth.event.FenceChangeEvent;
import app.api.ApiException;
import app.util.ListUtils;
import app.api.ToastUtils;
import com.rxjava.rxlife.RxLife;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rxhttp.RxHttp;

/**
 * 电子围栏列表页面
 */
public class FenceActivity extends XMBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, FenceAdapter.OnFenceClickListener {

    @BindView(R.id.toolbar)
    public XMToolbar toolbar;

    @BindView(R.id.fence_list)
    public RecyclerView fenceList;

    /**
     * Created in onCreate and bound to fenceList; the row positions passed to both click callbacks
     * index into its items.
     */
    public FenceAdapter adapter;

    // 设备编码
    public String deviceCode;
    /**
     * Last list returned by the server; null until the first load succeeds, and read by the add
     * button to enforce the five-fence limit.
     */
    public List<FenceBean> fenceBeans;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fence;
    }

    /**
     * RxLife.toMain delivers the reply on the main thread and ties the subscription to this
     * activity's lifecycle; failures go to FenceListErrorHandler.
     */
    private void loadFences() {
        RxHttp.postJson("/fenravel/app/api/baidu/yingyan/fence/list")
                .add("deviceCode", deviceCode)
                .asResponseList(FenceBean.class)
                .to(RxLife.toMain(this))
                .subscribe(value -> {
                    // Kept alongside the adapter data so the add button can count fences without
                    // asking the adapter.
                    fenceBeans = value;
                    adapter.setNewData(value);
                }, new FenceListErrorHandler(this));
    }

    /**
     * The device code travels as the "deviceCode" extra that onCreate reads back.
     */
    public static void start(Context context, String deviceCode) {
        Intent intent = new Intent(context, FenceActivity.class);
        intent.putExtra("deviceCode", deviceCode);
        context.startActivity(intent);
    }

    /**
     * Both request callbacks only let the exception show itself against this activity.
     */
    public void onRequestError(ApiException apiError) throws Exception {
        apiError.show(FenceActivity.this);
    }

    public void onRequestFailed(ApiException apiError) throws Exception {
        apiError.show(FenceActivity.this);
    }

    @Override
    public void onItemClick(SwipeRevealLayout swipeRevealLayout, View view, int position) {
        swipeRevealLayout.close(true);
        // The endpoint takes a list of ids, so the single fence id is wrapped in a one-element
        // list.
        List<?> idList = Collections.singletonList(adapter.getItem(position).getFenceId());
        RxHttp.postJson("/fenravel/app/api/baidu/yingyan/fence/delete")
                .add("deviceCode", deviceCode)
                .add("fenceIdList", idList)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(value -> {
                    // Reloads instead of removing the row locally, so the rows and fenceBeans
                    // match the server after a delete.
                    loadFences();
                }, new FenceDeleteErrorHandler(this));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only the edit button is handled; passing the row's bean makes the settings screen run in
        // edit mode.
        switch (view.getId()) {
            case R.id.fence_edit:
                FenceSettingActivity.start(FenceActivity.this, deviceCode, adapter.getItem(position));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it onEvent is never called and saved
        // changes do not show up here.
        EventBus.getDefault().register(this);
        deviceCode = getIntent().getStringExtra("deviceCode");
        // The adapter must exist before loadFences runs at the end of onCreate, because the
        // success callback writes into it.
        adapter = new FenceAdapter();
        adapter.bindToRecyclerView(fenceList);
        fenceList.setLayoutManager(new LinearLayoutManager(this));
        fenceList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setListener(this);
        toolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps a device at five fences. With fenceBeans holding 5 items a toast is shown.
                // With 4 items, or null before the first load, the settings screen opens with a
                // null bean, that is in create mode.
                if (!ListUtils.isEmpty(fenceBeans) && fenceBeans.size() >= 5) {
                    ToastUtils.show(FenceActivity.this, "最多添加五个围栏");
                } else {
                    FenceSettingActivity.start(FenceActivity.this, deviceCode, null);
                }
            }
        });
        loadFences();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives, on the main thread, the event posted after a successful create or update in
     * FenceSettingActivity, and reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FenceChangeEvent event) {
        loadFences();
    }
}
