/*
 * Shows a smartwatch's home screen: a Baidu map with the watch's latest position, battery level,
 * health readings, an unread-chat badge, and entry points to calling, chat, track, fence, data
 * history and blood-pressure calibration. onCreate reads the device bean from the intent,
 * registers the chat listener, loads device info and logs into chat. Each onResume reloads the
 * unread count and the device config, whose callback redraws the battery and then the map
 * position. The fields device, deviceConfig, latitude, longitude and address are shared across
 * these async callbacks, and calling, manual locating and the map's info window all depend on
 * deviceConfig having loaded first.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.bean.h19.H19ChatBean;
import com.fenravel.xmhealth.bean.xiaoxin.DeviceConfigBean;
import com.fenravel.xmhealth.device.h19.behavior.MyBottomSheetBehavior;
import com.fenravel.xmhealth.device.h19.view.H19MarkView;
import com.fenravel.xmhealth.device.h19.view.IndexItemLayout;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.social.im.ui.ChatActivity;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

import h.app.core.device.watch.home.EaseMobLoginListener;
import app.api.OnError;
import app.location.XMTraceHelper;
import app.util.ListUtils;
import app.util.PermissionUtil;
import app.common.base.util.ShareUtils;
import app.api.ToastUtils;
import app.common.base.widget.dialog.ShareHelper;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class H19HomeActivity extends XMBaseActivity implements H19MarkView.OnChooseListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "H19HomeActivity";
    @BindView(R.id.toolbar)
    public XMToolbar toolbar;

    @BindView(R.id.bottom_sheet)
    public RelativeLayout bottomSheet;
    /**
     * Not bound by ButterKnife; onCreate assigns it with findViewById, and onPause, onResume and
     * onDestroy forward the map lifecycle to it.
     */
    public TextureMapView mapView;
    public BaiduMap baiduMap;
    /**
     * Comes from the launching intent, then is replaced wholesale by each device-info response, so
     * later reads of IMEI, id and device code use the server's copy.
     */
    public XMDeviceBean device;
    @BindView(R.id.m_tv_battery)
    public TextView mTvBattery;
    @BindView(R.id.m_iv_battery)
    public ImageView mIvBattery;
    /**
     * Null until the first getConfig response; onCallClick and the location button return early
     * while it is null.
     */
    public DeviceConfigBean deviceConfig;
    @BindView(R.id.m_hr)
    public IndexItemLayout mHr;
    @BindView(R.id.m_bp)
    public IndexItemLayout mBp;
    @BindView(R.id.m_bs)
    public IndexItemLayout mBs;
    @BindView(R.id.m_bo)
    public IndexItemLayout mBo;
    @BindView(R.id.m_step)
    public IndexItemLayout mStep;
    @BindView(R.id.m_sleep)
    public IndexItemLayout mSleep;
    @BindView(R.id.m_temp)
    public IndexItemLayout mTemp;

    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.track)
    public TextView track;
    @BindView(R.id.fence)
    public TextView fence;
    @BindView(R.id.calibration)
    public TextView calibration;
    @BindView(R.id.call)
    public TextView call;

    /**
     * latitude and longitude are written by loadTrackLocation and read when sharing the position.
     */
    public double latitude;
    public double longitude;
    /**
     * Set only by the reverse-geocode callback; while it is empty, sharing does nothing.
     */
    public String address;
    /**
     * systolicPressure and diastolicPressure hold the picker's last selection and are sent by
     * verifyBloodPressure.
     */
    public int systolicPressure;
    public int diastolicPressure;
    /**
     * Kept as a field so the custom layout's buttons can call returnData and dismiss on the same
     * picker instance.
     */
    public com.bigkoo.pickerview.view.OptionsPickerView pickerView;
    @BindView(R.id.unread_msg)
    public TextView mUnreadMsg;
    @BindView(R.id.location)
    public ImageView location;

    /**
     * Every callback except onMessageDelivered recomputes the badge, since delivery alone does not
     * change how many messages are unread.
     */
    public EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            refreshUnreadCount();
            Log.d(TAG, "onMessageReceived: ");
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
            refreshUnreadCount();
            Log.d(TAG, "onCmdMessageReceived: ");
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
            refreshUnreadCount();
            Log.d(TAG, "onMessageRead: ");
        }

        // Delivery receipts leave the unread count unchanged, so only a log line is written.
        @Override
        public void onMessageDelivered(List<EMMessage> list) {
            Log.d(TAG, "onMessageDelivered: ");
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
            refreshUnreadCount();
            Log.d(TAG, "onMessageRecalled: ");
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            refreshUnreadCount();
            Log.d(TAG, "onMessageChanged: ");
        }
    };

    /**
     * Posting to the UI thread lets this be called from the chat SDK's listener callbacks as well
     * as from onResume.
     */
    private void refreshUnreadCount() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A count of 0 hides the badge but keeps its layout space (INVISIBLE, not GONE);
                // e.g. 3 unread shows "3".
                if (getUnreadMsgCount() <= 0) {
                    mUnreadMsg.setVisibility(View.INVISIBLE);
                } else {
                    mUnreadMsg.setVisibility(View.VISIBLE);
                    mUnreadMsg.setText(getUnreadMsgCount() + "");
                }
            }
        });
    }

    /**
     * Both lists are filled in onCreate with "35" through "199", 165 entries each, and index i
     * maps back to the value 35 + i.
     */
    public List<String> systolicValues = new ArrayList();
    public List<String> diastolicValues = new ArrayList();
    /**
     * 1 means male and 0 female, as set by selectMale and selectFemale; the picker resets it to 1
     * each time it opens.
     */
    public int gender = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_home2;
    }

    // Blood pressure calibration: two reference values plus age and gender
    private void showCalibrationPicker() {
        // The selection listener runs only when returnData is called from the finish button, and
        // it parses the chosen strings back into ints by position.
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(H19HomeActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) { //返回的分别是三个级别的选中位置
                systolicPressure = Integer.parseInt(systolicValues.get(options1));
                diastolicPressure = Integer.parseInt(diastolicValues.get(options2));
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView finishView = v.findViewById(R.id.tv_finish);
                final TextView cancelView = v.findViewById(R.id.tv_cancel);
                final XMLimitEditText ageInput = v.findViewById(R.id.et_age);
                final TextView male = v.findViewById(R.id.tv_male);
                final TextView female = v.findViewById(R.id.tv_female);
                selectMale(male, female);
                male.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectMale(male, female);
                    }
                });
                female.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectFemale(male, female);
                    }
                });

                finishView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData must run before verifyBloodPressure so the pressure fields
                        // hold the current wheel positions rather than the previous ones.
                        pickerView.returnData();
                        // An empty age keeps the picker open with a toast; otherwise the age is
                        // parsed and submitted and the picker closes without waiting for the
                        // request.
                        if (TextUtils.isEmpty(ageInput.getText().toString())) {
                            ToastUtils.show(H19HomeActivity.this, "请输入年龄");
                        } else {
                            verifyBloodPressure(Integer.parseInt(ageInput.getText().toString()));
                            pickerView.dismiss();
                        }
                    }
                });
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
                // Starts end-aligned with right-to-left direction before any text is typed; the
                // watcher below then switches alignment as the field empties or fills.
                ageInput.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                ageInput.setTextDirection(View.TEXT_DIRECTION_RTL);
                ageInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty input is start-aligned with right-to-left direction; any text
                        // makes it end-aligned with left-to-right direction.
                        if (TextUtils.isEmpty(s.toString())) {
                            ageInput.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            ageInput.setTextDirection(View.TEXT_DIRECTION_RTL);
                        } else {
                            ageInput.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            ageInput.setTextDirection(View.TEXT_DIRECTION_LTR);
                        }
                    }
                });
            }
        }).setSelectOptions(59, 85).setOutSideCancelable(false).build();

        // Two independent columns with no third, preselected by setSelectOptions(59, 85): index 59
        // is "94" in the first column and index 85 is "120" in the second. Outside taps do not
        // close it, so only finish or cancel dismiss it.
        pickerView.setNPicker(systolicValues, diastolicValues, null);
        pickerView.show();
    }

    /**
     * The device travels as a Parcelable extra under "device", the same key onCreate reads back.
     */
    public static void start(Context context, XMDeviceBean device) {
        Intent intent = new Intent(context, H19HomeActivity.class);
        intent.putExtra("device", device);
        context.startActivity(intent);
    }

    /**
     * Posts the two stored pressures, the typed age and the gender for the device's IMEI; success
     * shows a toast and failure shows the error.
     */
    private void verifyBloodPressure(int age) {
        RxHttp.postJson("/acme/app/device/watch/pBloodPressure")
                .add("imei", device.getImeiCode())
                .add("dbp", systolicPressure)
                .add("sbp", diastolicPressure)
                .add("age", age)
                .add("gender", gender)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> ToastUtils.show(H19HomeActivity.this, "校验成功"),
                        (OnError) error -> error.show());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below reads device, so the intent must carry it.
        device = getIntent().getParcelableExtra("device");
        // The watch screens reached from here read the IMEI under the key "jiai-watch-h19".
        SPUtils.getInstance().put("jiai-watch-h19", device.getImeiCode());
        mapView = findViewById(R.id.mapView);
        // Registered here and removed in onDestroy so the badge tracks messages only while this
        // screen exists.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        //隐藏缩放控件
        mapView.showZoomControls(false);
        toolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H19SettingActivity.start(H19HomeActivity.this, device);
            }
        });
        // The title depends on the type code: the h19 code, the h66 code, or a fallback for any
        // other value.
        if ("jiai-watch-h19".equals(device.getTypeCode())) {
            toolbar.setMainTitle("安心手表");
        } else if ("jiai-watch-h66".equals(device.getTypeCode())) {
            toolbar.setMainTitle("顺心手表");
        } else {
            toolbar.setMainTitle("未知手表");
        }
        // The bottom sheet's collapse and expand callbacks trigger the same loads as resume and
        // refresh, so dragging the sheet re-fetches data.
        bottomSheet = findViewById(R.id.bottom_sheet);
        MyBottomSheetBehavior.from(bottomSheet).setBottomSheetCallback(new MyBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                String state = "null";
                // Each state is logged by name: collapsing reloads the device config, expanding
                // reloads device info and health values.
                switch (newState) {
                    case MyBottomSheetBehavior.STATE_DRAGGING:
                        state = "STATE_DRAGGING";
                        break;
                    case MyBottomSheetBehavior.STATE_SETTLING:
                        state = "STATE_SETTLING";
                        break;
                    case MyBottomSheetBehavior.STATE_COLLAPSED:
                        state = "STATE_COLLAPSED";
                        loadDeviceConfig();
                        break;
                    case MyBottomSheetBehavior.STATE_EXPANDED:
                        state = "STATE_EXPANDED";
                        loadDeviceInfo();
                        break;
                    case MyBottomSheetBehavior.STATE_HIDDEN:
                        state = "STATE_HIDDEN";
                        break;
                }

                Log.d("BottomSheetDemo", "slideOffset:" + state);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Fills the picker columns once per activity; values run 35 to 199 inclusive.
        for (int i = 35; i <= 199; i++) {
            systolicValues.add(i + "");
            diastolicValues.add(i + "");
        }
        calibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalibrationPicker();
            }
        });
        // Only device info loads here; the config and map load through onResume, which follows
        // onCreate.
        loadDeviceInfo();
        loginEaseMob();
    }

    @Override
    public void onRefresh() {
        loadDeviceInfo();
    }

    /**
     * Fetches the device by id, replaces the device field and redraws the health tiles; also used
     * by pull-to-refresh and by the sheet expanding.
     */
    private void loadDeviceInfo() {
        RxHttp.postJson("/acme/app/device/info")
                .add("id", device.getId())
                .asResponse(XMDeviceBean.class)
                .to(RxLife.toMain(this))
                .subscribe(deviceBean -> {
                    device = deviceBean;
                    updateHealthData();
                }, (OnError) error -> error.show(this));
    }

    /**
     * Fetches chat credentials from the server, then logs the chat SDK in with them;
     * EaseMobLoginListener receives the login outcome.
     */
    private void loginEaseMob() {
        RxHttp.postJson("/acme/app/user/easeMob/user")
                .asResponse(H19ChatBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> EMClient.getInstance().login(bean.getUserName(), bean.getPassword(), new EaseMobLoginListener(this)),
                        (OnError) error -> error.show(this));
    }

    /**
     * Skips when there is no device; on success it stores the config, persists the model and
     * measurement intervals, redraws the battery and then reloads the map position.
     */
    private void loadDeviceConfig() {
        if (device == null) {
            return;
        }
        RxHttp.postJson("/acme/app/device/watch/getConfig")
                .add("imei", device.getImeiCode())
                .asResponse(DeviceConfigBean.class)
                .to(RxLife.toMain(this))
                .subscribe(deviceConfigBean -> {
                    deviceConfig = deviceConfigBean;
                    // The model is saved as a string via concatenation, while the three intervals
                    // are saved as returned.
                    SPUtils.getInstance().put("model", deviceConfig.getModel() + "");
                    SPUtils.getInstance().put("bloodpressure_interval", deviceConfig.getBloodPressureInterval());
                    SPUtils.getInstance().put("heartrate_interval", deviceConfig.getHeartRateInterval());
                    SPUtils.getInstance().put("temperature_interval", deviceConfig.getTemperatureInterval());
                    updateBatteryView();
                    loadTrackLocation();
                }, (OnError) error -> error.show(this));

    }

    /**
     * Maps the percentage to five icons in bands of 20, e.g. 45 falls in 40–59 and shows
     * icon_battery_3; any value outside 0–79, including 100, reaches the final branch.
     */
    private void updateBatteryView() {
        int battery = deviceConfig.getBattery();
        mTvBattery.setText(battery + "%");
        if (battery >= 0 && battery < 20) {
            mIvBattery.setImageResource(R.drawable.icon_battery_1);
        } else if (battery >= 20 && battery < 40) {
            mIvBattery.setImageResource(R.drawable.icon_battery_2);
        } else if (battery >= 40 && battery < 60) {
            mIvBattery.setImageResource(R.drawable.icon_battery_3);
        } else if (battery >= 60 && battery < 80) {
            mIvBattery.setImageResource(R.drawable.icon_battery_4);
        } else {
            mIvBattery.setImageResource(R.drawable.icon_battery_5);
        }
    }

    /**
     * Fills each health tile with the latest reading, a reference range and a unit; for blood
     * pressure the second argument is the diastolic value instead of a range.
     */
    private void updateHealthData() {
        if (device == null) {
            return;
        }
        mHr.setValues(device.getCollectData().getHeartRate() + "", "60-100", "bpm");
        mBp.setValues(device.getCollectData().getSystolicPressure() + "", device.getCollectData().getDiastolicPressure() + "", "mmHg");
        // The step tile uses the logged-in user's step target as its second value.
        mStep.setValues(device.getCollectData().getSteps() + "", XMApplication.user.getTargetStep(), "步");
        mTemp.setValues(device.getCollectData().getTemperature() + "", "36.1-37.2", "℃");
        mBs.setValues(device.getCollectData().getBloodSugar() + "", "3.9-6.1", "mmol/L");
        // The h66 type hides the blood-oxygen tile; every other type shows it with a 95–99 range.
        if ("jiai-watch-h66".equals(device.getTypeCode())) {
            mBo.setVisibility(View.GONE);
        } else {
            mBo.setVisibility(View.VISIBLE);
            mBo.setValues(device.getCollectData().getBloodOxygen() + "", "95-99", "%");

        }
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before super.onDestroy and the field is cleared.
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    public void onPause() {
        // The map view is paused before the activity itself, mirroring onResume's order.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
        refreshUnreadCount();
        // Runs on every return to the screen, so battery and position refresh after settings or
        // other screens change them.
        loadDeviceConfig();
    }

    @OnClick({R.id.call, R.id.message, R.id.track, R.id.location, R.id.fence, R.id.m_hr, R.id.m_bp, R.id.m_step, R.id.m_temp, R.id.m_bo, R.id.m_bs, R.id.m_sleep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call:
                onCallClick();
                break;
            case R.id.message:
                // Chat opens only once audio recording is granted; the conversation id uses the
                // same "xm_device_" prefix as getUnreadMsgCount, so the badge and the chat refer
                // to one conversation.
                PermissionUtil.requestPermissions(this, granted -> {
                    if (granted) {
                        ChatActivity.startChat(this, "xm_device_" + device.getId(), deviceConfig == null ? "" : deviceConfig.getName());
                    }
                }, new String[]{Manifest.permission.RECORD_AUDIO});
                break;
            case R.id.track:
                // Track and fence screens are keyed by the device code, not the IMEI.
                TrackActivity.start(this, device.getDeviceCode());
                break;
            case R.id.fence:
                FenceActivity.start(this, device.getDeviceCode());
                break;
            case R.id.m_hr:
                // The data screen opens on a tab index: 0 heart rate, 1 blood pressure, 2 steps, 3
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
            case R.id.m_sleep:
                break;
            case R.id.location:
                // Manual locating needs the config because the map's info window later reads the
                // device name from it.
                if (deviceConfig == null) {
                    return;
                }
                loadLocation();
                break;
        }
    }

    /**
     * Asks the server for a fresh location for this IMEI, then redraws the map from the trace
     * service whether that request succeeds or fails.
     */
    private void loadLocation() {
        RxHttp.postJson("/acme/app/device/watch/location")
                .add("imei", device.getImeiCode())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> loadTrackLocation(), (OnError) error -> loadTrackLocation());
    }

    /**
     * Queries the trace service for entities under the device code; status 0 with at least one
     * entity clears the map and redraws it around the first entity.
     */
    public void loadTrackLocation() {
        XMTraceHelper.getInstance().queryEntityList(device.getDeviceCode(), new OnEntityListener() {
            @Override
            public void onEntityListCallback(EntityListResponse entityListResponse) {
                super.onEntityListCallback(entityListResponse);
                // Any non-zero status leaves the current map overlays in place.
                if (entityListResponse.status == 0) {
                    baiduMap.clear();
                    final List<EntityInfo> entityList = entityListResponse.getEntities();
                    if (!ListUtils.isEmpty(entityList)) {
                        final EntityInfo entity = entityList.get(0);
                        latitude = entity.getLatestLocation().getLocation().getLatitude();
                        longitude = entity.getLatestLocation().getLocation().getLongitude();
                        final LatLng latLng = new LatLng(latitude, longitude);
                        // Centres the camera on the position at zoom 17.
                        MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(17).build();
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                        baiduMap.setMapStatus(mapStatusUpdate);

                        BitmapDescriptor bitmap = BitmapDescriptorFactory
                                .fromResource(R.drawable.icon_map_dw);
                        //构建MarkerOption，用于在地图上添加Marker
                        MarkerOptions option = new MarkerOptions()
                                .position(latLng)
                                .draggable(false)
                                .icon(bitmap);
                        baiduMap.addOverlay(option);
                        final H19MarkView markView = new H19MarkView(H19HomeActivity.this);
                        markView.setOnChooseListener(H19HomeActivity.this);
                        // The info window shows markView at the latest position with a vertical
                        // offset of -65; this activity is its choose listener.
                        final InfoWindow mInfoWindow = new InfoWindow(markView, latLng, -65);
                        baiduMap.showInfoWindow(mInfoWindow, false);
                        // A fresh geocoder is created per call and destroyed in its own result
                        // callback, so each coder serves one reverse lookup.
                        GeoCoder mCoder = GeoCoder.newInstance();
                        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
                            @Override
                            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                            }

                            @Override
                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                                mCoder.destroy();
                                Log.d("GeoCode", "onGetReverseGeoCodeResult: " + reverseGeoCodeResult.getAddress());
                                // Prefers the first nearby point of interest's address and falls
                                // back to the overall formatted address when there are none.
                                if (ListUtils.isEmpty(reverseGeoCodeResult.getPoiList())) {
                                    address = reverseGeoCodeResult.getAddress();
                                } else {
                                    address = reverseGeoCodeResult.getPoiList().get(0).getAddress();
                                }
                                // With no address the info window stays without text and a toast
                                // is shown.
                                if (TextUtils.isEmpty(address)) {
                                    ToastUtils.show(H19HomeActivity.this, "获取地址失败");
                                    return;
                                }
                                // The info window shows the entity's modify time, the address and
                                // the device name, or an empty name when none is set.
                                String time = entity.getModifyTime();
                                markView.showMarkInfo(time,
                                        address,
                                        TextUtils.isEmpty(deviceConfig.getName()) ? "" : deviceConfig.getName());
                            }
                        };
                        mCoder.setOnGetGeoCodeResultListener(listener);
                        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                    }
                }
                Log.d(TAG, "onEntityListCallback: " + entityListResponse.toString());
            }
        });
    }

    @Override
    public void onNavigationClick() {
        // Sharing sends the coordinates and the address to the chosen platform, and does nothing
        // while no address has been resolved.
        ShareHelper.showShareDialog(this, new ShareHelper.ShareListener() {
            @Override
            public void onShare(int platform) {
                if (TextUtils.isEmpty(address)) {
                    return;
                }
                ShareUtils.shareTo(H19HomeActivity.this, platform, latitude, longitude, address);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * selectFemale and selectMale set gender and swap the checked and unchecked backgrounds
     * between the two buttons.
     */
    public void selectFemale(TextView male, TextView female) {
        gender = 0;
        female.setBackgroundResource(R.drawable.bg_product_style_checked);
        male.setBackgroundResource(R.drawable.bg_product_style_check);
    }

    public void selectMale(TextView male, TextView female) {
        gender = 1;
        male.setBackgroundResource(R.drawable.bg_product_style_checked);
        female.setBackgroundResource(R.drawable.bg_product_style_check);
    }

    /**
     * Does nothing before the config loads; with no watch number set it asks for one instead of
     * dialling.
     */
    @Override
    public void onCallClick() {
        if (deviceConfig == null) {
            return;
        }
        if (TextUtils.isEmpty(deviceConfig.getDeviceMobileNo())) {
            ToastUtils.show(this, "请先设置手表电话号码");
            return;
        }
        dialDevice(deviceConfig.getDeviceMobileNo());
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
     * call.
     */
    public void dialDevice(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Returns 0 when no conversation exists yet for this device, so the badge stays hidden until
     * one is created.
     */
    public int getUnreadMsgCount() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("xm_device_" + device.getId());
        if (conversation == null) {
            return 0;
        }
        return conversation.getUnreadMsgCount();
    }
}
