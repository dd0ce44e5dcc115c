/*
 * Lists the watch's contact numbers and lets the user delete, edit or add them. onCreate reads the
 * IMEI from shared preferences, attaches TelAdapter to the RecyclerView, registers with EventBus
 * and calls loadContacts. Swipe-to-refresh and each ContactChangedEvent, which XxTelUpdateActivity
 * posts after saving, reload the whole list. Deletion happens in onItemClick, while edit and add
 * open XxTelUpdateActivity with the item or with null.
 */
package com.fenravel.xmhealth.device.xiaoxin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.xiaoxin.TelBean;
import com.fenravel.xmhealth.device.h19.adapter.TelAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMToolbar;

import common.health.app.device.xiaoxin.DeleteTelErrorHandler;
import common.health.app.device.xiaoxin.LoadTelErrorHandler;
import app.api.ApiException;
import common.health.app.event.ContactChangedEvent;
import app.ui.dialog.LoadingDialog;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class XxTelDirectActivity extends XMBaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
  TelAdapter.OnTelClickListener, SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.toolbar)
  public XMToolbar toolbar;
  @BindView(R.id.tel_list)
  public RecyclerView telList;
  @BindView(R.id.refresh)
  public SwipeRefreshLayout refresh;
  public TelAdapter adapter;
  /**
   * Holds the most recently loaded list; onItemClick removes deleted entries from it by position.
   */
  public List<TelBean> tels;
  /**
   * Read once in onCreate, so a later change to the stored IMEI is not seen until the screen is
   * recreated.
   */
  public String imei;

  public static void start(Context context) {
    Intent intent = new Intent(context, XxTelDirectActivity.class);
    context.startActivity(intent);
  }

  /**
   * On success, tels and the adapter data are both replaced by the response and the refresh
   * spinner is stopped. A failure goes to LoadTelErrorHandler.
   */
  private void loadContacts() {
    RxHttp.postJson("/acme/app/device/watch/getContactPhoneProList").add("imei", imei).asResponseList(TelBean.class).to(RxLife.toMain(this)).subscribe(
        tels-> {
          this.tels = tels;
          adapter.setNewData(tels);
          refresh.setRefreshing(false);
        },new LoadTelErrorHandler(this));
  }

  // Shows the error of a failed list request and stops refreshing
  public void handleRequestError(ApiException e) throws Exception {
    e.show(this);
    refresh.setRefreshing(false);
  }

  // Shows the error of a failed delete request and hides the loading dialog
  public void handleDeleteError(ApiException e) throws Exception {
    e.show(this);
    LoadingDialog.getInstance(this).dismiss();
  }

  /**
   * Called through TelAdapter.OnTelClickListener, and skipped when there is no adapter or no item
   * at pos. The loading dialog shown here is dismissed on success or by handleDeleteError. On
   * success the swipe row closes and entry pos is removed from tels with an animated removal, so
   * deleting position 2 of 5 leaves 4 rows and shifts the later ones up.
   */
  @Override
  public void onItemClick(SwipeRevealLayout layout, View v, int pos) {
    if(adapter!=null&&adapter.getItem(pos)!=null){
      LoadingDialog.getInstance(this).show();
      RxHttp.postJson("/acme/app/device/watch/deleteContactPhonePro").add("imei", imei).add("id", adapter.getItem(pos).getId()).asResponse(String.class)
          .to(RxLife.toMain(this)).subscribe(s -> {
            LoadingDialog.getInstance(XxTelDirectActivity.this).dismiss();
            layout.close(true);
            tels.remove(pos);
            adapter.notifyItemRemoved(pos);
      },new DeleteTelErrorHandler(this));
    }
  }

  /**
   * Only the edit child acts, opening the update screen with the item at pos.
   */
  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
    int id = view.getId();
    if(id == R.id.edit) {
      XxTelUpdateActivity.start(XxTelDirectActivity.this, this.adapter.getItem(pos));
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration happens before the first load and is undone in onDestroy.
    EventBus.getDefault().register(this);
    refresh.setOnRefreshListener(this);
    imei = SPUtils.getInstance().getString("valsarex-watch-0001");
    adapter = new TelAdapter();
    adapter.bindToRecyclerView(telList);
    telList.setLayoutManager(new LinearLayoutManager(this));
    telList.setAdapter(adapter);
    // Starts empty so that tels is not null before the first response replaces it.
    tels = new ArrayList<>();
    adapter.setOnItemChildClickListener(this);
    adapter.setListener(this);
    toolbar.setOnClickRightImg(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A null contact puts XxTelUpdateActivity in add mode.
        XxTelUpdateActivity.start(XxTelDirectActivity.this, null);
      }
    });
    loadContacts();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * MAIN thread mode runs the reload on the UI thread, where it touches the adapter and refresh
   * layout.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ContactChangedEvent event) {
    loadContacts();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_xx_tel_direct;
  }

  @Override
  public void onRefresh() {
    loadContacts();
  }
}
