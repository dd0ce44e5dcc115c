/*
 * Lists one device's stored records ten per page with pull-to-refresh and load-more. onCreate,
 * onRefresh and onLoadMoreRequested all go through loadRecords, sharing the page counter. The
 * first two replace the list; the last appends to it. applyRecords ends load-more once a page
 * arrives short. Tapping a record reopens AIOActivity in history mode for that record's id.
 */
package com.fenravel.xmhealth.device.aio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.bf.BFListBean;
import com.fenravel.xmhealth.device.bodyfat.BFListAdapter;
import app.api.OnError;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import app.util.ListUtils;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;

import com.rxjava.rxlife.RxLife;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class AIOHistoryActivity extends XMBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
  @BindView(R.id.list)
  public RecyclerView list;
  @BindView(R.id.refresh)
  public XMSwipeRefreshLayout refresh;

  public BFListAdapter adapter;

  public String deviceId;
  public String imei;

  /**
   * Page last requested, 1-based; load-more advances it before asking and the error path steps it
   * back.
   */
  public int page = 1;

  /**
   * Posts a body shaped as {"page":{"current":pageNum,"size":10},"params":{"deviceId":deviceId}}.
   * The refreshing and loadmore flags are passed to applyRecords and to the error handler.
   */
  private void loadRecords(int pageNum, final boolean refreshing, final boolean loadmore) {
    JSONObject jsonPage = new JSONObject();
    JSONObject jsonBody = new JSONObject();
    JSONObject jsonDeviceId = new JSONObject();
    try {
      jsonPage.put("current", pageNum);
      jsonPage.put("size", 10);

      jsonDeviceId.put("deviceId", deviceId);

      jsonBody.put("page", jsonPage);
      jsonBody.put("params", jsonDeviceId);
    } catch (JSONException e) {
      // The request is still sent with whatever fields were put before the failure.
      e.printStackTrace();
    }

    RxHttp.postJson("/acme/app/device/yitiji/history").addAll(jsonBody.toString()).asResponse(BFListBean.class)

        .to(RxLife.toMain(this))
        .subscribe(bean -> applyRecords(bean, refreshing, loadmore), (OnError) error -> {
          refresh.setRefreshing(false);
          if (loadmore) {
            // Undoes the pre-increment so a retry asks for the same page: page 3 fails, page
            // returns to 2, and the next load-more requests 3 again.
            page--;
            adapter.loadMoreFail();
          }
          error.show(this);
        });
  }

  private void applyRecords(BFListBean bean, boolean fresh, boolean loadmore) {
    // A null or empty record list counts as 0, so both branches below handle it.
    int count = ListUtils.isEmpty(bean.getRecords()) ? 0 : bean.getRecords().size();
    if (loadmore) {
      if (count > 0) {
        adapter.addData(bean.getRecords());
      }
    } else {
      if (fresh) refresh.setRefreshing(false);
      if (count == 0) {
        // An empty first page or refresh clears the list; an empty load-more page keeps existing
        // rows.
        adapter.setNewData(null);
      } else {
        adapter.setNewData(bean.getRecords());
      }
    }

    // Fewer than a full page means there is nothing more to load
    if (count < 10) {
      // For example, a page of 7 records stops further load-more calls, while 10 records allows
      // another.
      adapter.loadMoreEnd(true);
    } else {
      adapter.loadMoreComplete();
    }

    // Also stops the spinner after load-more results, which the branch above does not do.
    refresh.setRefreshing(false);
  }

  public static void startForDevice(Context context, String deviceId, String imei) {
    Intent intent = new Intent(context, AIOHistoryActivity.class);
    intent.putExtra("extra_deviceid", deviceId);
    intent.putExtra("extra_imei", imei);
    context.startActivity(intent);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The numeric id becomes the string aioId, and history true makes AIOActivity show that single
    // record read-only.
    String historyId = "" + this.adapter.getItem(position).getId();
    AIOActivity.startForAioId(this, historyId, imei, true);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_aio_history;
  }

  @Override
  public void onRefresh() {
    // Restarts from page 1 so the reply replaces the list instead of appending.
    page = 1;
    loadRecords(page, true, false);
  }

  @Override
  public void onLoadMoreRequested() {
    // Pre-increment: with page at 1 this requests page 2.
    loadRecords(++page, false, true);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    deviceId = getIntent().getStringExtra("extra_deviceid");
    imei = getIntent().getStringExtra("extra_imei");

    refresh.setOnRefreshListener(this);

    adapter = new BFListAdapter();
    adapter.setOnItemClickListener(this);
    adapter.setOnLoadMoreListener(this);

    list.setAdapter(adapter);
    adapter.bindToRecyclerView(list);

    page = 1;
    // The first load is neither a refresh nor a load-more, so it takes the replace branch.
    loadRecords(page, false, false);
  }
}
