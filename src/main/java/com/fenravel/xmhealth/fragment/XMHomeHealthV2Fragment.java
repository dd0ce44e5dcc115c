/*
 * Shows a two-column grid of health cards and opens the matching screen when a card is tapped.
 * initView registers for events, sets up the grid and adapter, and requests the list of enabled
 * collection names. The response goes through buildHealthItems and then into the adapter.
 * Bind-success and device-unbind events repeat the same request, so the cards follow whatever the
 * server reports, and the fragment stays subscribed until onDestroy. Each card's integer type is
 * the key shared by buildHealthItems and onItemClick, so adding a card means changing both.
 */
package com.fenravel.xmhealth.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.HealthTestActivity;
import com.fenravel.xmhealth.activity.XMBloodO2Activity;
import com.fenravel.xmhealth.activity.XMBloodPressureActivity;
import com.fenravel.xmhealth.activity.XMHeartRateActivity;
import com.fenravel.xmhealth.activity.XMHrvActivity;
import com.fenravel.xmhealth.activity.XMPressureActivity;
import com.fenravel.xmhealth.activity.XMSleepActivity;
import com.fenravel.xmhealth.activity.XMSportActivity;
import com.fenravel.xmhealth.activity.XMTempActivity;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.activity.comm.XMVideoActivity;
import com.fenravel.xmhealth.adapter.XMHealthAdapter;
import com.fenravel.xmhealth.bean.XMHealthItemBean;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.util.statusbar.StatusBarLinearLayout;
import com.fenravel.xmhealth.view.XMToolbar;

