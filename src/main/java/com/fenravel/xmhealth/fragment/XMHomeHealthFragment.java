/*
 * Home health screen: it shows one card per health metric the server reports as collected, plus a
 * two-column grid of entry items and a fallback list shown when no metric is collected. On each
 * load it fires independent RxHttp requests whose callbacks run on the main thread: collect names
 * set card visibility and grid items, current info fills the cards, thresholds go to
 * SharedPreferences, and the device list is fetched. initView runs the first round, onResume and
 * the EventBus handlers for bind and unbind events repeat it, and onDestroy unregisters from the
 * bus. Grid taps dispatch on the item's type, and card taps dispatch on the tapped view's id.
 */
package com.fenravel.xmhealth.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.HealthBloodPressureActivity;
import com.fenravel.xmhealth.activity.HealthBloodo2Activity;
import com.fenravel.xmhealth.activity.HealthHRVActivity;
import com.fenravel.xmhealth.activity.HealthHeartRateActivity;
import com.fenravel.xmhealth.activity.HealthPressureActivity;
import com.fenravel.xmhealth.activity.HealthSleepActivity;
import com.fenravel.xmhealth.activity.HealthSportActivity;
import com.fenravel.xmhealth.activity.HealthTemperatureActivity;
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
import com.fenravel.xmhealth.activity.comm.XMH5DoctorActivity;
import com.fenravel.xmhealth.activity.comm.XMVideoActivity;
import com.fenravel.xmhealth.adapter.XMHealthAdapter;
import com.fenravel.xmhealth.adapter.XMNullHealthAdapter;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.bean.XMHealthItemBean;
import com.fenravel.xmhealth.bean.health.HealthHomeBean;
import com.fenravel.xmhealth.bean.health.HealthThreshold;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.util.statusbar.StatusBarLinearLayout;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.health.HealthBloodPressureView;
import com.fenravel.xmhealth.view.health.HealthHRVView;
import com.fenravel.xmhealth.view.health.HealthHeartRateView;
import com.fenravel.xmhealth.view.health.HealthPressureView;
import com.fenravel.xmhealth.view.health.HealthSleepView;
import com.fenravel.xmhealth.view.health.HealthSportView;
import com.fenravel.xmhealth.view.health.HealthTempView;
import com.fenravel.xmhealth.view.huawei.HWBloodO2View;

import common.base.core.event.BindSuccessEvent;
import com.fenravel.xmhealth.event.DeviceUnbindEvent;
import app.util.DateUtils;
import app.util.SpUtils;
import app.util.UrlUtils;
import app.api.OnError;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rxhttp.RxHttp;

