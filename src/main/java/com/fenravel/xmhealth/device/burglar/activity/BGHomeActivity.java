/*
 * Home screen for the device passed in the launch intent: a map showing the device's latest
 * tracked position, its battery level, and entries to SOS history, SOS contacts and unbinding.
 * onCreate sets up the views, the trace client and the map's location marker, reads the device,
 * then asks for the latest point and the battery level, and onResume asks for the latest point
 * again. The latest-point callback zooms and centres the map and draws the marker there.
 * loadBattery shows the percentage and picks one of five icons. Unbinding asks for confirmation,
 * posts the request, broadcasts DeviceUnbindEvent and closes. The map view follows the activity's
 * resume, pause and destroy calls.
 */
package com.fenravel.xmhealth.device.burglar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import coord.ErrorCode;
import coord.TraceCallback;
import coord.LocationPoint;
import coord.ProcessOption;
import coord.TransportMode;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.bean.xiaoxin.DeviceConfigBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMMyItemView;

import app.health.core.device.burglar.handler.BatteryLoadErrorHandler;
import app.health.core.device.burglar.handler.UnbindErrorHandler;
import com.fenravel.xmhealth.event.DeviceUnbindEvent;
import app.api.ApiException;
import app.api.ToastUtils;
import app.ui.dialog.MessageDialog;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class BGHomeActivity extends XMBaseActivity implements View.OnClickListener {
    private MapView mapView;
    private ImageView batteryIcon;
    private TextView batteryText;
    private XMMyItemView sosHistoryItem;
    private XMMyItemView sosLinkItem;
    private Button unbindButton;

    private int traceMode = 2;

    private BaiduMap baiduMap;
    /**
     * Coordinates from the most recent successful latest-point callback.
     */
    private double latitude;
    private double longitude;

    private LBSTraceClient traceClient;
    private Trace trace;
    private long serviceId = 223996;

    private XMDeviceBean device;
    private static TraceCallback traceListener;

    /**
     * Builds a latest-point request for the device code with processing options and passes a
     * listener that updates the map when the trace service answers.
     */
    private void loadLatestPoint(){

        OnTrackListener trackListener = new OnTrackListener() {
            @Override
            public void onLatestPointCallback(LatestPointResponse response) {
                LocationPoint point = response.getLatestPoint();
                // On any status other than SUCCESS the map is left as it was, and the point
                // fetched above goes unused.
                if (ErrorCode.SUCCESS != response.getStatus()) {
                    return;
                }

                latitude =  point.getLocation().getLatitude();
                longitude = point.getLocation().getLongitude();
                // Zoom and centre are sent as two separate animations, first to level 19 and then
                // to the new position.
                MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(19);
                baiduMap.animateMapStatus(zoom);

                MapStatusUpdate centre = MapStatusUpdateFactory.newLatLng( new LatLng(latitude,longitude));
                baiduMap.animateMapStatus(centre);
                // Turning on the location layer lets setMyLocationData draw the marker configured
                // in onCreate.
                baiduMap.setMyLocationEnabled(true);

                MyLocationData.Builder builder = new MyLocationData.Builder();
                builder.latitude(latitude);
                builder.longitude(longitude);
                MyLocationData locData = builder.build();
                baiduMap.setMyLocationData(locData);
            }
        };

        LatestPointRequest request = new LatestPointRequest(1,serviceId,device.getDeviceCode());
        // Each setter's return value is assigned back, so the object attached to the request
        // carries every option set below.
        ProcessOption option = new ProcessOption();
        //设置纠偏半径去噪阈值
        option = option.setRadiusThreshold(50);
        option = option.setTransportMode(TransportMode.walking);
        // 需要去噪
        option = option.setNeedDenoise(true);
        // 需要绑路
        option = option.setNeedMapMatch(true);
        request.setProcessOption(option);
        traceClient.queryLatestPoint(request, trackListener);

    }

    private void loadBattery(){
        RxHttp.postJson("/acme/app/device/watch/getConfig")
                .add("imei",device.getImeiCode())
                .asResponse(DeviceConfigBean.class)
                .to(RxLife.toMain(this))
                .subscribe(deviceConfigBean -> {
                    int battery = deviceConfigBean.getBattery();
                    batteryText.setText(battery+"%");
                    // The bands are 0–19, 20–39, 40–59, 60–79 and everything else. So 45 shows
                    // icon_battery_3, while 85 and also a negative value such as -1 both fall to
                    // icon_battery_5. The text shows the raw number with a percent sign.
                    if (battery >= 0 && battery < 20){
                        batteryIcon.setImageResource(R.drawable.icon_battery_1);
                    }else if (battery >=20 && battery <40){
                        batteryIcon.setImageResource(R.drawable.icon_battery_2);
                    }else if (battery >=40 && battery <60){
                        batteryIcon.setImageResource(R.drawable.icon_battery_3);
                    }else if (battery >= 60 &&  battery < 80){
                        batteryIcon.setImageResource(R.drawable.icon_battery_4);
                    }else {
                        batteryIcon.setImageResource(R.drawable.icon_battery_5);
                    }
                },new BatteryLoadErrorHandler(this));
    }

    public static void start(Context context, XMDeviceBean device) {
        Intent intent = new Intent(context, BGHomeActivity.class);
        intent.putExtra("device", device);
        context.startActivity(intent);
    }

    private void confirmUnbind() {
        MessageDialog confirmDialog = new MessageDialog(this);
        confirmDialog.setButtonsVisibility(0);
        confirmDialog.showConfirm(getString(R.string.make_sure_unbind_device), new MessageDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                RxHttp.postJson("/acme/app/device/unBind")
                        .add("id",device.getId())
                        .asResponse(String.class)
                        .to(RxLife.toMain(BGHomeActivity.this))
                        .subscribe(s -> {
                            // On success it shows a fixed message, posts DeviceUnbindEvent on the
                            // default EventBus and then finishes.
                            ToastUtils.show(BGHomeActivity.this,"解绑成功");
                            EventBus.getDefault().post(new DeviceUnbindEvent());
                            finish();
                        },new UnbindErrorHandler(BGHomeActivity.this));

            }
            // This method belongs to the anonymous ConfirmCallback, not to the activity.
            public void handleUnbindError(ApiException error) throws Exception {
                error.show(BGHomeActivity.this);
            }
        });
    }
    private void initView() {
        mapView = findViewById(R.id.mapView);
        batteryIcon = findViewById(R.id.m_iv_battery);
        batteryText = findViewById(R.id.m_tv_battery);
        sosHistoryItem = findViewById(R.id.sos_histroy);
        sosLinkItem = findViewById(R.id.sos_link);
        unbindButton = findViewById(R.id.unbind);

        // All three entries share the activity's onClick, which tells them apart by view id.
        sosHistoryItem.setOnClickListener(this);
        sosLinkItem.setOnClickListener(this);
        unbindButton.setOnClickListener(this);
    }
    public  void handleRequestFailure(ApiException error) throws Exception {
        error.show(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // The trace client is built on the application context rather than on the activity.
        traceClient  = new LBSTraceClient(getApplicationContext());
        traceClient.setInterval(3, 10);

        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();

        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL
                , true, BitmapDescriptorFactory.fromResource(R.drawable.icon_map_dw));
        // The marker icon is configured before any location data arrives, so the first successful
        // callback already draws it.
        baiduMap.setMyLocationConfigeration(config);

        // The device must be read before the two loads, which need its device code and IMEI.
        device = getIntent().getParcelableExtra("device");


        loadLatestPoint();

        loadBattery();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

        // onResume also runs right after onCreate, so the latest point is queried twice on first
        // launch and again on every return to the screen.
        loadLatestPoint();
    }

    @Override
    public void onPause() {
        // The map is paused before the superclass call, mirroring onResume, where it resumes
        // after.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The location layer is turned off before the map view is destroyed, and then the trace
        // client is cleared.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        traceClient.clear();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bghome;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sos_histroy:
                // History receives the whole device object, while the contacts screen receives
                // only its IMEI.
                BGHistoryActivity.start(BGHomeActivity.this,device);
                break;
            case R.id.sos_link:
                BGAddLinkActivity.start(BGHomeActivity.this, device.getImeiCode());
                break;
            case R.id.unbind:
                confirmUnbind();
                break;

        }
    }
}