import health.common.core.callback.HomeHealthErrorCallback;
import common.base.core.event.BindSuccessEvent;
import com.fenravel.xmhealth.event.DeviceUnbindEvent;
import app.api.ApiException;
import app.util.DateUtils;
import app.util.SpUtils;
import app.util.UrlUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class XMHomeHealthV2Fragment extends XMBaseFragment implements XMHealthAdapter.OnItemClickListener {


    @BindView(R.id.tb_health)
    public XMToolbar mHealthToolBar;
    @BindView(R.id.rv_health_item)
    public RecyclerView mHealthList;
    @BindView(R.id.ll_root_view)
    public StatusBarLinearLayout mRootView;
    /**
     * Created in initView and replaced with fresh data on every load; the request callbacks use
     * it, so loadHealthItems must not run before initView has assigned it.
     */
    public XMHealthAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_health;
    }

    @Override
    public XMBasePresenter initView(View view) {
        // Registration is paired with the unregister in onDestroy, so events keep arriving for the
        // whole fragment lifetime and not just while the view is visible.
        EventBus.getDefault().register(this);
        mRootView.fitStatusBar();
        mHealthToolBar.setLeftImg(-1);
        adapter = new XMHealthAdapter(getActivity());
        // Span count 2 lays the cards out two per row, in the order buildHealthItems adds them.
        mHealthList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mHealthList.setAdapter(adapter);
        // The listener is set before the first load, so cards are clickable as soon as data
        // arrives.
        adapter.setListener(this);
        loadHealthItems();
        return super.initView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both events are delivered on the main thread and simply re-run the request, because the
     * adapter must only be touched on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindSuccessEvent event) {
        loadHealthItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceUnbindEvent event) {
        loadHealthItems();
    }


    @Override
    public void onItemClick(int position, List<XMHealthItemBean> beanList) {
        // Dispatches on the card type set in buildHealthItems; a type with no case here is ignored
        // on tap.
        switch (beanList.get(position).getType()) {
            case 1:
                HealthTestActivity.launch(getActivity());
                break;
            case 2:
                XMSportActivity.start(getActivity());
                break;
            case 0: {
                // The stored token and the current time in milliseconds are appended as query
                // parameters to the web page address before it opens in the in-app web screen.
                Map<String, String> params = new HashMap<>();
                params.put("token", SpUtils.getToken(getActivity()));
                params.put("time", DateUtils.getNowMillis() + "");
                String url = UrlUtils.putQueryParams("https://apps.vendor.example/html5/h5/weekreport.html", params);
                XMH5Activity.start(getActivity(), url);
                break;
            }
            case 3:
                XMSleepActivity.start(getActivity());
                break;
            case 4:
                XMHeartRateActivity.launch(getActivity());
                break;
            case 7:
                XMBloodPressureActivity.start(getActivity());
                break;

            case 5:
                XMPressureActivity.launch(getActivity());
                break;
            case 9:
                XMTempActivity.startActivity(getActivity());
                break;
            case 10:
                XMHrvActivity.start(getActivity());
                break;
            case 11:
                XMBloodO2Activity.startActivity(getActivity());
                break;
            case 8:
                XMVideoActivity.start(getActivity());
                break;
        }
    }

    private void loadHealthItems() {
        // Posts with no body and parses the reply as a list of strings. RxLife.toMain delivers the
        // result on the main thread and ties the subscription to the host activity's lifecycle.
        // Failures go to HomeHealthErrorCallback instead of the success lambda.
        RxHttp.postJson("/vendor/app/collect/names")
                .asResponseList(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(list -> {
                    List<XMHealthItemBean> beanList = buildHealthItems(list);
                    adapter.setData(beanList);
                }, new HomeHealthErrorCallback(this));

    }

    /**
     * Starts with two fixed cards (types 0 and 1), then adds optional cards in the fixed order of
     * the checks below, whatever order the server uses. For example, ["collect_hrv",
     * "collect_steps"] gives types 0, 1, 2, 10. An empty list yields only the two fixed cards. A
     * repeated name adds its card once, because each name is checked with contains.
     */
    private List<XMHealthItemBean> buildHealthItems(List<String> list) {
        List<XMHealthItemBean> beanList = new ArrayList<>();

        XMHealthItemBean weekReportBean = new XMHealthItemBean();
        weekReportBean.setContent("您有一份健康周报待查收");
        weekReportBean.setIcon("ic_health_report");
        weekReportBean.setType(0);
        weekReportBean.setTitle("健康周报");
        beanList.add(weekReportBean);

        XMHealthItemBean testBean = new XMHealthItemBean();
        testBean.setContent("快来测一测您的健康状况");
        testBean.setIcon("ic_health_test");
        testBean.setType(1);
        testBean.setTitle("健康测试");
        beanList.add(testBean);
        if (list.contains("collect_steps")) {
            XMHealthItemBean bean = new XMHealthItemBean();
            bean.setContent("生命始于运动");
            bean.setIcon("ic_health_data_01");
            bean.setType(2);
            bean.setTitle("运动");
            beanList.add(bean);
        }
        if (list.contains("collect_sleep")) {
            XMHealthItemBean bean = new XMHealthItemBean();
            bean.setContent("科学管理睡眠");
            bean.setIcon("ic_health_data_02");
            bean.setType(3);
            bean.setTitle("睡眠");
            beanList.add(bean);
        }
        if (list.contains("collect_heart_rate")) {
            XMHealthItemBean bean = new XMHealthItemBean();
            bean.setContent("守护您的心脏");
            bean.setIcon("ic_health_data_03");
            bean.setType(4);
            bean.setTitle("心率");
            beanList.add(bean);
        }
        if (list.contains("collect_blood_pressure")) {
            XMHealthItemBean bean = new XMHealthItemBean();
            bean.setContent("精准血压控制");
            bean.setIcon("ic_health_data_06");
            bean.setType(7);
            bean.setTitle("血压");
            beanList.add(bean);
        }

        // Temperature (type 9) is checked before fatigue (type 5), so grid order follows these
        // checks and not the numeric type.
        if (list.contains("collect_temperature")) {
            XMHealthItemBean bean = new XMHealthItemBean();
            bean.setContent("智能温度监测");
            bean.setIcon("ic_health_temperature");
            bean.setType(9);
            bean.setTitle("温度");
            beanList.add(bean);
        }

        if (list.contains("collect_fatigue")) {
            XMHealthItemBean bean = new XMHealthItemBean();
            bean.setContent("快速检测压力");
            bean.setIcon("ic_health_data_04");
            bean.setType(5);
            bean.setTitle("压力");
            beanList.add(bean);
        }
        if (list.contains("collect_hrv")) {
            XMHealthItemBean bean = new XMHealthItemBean();
            bean.setContent("身体活力评估");
            bean.setIcon("ic_health_hrv");
            bean.setType(10);
            bean.setTitle("HRV");
            beanList.add(bean);
        }
        if (list.contains("collect_blood_oxygen")) {
            XMHealthItemBean bean = new XMHealthItemBean();
            bean.setContent("血氧由我做主");
            bean.setIcon("ic_health_blood_o2");
            bean.setType(11);
            bean.setTitle("血氧");
            beanList.add(bean);
        }

        return beanList;
    }

    /**
     * Shows the API error on the host activity.
     */
    public void checkLogin(ApiException error) throws Exception {
        error.show(getActivity());
    }
}