public class XMHomeHealthFragment extends XMBaseFragment implements
        XMHealthAdapter.OnItemClickListener {
    @BindView(R.id.tb_health)
    public XMToolbar mHealthToolBar;
    @BindView(R.id.rv_health_item)
    public RecyclerView mHealthList;
    @BindView(R.id.nullHealth)
    public RecyclerView list;
    @BindView(R.id.ll_root_view)
    public StatusBarLinearLayout mRootView;
    @BindView(R.id.healthSleepView)
    public HealthSleepView sleepView;
    @BindView(R.id.healthSportView)
    public HealthSportView sportView;
    @BindView(R.id.healthPressureView)
    public HealthPressureView pressureView;
    @BindView(R.id.healthHeartView)
    public HealthHeartRateView heartRateView;
    @BindView(R.id.healthHRVView)
    public HealthHRVView hrvView;
    @BindView(R.id.healthTempView)
    public HealthTempView tempView;
    /**
     * Unlike the annotated fields above, this and bloodO2View are assigned in initView with
     * findViewById, so the view binding class never sets or clears them.
     */
    public HealthBloodPressureView bloodPressureView;
    public HWBloodO2View bloodO2View;
    /**
     * Holds the grid items; its contents are replaced by each collect-names response.
     */
    public XMHealthAdapter healthAdapter;
    //没有未开通健康服务的列表
    public XMNullHealthAdapter XmnullHealthAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_health;
    }

    @Override
    public XMBasePresenter initView(View view) {
        // Registration happens before any request is sent, and is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        mRootView.applyPadding();
        // Passes -1 as the left image, which is this class's only use of the toolbar.
        mHealthToolBar.setLeftImg(-1);
        healthAdapter = new XMHealthAdapter(getActivity());
        // The fallback list gets its layout manager and adapter here, before any response can make
        // it visible.
        initNullHealthList();
        // With two columns, the two items that buildHealthItems returns sit side by side in a
        // single row.
        mHealthList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mHealthList.setAdapter(healthAdapter);

        healthAdapter.setListener(this);
        // These two views must be assigned before any response arrives, because the collect-names
        // and current-info callbacks call methods on them directly.
        bloodO2View = view.findViewById(R.id.bloodo2View);
        bloodPressureView= view.findViewById(R.id.healthBloodPressureView);
        //没有开通健康服务的种类
        loadCollectNames();
        loadHealthInfo();
        saveThresholds();
        loadDeviceList();
        return super.initView(view);
    }

    /**
     * Fetches the latest reading for each metric and hands each section of the response to its
     * card. RxLife.toMain delivers the result on the main thread and ties the subscription to the
     * activity's lifecycle. The setData calls run whether or not the card is currently visible.
     */
    private void loadHealthInfo() {
        RxHttp.get("/vendor/app/health/current/info")
                .asResponse(HealthHomeBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(bean -> {
                    sportView.setData(bean.getMotion());
                    heartRateView.setData(bean.getHeart_rate());
                    tempView.setData(bean.getTemperature());
                    hrvView.setData(bean.getHrv());
                    sleepView.setData(bean.getSleep());
                    pressureView.setData(bean.getFatigue());
                    // The blood oxygen view is filled through setData2, not setData like the other
                    // cards.
                    bloodO2View.setData2(bean.getBlood_oxygen());
                    bloodPressureView.setData(bean.getBlood_pressure());
                }, error -> {

                });
    }

    //获取设备列表
    public void loadDeviceList(){
        // Collects the type code of every device in the response into a list that is local to the
        // callback.
        RxHttp.postJson("/vendor/app/device/list")
                .asResponseList(XMDeviceBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(resp->{
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < resp.size(); i++) {
                        list.add(resp.get(i).getTypeCode() );
                    }
                },error -> {
                });
    }

    /**
     * resp is a List<String> of collect names. Every card is hidden first and a listed name sets
     * its card VISIBLE, so a name that disappears later hides its card.
     */
    private void loadCollectNames() {
        RxHttp.postJson("/vendor/app/collect/names")
                .asResponseList(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(resp ->{
                    // Set when at least one known collect name matches; it chooses between the
                    // cards and the fallback list.
                    boolean isShow = false;
                    sportView.setVisibility(View.GONE);
                    sleepView.setVisibility(View.GONE);
                    heartRateView.setVisibility(View.GONE);
                    bloodPressureView.setVisibility(View.GONE);
                    tempView.setVisibility(View.GONE);
                    pressureView.setVisibility(View.GONE);
                    hrvView.setVisibility(View.GONE);
                    bloodO2View.setVisibility(View.GONE);

                    // Each card has its own collect name, for example collect_fatigue shows
                    // pressureView. Unknown names are ignored, and duplicates just set VISIBLE
                    // again.
                    if (resp.contains("collect_steps")){
                        sportView.setVisibility(View.VISIBLE);
                        isShow = true;
                    }
                    if (resp.contains("collect_sleep")){
                        sleepView.setVisibility(View.VISIBLE);
                        isShow = true;
                    }
                    if (resp.contains("collect_heart_rate")){
                        heartRateView.setVisibility(View.VISIBLE);
                        isShow = true;
                    }
                    if (resp.contains("collect_blood_pressure")){
                        bloodPressureView.setVisibility(View.VISIBLE);
                        isShow = true;
                    }
                    if (resp.contains("collect_temperature")){
                        tempView.setVisibility(View.VISIBLE);
                        isShow = true;
                    }
                    if (resp.contains("collect_fatigue")){
                        pressureView.setVisibility(View.VISIBLE);
                        isShow = true;
                    }
                    if (resp.contains("collect_hrv")){
                        hrvView.setVisibility(View.VISIBLE);
                        isShow = true;
                    }
                    if (resp.contains("collect_blood_oxygen")){
                        bloodO2View.setVisibility(View.VISIBLE);
                        isShow = true;
                    }
                    // Example: for a response of ["collect_sleep", "collect_hrv"], only the sleep
                    // and HRV cards show and the fallback list is hidden. For an empty response,
                    // or one with only unknown names, every card stays hidden and the fallback
                    // list appears.
                    if (isShow ==false){
                        list.setVisibility(View.VISIBLE);
                    }else {
                        list.setVisibility(View.GONE);
                    }

                    // The grid is refilled on every successful response, even when no card is
                    // visible.
                    List<XMHealthItemBean> nullList = buildHealthItems(resp);
                    healthAdapter.setData(nullList);

                },(OnError) error -> {
                    // Unlike the other requests, a failure here is shown to the user through
                    // OnError.show.
                    error.show(getActivity());
                });
    }

    /**
     * Builds the fixed fallback list: six entries with titles and icons for sport, sleep, heart
     * rate, pressure, temperature and HRV, in that order. Each entry's type holds its drawable
     * resource id, not a dispatch code like the grid items use. The list is laid out vertically in
     * the nullHealth RecyclerView.
     */
    private void initNullHealthList(){
        List<XMHealthItemBean> nullList = new ArrayList< >();
        XMHealthItemBean stepItem = new XMHealthItemBean();
        stepItem.setTitle("运动");
        stepItem.setType(R.drawable.ic_health_step);
        nullList.add(stepItem);
        XMHealthItemBean sleepItem = new XMHealthItemBean();
        sleepItem.setTitle("睡眠");
        sleepItem.setType(R.drawable.ic_health_sleep);
        nullList.add(sleepItem);
        XMHealthItemBean heartRateItem = new XMHealthItemBean();
        heartRateItem.setTitle("心率");
        heartRateItem.setType(R.drawable.ic_health_heart_rate);
        nullList.add(heartRateItem);
        XMHealthItemBean pressureItem = new XMHealthItemBean();
        pressureItem.setTitle("压力");
        pressureItem.setType(R.drawable.ic_health_pressure);
        nullList.add(pressureItem);
        XMHealthItemBean temperatureItem = new XMHealthItemBean();
        temperatureItem.setTitle("体温");
        temperatureItem.setType(R.drawable.icon_tem);
        nullList.add(temperatureItem);
        XMHealthItemBean hrvItem = new XMHealthItemBean();
        hrvItem.setTitle("HRV");
        hrvItem.setType(R.drawable.icon_health_hrv2);
        nullList.add(hrvItem);
        XMNullHealthAdapter adapters = new XMNullHealthAdapter(getContext(),nullList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                list.setLayoutManager(layoutManager);
                list.setAdapter(adapters);
    }

    /**
     * 构造健康入口项目
     */
    private List<XMHealthItemBean> buildHealthItems(List<String> collectNames) {
        // The collectNames argument is not read. The result is always the same two items: the
        // weekly report with type 0 and the health test with type 1, and onItemClick dispatches on
        // those types.
        List<XMHealthItemBean> itemBeans = new ArrayList<>();

        XMHealthItemBean itemBean = new XMHealthItemBean();
        itemBean.setContent("您有一份健康周报待查收");
        itemBean.setIcon("ic_health_report");
        itemBean.setType(0);
        itemBean.setTitle("健康周报");
        itemBeans.add(itemBean);
        itemBean = new XMHealthItemBean();
        itemBean.setContent("快来测一测您的健康状况");
        itemBean.setIcon("ic_health_test");
        itemBean.setType(1);
        itemBean.setTitle("健康测试");
        itemBeans.add(itemBean);

        return itemBeans;
    }

    @Override
    public void onItemClick(int position, List<XMHealthItemBean> mList) {
        //加上token 跳转h5
        switch (mList.get(position).getType()) {
            case 0:
                // The weekly report page receives the stored token and the current time in
                // milliseconds as query parameters, added by UrlUtils.putQueryParams.
                Map<String, String> params = new HashMap<>();
                params.put("token", SpUtils.getToken(getActivity()));
                params.put("time", DateUtils.getNowMillis() + "");
                String url = UrlUtils.putQueryParams("https://apps.vendor.example/html5/h5/weekreport.html", params);
                XMH5Activity.start(getActivity(), url);
                break;
            case 1:
                HealthTestActivity.launch(getActivity());
                break;
            case 2:
                XMSportActivity.start(getActivity());
                break;
            case 3:
                XMSleepActivity.start(getActivity());
                break;
            case 4:
                XMHeartRateActivity.launch(getActivity());
                break;
            case 5:
                XMPressureActivity.launch(getActivity());
                break;
            case 7:
                XMBloodPressureActivity.start(getActivity());
                break;
            case 8:
                XMVideoActivity.start(getActivity());
                break;
            case 9:
                //体温
                XMTempActivity.startActivity(getActivity());
                break;
            case 10:
                //hrv
                XMHrvActivity.start(getActivity());
                break;
            case 11:
                //血氧
                XMBloodO2Activity.startActivity(getActivity());
                break;
            default:
                break;
        }
    }


    private void saveThresholds() {
        // Fetches the user's alert thresholds and stores each one under its own key in the private
        // "threshold" preferences file. Blood pressure, heart rate, blood oxygen and id are stored
        // as ints, and the two temperature bounds as floats.
        RxHttp.get("/vendor/app/user/healthThreshold")
                .asResponse(HealthThreshold.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(healthThreshold -> {
                    SharedPreferences sp = getActivity().getSharedPreferences("threshold", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("diastolicPressureMin", healthThreshold.getDiastolicPressureMin());
                    editor.putInt("diastolicPressureMax", healthThreshold.getDiastolicPressureMax());
                    editor.putFloat("temperatureMax", healthThreshold.getTemperatureMax());
                    editor.putInt("systolicPressureMax", healthThreshold.getSystolicPressureMax());
                    editor.putFloat("temperatureMin", healthThreshold.getTemperatureMin());
                    editor.putInt("systolicPressureMin", healthThreshold.getSystolicPressureMin());
                    editor.putInt("bloodOxygenMin", healthThreshold.getBloodOxygenMin());
                    editor.putInt("heartRateMax", healthThreshold.getHeartRateMax());
                    editor.putInt("heartRateMin", healthThreshold.getHeartRateMin());
                    editor.putInt("id", healthThreshold.getId());
                    // apply writes to disk in the background, and readers of the same file see the
                    // new values in memory right away.
                    editor.apply();
                }, error -> {
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * After a successful bind, all four requests run again, so cards, grid, device list and
     * thresholds reflect the new device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindSuccessEvent event) {
        //加载开放的服务类型
        loadCollectNames();
        loadDeviceList();
        loadHealthInfo();
        saveThresholds();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Thresholds are not refetched on resume; only initView and the bind event update them.
        loadHealthInfo();
        loadDeviceList();
        loadCollectNames();
    }

    @OnClick({R.id.view_sleep, R.id.healthSportView, R.id.healthPressureView, R.id.view_heart,
            R.id.healthHRVView, R.id.healthTempView, R.id.bloodo2View, R.id.healthBloodPressureView
            , R.id.doctor})
    public void onViewClicked(View view) {
        // The ids here match the click targets registered in the binding class. view_sleep and
        // view_heart are separate from the sleep and heart card ids, so taps on those cards count
        // only inside those child views.
        switch (view.getId()) {
            case R.id.view_sleep:
                //睡眠
                HealthSleepActivity.start(getContext());
                break;
            case R.id.healthSportView:
                //运动
                HealthSportActivity.launch(getContext());
                break;
            case R.id.healthPressureView:
                //压力
                HealthPressureActivity.start(getContext());
                break;
            case R.id.view_heart:
                //心率
                HealthHeartRateActivity.start(getContext());
                break;
            case R.id.healthHRVView:
                //hrv
                HealthHRVActivity.start(getContext());
                break;
            case R.id.healthTempView:
                //体温
                HealthTemperatureActivity.launch(getContext());
                break;
            case R.id.healthBloodPressureView:
                //血压
                HealthBloodPressureActivity.start(getContext());
                break;
            case R.id.bloodo2View:
                //血氧
                HealthBloodo2Activity.start(getContext());
                break;
            case R.id.doctor:
                //网页式问诊
                if (XMApplication.user != null) {
                    XMH5DoctorActivity.startUrlWithShare(getContext(), "https://apps.vendor.example/html5/qct/#/ym/list?phone=" + XMApplication.user.getMobile(), false);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceUnbindEvent event) {
        loadCollectNames();
        loadDeviceList();
        loadHealthInfo();
    }
}
