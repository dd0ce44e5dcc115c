/*
 * Displays one watch's live position on a Baidu map, with its latest health readings and actions
 * for calling, chat, track, fence and sharing. onCreate reads the device from the intent and loads
 * its info, which fills the reading tiles. Each onResume fetches the watch config, which sets the
 * battery icon and then places the device on the map. queryEntityLocation centres the map on the
 * first trace entity, reverse-geocodes it and stores the coordinates and address that sharing
 * needs. The location button first asks the server to locate the watch, then re-queries the map
 * whatever the outcome.
 */
package com.fenravel.xmhealth.device.h19;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.OnEntityListener;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.bean.xiaoxin.DeviceConfigBean;
import com.fenravel.xmhealth.device.h19.activity.FenceActivity;
import com.fenravel.xmhealth.device.h19.activity.H19DataActivity;
import com.fenravel.xmhealth.device.h19.activity.H19SettingActivity;
import com.fenravel.xmhealth.device.h19.activity.TrackActivity;
import com.fenravel.xmhealth.device.h19.view.H19MarkView;
import com.fenravel.xmhealth.device.h19.view.IndexItemLayout;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;
import com.fenravel.xmhealth.view.XMToolbar;

import app.api.ApiException;
import app.api.OnError;
import app.location.XMTraceHelper;
import app.util.ListUtils;
import app.common.base.util.ShareUtils;
import app.api.ToastUtils;
import app.common.base.widget.dialog.ShareHelper;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import rxhttp.RxHttp;

/**
 * 实时轨迹
 */
