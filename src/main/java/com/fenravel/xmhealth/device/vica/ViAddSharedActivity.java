/*
 * Lets the user pick relatives to share a device with and sends that selection to the server.
 * createPresenter reads the device id from the intent, attaches a ViShareAdapter to the list and
 * requests the current share list, which replaces the adapter data on the main thread. Pressing
 * the share button sends the adapter's selected friend ids for the device, and success broadcasts
 * a ShareChangedEvent on the default EventBus. Load and update failures go to separate error
 * handlers, and the two handle methods show an ApiException on this screen.
 */
package com.fenravel.xmhealth.device.vica;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.ViShareAdapter;
import com.fenravel.xmhealth.bean.ViShareFriendsBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;

import h.b0.a.o.f.SharedLoadErrorHandler;
import h.b0.a.o.f.SharedUpdateErrorHandler;
import com.fenravel.xmhealth.event.ShareChangedEvent;
import app.api.ApiException;
import app.util.ListUtils;
import app.api.ToastUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class ViAddSharedActivity extends XMBaseActivity {
    @BindView(R.id.friends_list)
    public RecyclerView mList;
    @BindView(R.id.btn_share)
    public Button mShare;

    public String deviceId;

    public ViShareAdapter adapter;

    /**
     * The response is parsed as a list of ViShareFriendsBean and handed to the adapter whole,
     * replacing any earlier rows.
     */
    private void loadSharedFriends() {
        RxHttp.postJson("/acme/app/device/share/list")
                .add("deviceId", deviceId)
                .asResponseList(ViShareFriendsBean.class)
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<List<ViShareFriendsBean>>() {
                    @Override
                    public void accept(List<ViShareFriendsBean> list) throws Exception {
                        adapter.setNewData(list);
                    }
                }, new SharedLoadErrorHandler(this));
    }

    /**
     * deviceId travels under "extra_deviceid", the key createPresenter reads.
     */
    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, ViAddSharedActivity.class);
        starter.putExtra("extra_deviceid", deviceId);
        context.startActivity(starter);
    }

    @Override
    public XMBasePresenter createPresenter() {
        deviceId = getIntent().getStringExtra("extra_deviceid");

        // The adapter must be bound before loadSharedFriends, because the response writes into it.
        adapter = new ViShareAdapter();
        adapter.bindToRecyclerView(mList);
        mList.setAdapter(adapter);
        loadSharedFriends();
        return super.createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vi_add_shared;
    }

    @OnClick(R.id.btn_share)
    public void onViewClicked() {
        // An empty selection only shows a toast and sends nothing. The ids are read again when the
        // body is built, so the request carries the selection as it stands at the click.
        if (ListUtils.isEmpty(adapter.getSelectedFriendIds())) {
            ToastUtils.show(this, "请选择需要分享的亲友");
        } else {
            // The reply is taken as a plain String and not otherwise used; only success or failure
            // matters.
            RxHttp.postJson("/acme/app/device/share/update")
                    .add("deviceId", deviceId)
                    .add("friendUserIdList", adapter.getSelectedFriendIds())
                    .asResponse(String.class)
                    .to(RxLife.toMain(this))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // Posts a ShareChangedEvent (the sharing lists reload), then shows the success toast. This
                            // screen stays open.
                            EventBus.getDefault().post(new ShareChangedEvent());
                            ToastUtils.show(ViAddSharedActivity.this, "添加成功");
                        }
                    }, new SharedUpdateErrorHandler(this));
        }
    }

    /**
     * handleLoadError and handleUpdateError both display the exception through ApiException.show
     * on this activity and differ only in name.
     */
    public void handleLoadError(ApiException e) throws Exception {
        e.show(this);
    }

    public void handleUpdateError(ApiException e) throws Exception {
        e.show(this);
    }
}
