/*
 * Lists the devices the current user shares with others. Tapping a row opens the manager screen
 * for that device. The list is fetched when the view is set up and again on every
 * ShareChangedEvent, such as the one posted after a user is removed.
 */
package com.fenravel.xmhealth.device.vica;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.adapter.ViShareToAdapter;
import com.fenravel.xmhealth.bean.ViShareToBean;
import com.fenravel.xmhealth.event.ShareChangedEvent;
import app.api.ApiException;
import com.fenravel.xmhealth.mvp.XMBasePresenter;

import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class ViShareToFragment extends ViSharedBaseFragment implements BaseQuickAdapter.OnItemClickListener{
    public ViShareToAdapter adapter;

    private void getData() {
        // Each load replaces all rows through setNewData, so repeated loads do not duplicate
        // entries.
        RxHttp.postJson("/fenravel/app/device/list/share")
                .asResponseList(ViShareToBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(beans -> adapter.setNewData(beans),
                        new ShareToErrorConsumer(this));
    }

    @Override
    public XMBasePresenter initView(View view) {
        // Registration here is paired with unregister in onDestroy. Without it the bus would keep
        // this fragment after it is gone.
        EventBus.getDefault().register(this);
        adapter = new ViShareToAdapter();
        adapter.bindToRecyclerView(list);
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);

        getData();

        return super.initView(view);
    }

    public void handleError(ApiException error) throws Exception {
        error.show(getActivity());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        ViSharedManagerActivity.start(getActivity(), this.adapter.getItem(i).getDeviceId()+"", this.adapter.getItem(i).getDeviceRemark());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event runs on the main thread and starts a new load, which replaces the list when it
     * returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareChangedEvent event){
        getData();
    }
}