public class MapActivity extends XMBaseActivity implements H19MarkView.OnChooseListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "MapActivity";

    /**
     * Not bound by annotation; it is looked up in onCreate and set to null in onDestroy.
     */
    public TextureMapView mapView;

    public BaiduMap baiduMap;
    @BindView(R.id.location)
    public ImageView location;
    @BindView(R.id.track)
    public TextView track;
    @BindView(R.id.fence)
    public TextView fence;
    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.call)
    public TextView call;
    @BindView(R.id.toolbar)
    public XMToolbar toolbar;
    @BindView(R.id.m_iv_battery)
    public ImageView mIvBattery;
    @BindView(R.id.m_tv_battery)
    public TextView mTvBattery;
    @BindView(R.id.m_hr)
    public IndexItemLayout mHr;
    @BindView(R.id.m_bp)
    public IndexItemLayout mBp;
    @BindView(R.id.m_step)
    public IndexItemLayout mStep;
    @BindView(R.id.m_sleep)
    public IndexItemLayout mSleep;
    @BindView(R.id.m_temp)
    public IndexItemLayout mTemp;
    @BindView(R.id.m_bo)
    public IndexItemLayout mBo;
    @BindView(R.id.m_bs)
    public IndexItemLayout mBs;
    @BindView(R.id.refresh)
    public XMSwipeRefreshLayout refresh;

    /**
     * Filled by the reverse-geocode callback in queryEntityLocation; sharing does nothing while it
     * is empty.
     */
    public String address;
    /**
     * Set together with latitude from the latest trace location; both are sent with the address
     * when sharing.
     */
    public double longitude;
    public double latitude;
    /**
     * Null until the first getConfig response; the location button and calling do nothing until
     * then.
     */
    public DeviceConfigBean deviceConfig;
    /**
     * Comes from the launching intent and is replaced by each device-info response; onCreate
     * assumes it is non-null.
     */
    public XMDeviceBean device;

    /**
     * Callers must pass a device, since onCreate reads it back under the same "device" key and
     * uses it at once.
     */
    public static void launch(Context holder, XMDeviceBean bean){
        Intent intent = new Intent(holder, MapActivity.class);
        intent.putExtra("device", bean);
        holder.startActivity(intent);
    }

    private void requestLocation(){
        // The map is refreshed whether the location request succeeds or fails
        RxHttp.postJson("/acme/app/device/watch/location")
                .add("imei", device.getImeiCode())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        h19LocationBean -> queryEntityLocation(),
                        (OnError) this::retryLocation
                );
    }

    /**
     * Keeps the response in deviceConfig and copies the model and the three measuring intervals
     * into SPUtils preferences; the model is stored as a string. The battery update and map query
     * run only after deviceConfig is set, so the later map code can read it.
     */
    private void requestDeviceConfig(){
        if (device == null) return;
        RxHttp.postJson("/acme/app/device/watch/getConfig")
                .add("imei", device.getImeiCode())
                .asResponse(DeviceConfigBean.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        deviceConfigBean -> {
                            deviceConfig = deviceConfigBean;
                            SPUtils.getInstance().put("model",deviceConfig.getModel()+"");
                            SPUtils.getInstance().put("bloodpressure_interval",deviceConfig.getBloodPressureInterval());
                            SPUtils.getInstance().put("heartrate_interval",deviceConfig.getHeartRateInterval());
                            SPUtils.getInstance().put("temperature_interval",deviceConfig.getTemperatureInterval());
                            updateBatteryIcon();
                            queryEntityLocation();
                        },
                        (OnError) this::handleError
                );
    }

    /**
     * Picks one of five icons by 20-point bands: for example, 45 falls in 40–59 and shows
     * icon_battery_3. Any value of 80 or more, or below 0, reaches the final branch and shows
     * icon_battery_5.
     */
    private void updateBatteryIcon(){
        int battery = deviceConfig.getBattery();
        mTvBattery.setText(battery+"%");
        if (battery >= 0 && battery < 20){
            mIvBattery.setImageResource(R.drawable.icon_battery_1);
        }else if (battery >= 20 && battery < 40){
            mIvBattery.setImageResource(R.drawable.icon_battery_2);
        }else if (battery >= 40 && battery < 60){
            mIvBattery.setImageResource(R.drawable.icon_battery_3);
        }else if (battery >= 60 && battery < 80){
            mIvBattery.setImageResource(R.drawable.icon_battery_4);
        }else {
            mIvBattery.setImageResource(R.drawable.icon_battery_5);
        }
    }

    /**
     * Each tile gets the reading as text, then a reference range or a second reading, then a unit;
     * the numbers become text by string concatenation.
     */
    private void updateIndexItems() {
        if (device == null) return;
        mHr.setValues(""+device.getCollectData().getHeartRate(), "60-100", "bpm");
        // Systolic goes in the first slot and diastolic in the second, so no range is passed for
        // blood pressure.
        mBp.setValues(""+device.getCollectData().getSystolicPressure(), ""+ device.getCollectData().getDiastolicPressure(), "mmHg");
        // The step target comes from XMApplication.user, which must already be set when this
        // screen refreshes.
        mStep.setValues(""+device.getCollectData().getSteps(), XMApplication.user.getTargetStep(), "步");
        mTemp.setValues(""+device.getCollectData().getTemperature(), "36.1" + "-" + "37.2", "℃");
        mBo.setValues(""+device.getCollectData().getBloodOxygen(), "95-99", "%");
        mBs.setValues(""+device.getCollectData().getBloodSugar(), "3.9-6.1", "mmol/L");
    }

    /**
     * Runs on create and on every pull-to-refresh. The spinner stops on both success and error,
     * and a successful response replaces device before the tiles are redrawn.
     */
    private void loadDeviceInfo() {
        RxHttp.postJson("/acme/app/device/info")
                .add("id", device.getId())
                .asResponse(XMDeviceBean.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        deviceBean -> {
                            refresh.setRefreshing(false);
                            device = deviceBean;
                            updateIndexItems();
                        },
                        (OnError) this::handleErrorAndStopRefresh
                );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views, refresh included, must already be set when super.onCreate returns,
        // because they are used straight away.
        refresh.setOnRefreshListener(this);
        device = getIntent().getParcelableExtra("device");
        // Keeps the IMEI in SPUtils preferences under this key.
        SPUtils.getInstance().put("jiai-watch-h19", device.getImeiCode());
        mapView = findViewById(R.id.mapView);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true); //设置百度定位图层可见
        mapView.showZoomControls(false); //隐藏缩放控件
        toolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H19SettingActivity.start(MapActivity.this, device);
            }
        });
        // Only the health tiles load here; the config and map position load in onResume, which
        // follows onCreate.
        loadDeviceInfo();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();  // 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mapView.onPause();  // 在activity执行onPause时执行mapView. onPause ()，实现地图生命周期管理
        super.onPause();
    }

    @Override
    public void onRefresh() {
        loadDeviceInfo();
    }

    @Override
    public void onResume() {
        mapView.onResume(); //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
        super.onResume();
        // Runs on every return to the screen, so the battery, config and map marker are reloaded
        // each time.
        requestDeviceConfig();
    }

    @OnClick({R.id.location, R.id.track, R.id.fence, R.id.message, R.id.call, R.id.m_hr, R.id.m_bp, R.id.m_step,
            R.id.m_sleep, R.id.m_temp, R.id.m_bo, R.id.m_bs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location:
                // Locating needs the config first; taps before the first getConfig response are
                // ignored.
                if (deviceConfig == null) return;
                requestLocation();
                break;
            case R.id.track:
                // Track and fence screens are keyed by device code, while the data screen receives
                // the whole device.
                TrackActivity.start(this, device.getDeviceCode());
                break;
            case R.id.fence:
                FenceActivity.start(this, device.getDeviceCode());
                break;
            case R.id.message:
                // Logs in to the chat service with the current user's name. On success it loads
                // all groups and conversations; on failure it logs and toasts the error code
                // followed by the message.
                EMClient.getInstance().login(XMApplication.user.getUsername(), "YOUR_CHAT_PASSWORD", new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        Log.d("main", "登录聊天服务器成功！");
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(final int code, final String message) {
                        Log.d("main", "登录聊天服务器失败！" + message);
                        ToastUtils.show(MapActivity.this,code+message);
                    }
                });
                break;
            case R.id.call:
                this.onCallClick();
                break;
            case R.id.m_hr:
                // The int picks the opening tab: 0 heart rate, 1 blood pressure, 2 steps, 3
                // temperature, 4 blood oxygen.
                H19DataActivity.startWithTab(this, 0, device);
                break;
            case R.id.m_bp:
                H19DataActivity.startWithTab(this, 1, device);
                break;
            case R.id.m_step:
                H19DataActivity.startWithTab(this, 2, device);
                break;
            case R.id.m_temp:
                H19DataActivity.startWithTab(this, 3, device);
                break;
            case R.id.m_bo:
                H19DataActivity.startWithTab(this, 4, device);
                break;
            case R.id.m_bs:
                break;
        }
    }

    @Override
    public void onNavigationClick(){
        // Choosing a platform does nothing until queryEntityLocation has resolved an address;
        // after that, the coordinates and address go to ShareUtils with the chosen platform id.
        ShareHelper.showShareDialog(this, new ShareHelper.ShareListener() {
            @Override
            public void onShare(int platFormId) {
                if (TextUtils.isEmpty(address)) return;
                ShareUtils.shareTo(MapActivity.this, platFormId, latitude, longitude, address);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onCallClick(){
        if (deviceConfig == null) return;
        if (TextUtils.isEmpty(deviceConfig.getDeviceMobileNo())){
            ToastUtils.show(this, "请先设置手表电话号码");
            return;
        }
        dialPhone(deviceConfig.getDeviceMobileNo());
    }

    public void dialPhone(String number) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    /**
     * Asks the trace service for entities matching the device code and uses only the first one
     * returned. On status 0 the map is cleared and centred on that entity's latest location at
     * zoom 17, a marker and an H19MarkView info window are added, and a reverse geocode then fills
     * the window. Any other status leaves the map unchanged. Both callers run only after
     * deviceConfig is set: the config response, and requestLocation, which the location button
     * guards.
     */
    public void queryEntityLocation() {
        XMTraceHelper.getInstance().queryEntityList(device.getDeviceCode(), new OnEntityListener() {
            @Override
            public void onEntityListCallback(EntityListResponse response) {
                super.onEntityListCallback(response);
                if (response.status == 0) {
                    // Clearing first removes the previous marker and info window, so repeated
                    // queries don't stack overlays.
                    baiduMap.clear();
                    List<EntityInfo> latestEntities = response.getEntities();
                    if(!ListUtils.isEmpty(latestEntities)) {
                        EntityInfo entityInfo = latestEntities.get(0);
                        latitude = entityInfo.getLatestLocation().getLocation().getLatitude();
                        longitude = entityInfo.getLatestLocation().getLocation().getLongitude();
                        LatLng latLng = new LatLng(latitude,longitude);
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(17f).build());
                        baiduMap.setMapStatus(mapStatusUpdate);
                        final BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_dw);
                        MarkerOptions options = new MarkerOptions().position(latLng) // latLng为拉取到的最新位置信息
                                .draggable(false).icon(mCurrentMarker);
                        baiduMap.addOverlay(options);
                        H19MarkView markView = new H19MarkView(MapActivity.this);
                        markView.setOnChooseListener(MapActivity.this);
                        // The window sits 65 pixels off the point on the y axis; its text is set
                        // later by showMarkInfo in the geocode callback.
                        InfoWindow mInfoWindow = new InfoWindow(markView, latLng, -65);

                        baiduMap.showInfoWindow(mInfoWindow, false);
                        // A new GeoCoder is made for each query and is destroyed at the start of
                        // its own result callback.
                        GeoCoder geoCoder = GeoCoder.newInstance();
                        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                            @Override
                            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                            }

                            @Override
                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                                geoCoder.destroy();
                                Log.d("GeoCode","onGetReverseGeoCodeResult: "+reverseGeoCodeResult.getAddress());
                                // The first nearby POI's address is preferred; the overall result
                                // address is used only when the POI list is empty.
                                if (ListUtils.isEmpty(reverseGeoCodeResult.getPoiList()))
                                address = reverseGeoCodeResult.getAddress();
                                else
                                address = reverseGeoCodeResult.getPoiList().get(0).getAddress();
                                // With no address, the toast is shown and showMarkInfo is never
                                // called for this position.
                                if (TextUtils.isEmpty(address)) {
                                    ToastUtils.show(MapActivity.this, "获取地址失败");
                                    return;
                                }
                                String time= entityInfo.getModifyTime();
                                // deviceConfig is non-null here because of the callers noted
                                // above; a null or empty device name is passed as an empty string.
                                markView.showMarkInfo(time, address, TextUtils.isEmpty(deviceConfig.getName()) ? "" : deviceConfig.getName());
                            }
                        });
                        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                        option.location(latLng);
                        geoCoder.reverseGeoCode(option);
                    }
                }
                // Logged for every response, whatever its status.
                Log.d(TAG, "onEntityListCallback: "+response.toString());
            }
        });
    }

    /**
     * Used by the device-info request, so the refresh spinner stops on failure too.
     */
    public void handleErrorAndStopRefresh(ApiException apiError) throws Exception{
        refresh.setRefreshing(false);
        apiError.show(this);
    }

    /**
     * Used by the config request; the error is shown, and the map is not queried.
     */
    public void handleError(ApiException apiError) throws Exception {
        apiError.show(this);
    }

    /**
     * Ignores the error, so a failed locate request still re-queries the trace service and redraws
     * the map.
     */
    public void retryLocation(ApiException apiError) throws Exception {
        queryEntityLocation();
    }
}
