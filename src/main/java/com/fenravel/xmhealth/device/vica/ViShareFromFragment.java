/*
 * Lists the devices other users have shared with the current user. The list is fetched once while
 * the view is set up. Tapping a row picks a screen from the device's type code and passes it the
 * device id, or shows a toast for types not handled here.
 */
package com.fenravel.xmhealth.device.vica;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.activity.XMShareHealthActivity;
import com.fenravel.xmhealth.adapter.ViShareFromAdapter;
import com.fenravel.xmhealth.bean.ViShareFromBean;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.device.h19.activity.H19DataActivity;
import app.api.ApiException;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import app.util.ListUtils;
import app.api.ToastUtils;
import com.fenravel.xmhealth.view.XMListENoDataView;

import com.rxjava.rxlife.RxLife;

import java.util.List;

import rxhttp.RxHttp;

public class ViShareFromFragment extends ViSharedBaseFragment implements BaseQuickAdapter.OnItemClickListener {

    public ViShareFromAdapter adapter;

    private void getData() {
        // Takes no parameters. Results are delivered on the main thread of the host activity's
        // lifecycle.
        RxHttp.postJson("/fenravel/app/device/list/shared")
                .asResponseList(ViShareFromBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(beans -> showList(beans),
                        new ShareFromErrorConsumer(this));
    }

    private void showList(List<ViShareFromBean> beans) {

        // The empty branch does not clear old rows. Since getData runs only from initView, the
        // adapter is still empty at that point.
        if (ListUtils.isEmpty(beans)) {
            XMListENoDataView view = new XMListENoDataView(getActivity());
            view.setDescribeText("还没有好友给你共享设备");
            adapter.setEmptyView(view);
        } else {
            adapter.setNewData(beans);
        }
    }

    @Override
    public XMBasePresenter initView(View view) {
        // The adapter must exist before getData, because the success callback writes into it.
        adapter = new ViShareFromAdapter();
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
        // The literal comes first in each equals, so a null type code falls through to the toast.
        // The listener's own adapter parameter shadows the field, hence this.adapter. Device ids
        // are turned into strings with + "".
        if ("vica-001".equals(this.adapter.getItem(i).getTypeCode())) {
            ViHomeActivity.startWithFrom(getActivity(), this.adapter.getItem(i).getDeviceId()+"", this.adapter.getItem(i).getDeviceRemark(), "share");
        } else if ("jiai-watch-h19".equals(this.adapter.getItem(i).getTypeCode())) {
            // The H19 screen gets a bean carrying only the id, and opens on tab 0.
            XMDeviceBean bean = new XMDeviceBean();
            bean.setId(this.adapter.getItem(i).getDeviceId());
            H19DataActivity.startWithTab(getActivity(), 0, bean);
        } else if ("xm-01".equals(this.adapter.getItem(i).getTypeCode())) {
            XMShareHealthActivity.start(getActivity(), this.adapter.getItem(i).getDeviceId() + "");
        }else{
            ToastUtils.show(getActivity(), "陆续开放中,敬请期待!");
        }
    }
}
