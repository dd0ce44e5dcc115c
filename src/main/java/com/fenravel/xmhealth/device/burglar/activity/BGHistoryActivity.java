/*
 * Shows the device's warning history as a paged list of ten records per page, with
 * swipe-to-refresh and load-more. onCreate reads the device from the intent, connects the refresh
 * and load-more listeners and requests page 1. A swipe resets the page to 1 and replaces the list,
 * while load-more increments the page and appends to it. loadHistory posts a nested JSON body and
 * passes the result to updateHistoryList on the UI thread, which fills the adapter and decides
 * whether more pages can exist. The page field is shared between these paths, and a failed
 * load-more steps it back so the same page is retried.
 */
package com.fenravel.xmhealth.device.burglar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.bean.burglar.BurglarHistoryBean;
import com.fenravel.xmhealth.device.burglar.adapter.BurglarHistoryAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;
import com.fenravel.xmhealth.view.XMToolbar;

import app.health.core.device.burglar.handler.HistoryLoadErrorHandler;
import app.api.ApiException;
import app.util.ListUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class BGHistoryActivity  extends XMBaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.RequestLoadMoreListener{
    private XMToolbar toolbar;
    private RecyclerView historyList;
    private XMSwipeRefreshLayout refreshLayout;
    private BurglarHistoryAdapter historyAdapter;

    private XMDeviceBean device;

    /**
     * 1-based number of the page most recently requested.
     */
    private int page = 1;

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        historyList = findViewById(R.id.list);
        refreshLayout = findViewById(R.id.refresh);

    }
    public  void handleLoadError(ApiException error) throws Exception {
        error.show(this);
    }
    /**
     * With loadMore set, the records are appended. Otherwise they replace the list, and null
     * clears it when the page is empty. reload adds nothing here, since the refresh indicator is
     * stopped again at the end in every case.
     */
    private void updateHistoryList(BurglarHistoryBean burglarHistoryBean, boolean reload, boolean loadMore) {
        int size = 0;
        // A null or empty record list counts as size 0.
        if (ListUtils.isEmpty(burglarHistoryBean.getRecords())) {
            size = 0;
        } else {
            size = burglarHistoryBean.getRecords().size();
        }
        if (loadMore) { //加载更多
            if (size > 0) {
                historyAdapter.addData(burglarHistoryBean.getRecords());
            }
        } else {
            if(reload)
                refreshLayout.setRefreshing(false);
            if (size == 0) {
                historyAdapter.setNewData(null);
            } else {
                historyAdapter.setNewData(burglarHistoryBean.getRecords());
            }

        }
        // 10 matches the page size sent in loadHistory. A page of 7 records ends loading more,
        // while a full page of 10 leaves it open, so the next request may come back empty and only
        // then end it.
        if(size<10){
            historyAdapter.loadMoreEnd(true);
        }
        else {
            historyAdapter.loadMoreComplete();
        }

        refreshLayout.setRefreshing(false);
    }

    private void loadHistory(int page, boolean reload, boolean loadMore){


            // Body shape: {"params":{"imei","deviceTypeCode"},"page":{"current","size"}}.
            JSONObject json = new JSONObject();
            JSONObject params = new JSONObject();
            JSONObject pageParams = new JSONObject();
            try {
                pageParams.put("current",page);
                pageParams.put("size", 10);
                params.put("imei",device.getImeiCode());
                params.put("deviceTypeCode",device.getTypeCode());
                json.put("params",params);
                json.put("page",pageParams);
            } catch (JSONException e) {
                // A JSONException is only printed, and the request is still sent with whatever
                // fields were set.
                e.printStackTrace();
            }

            // runOnUiThread moves the result to the main thread because the adapter and refresh
            // layout are changed there. This chain does not go through RxLife.toMain like the other
            // screens.
            RxHttp.postJson("/acme/app/device/warn/history")
                    .addAll(json.toString())
                    .asResponse(BurglarHistoryBean.class)
                    .subscribe(burglarHistoryBean ->
                            runOnUiThread(() -> updateHistoryList(burglarHistoryBean, reload, loadMore))
                    ,throwable -> {
                        // Only a failed load-more changes the page and the adapter. A failed first
                        // load or refresh goes to the error handler alone.
                        if (loadMore) {
                            runOnUiThread(() -> {
                                // Writes the field, not the parameter. If loading page 3 fails,
                                // the field returns to 2, so the next load-more asks for page 3
                                // again.
                                this.page = page - 1;
                                historyAdapter.loadMoreFail();
                            });
                        }
                        new HistoryLoadErrorHandler(this).accept(throwable);
                    });
    }

    public static void start(Context context, XMDeviceBean deviceBean) {
        Intent intent = new Intent(context, BGHistoryActivity.class);
        intent.putExtra("device", deviceBean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be found before the listener and adapter are attached to them below.
        initView();
        // The key "device" matches the one start() uses, and loadHistory reads the IMEI and type
        // code from this object.
        device = getIntent().getParcelableExtra("device");

        refreshLayout.setOnRefreshListener(this);

        toolbar.setOnClickRightImg(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }) ;

        historyAdapter = new BurglarHistoryAdapter();
        historyAdapter.setOnItemClickListener(this);
        historyAdapter.setOnLoadMoreListener(this);
        historyList.setAdapter(historyAdapter);
        historyAdapter.bindToRecyclerView(historyList);

        // Sets the field before the first request so that a later load-more continues from page 2.
        page =1;
        loadHistory(page,false,false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bghistory;
    }

    @Override
    public void onRefresh() {
        page =1;
        loadHistory(page,true,false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request, and loadHistory's error path undoes this if
        // the request fails.
        page +=1;
        loadHistory(page,false,true);
    }
}
