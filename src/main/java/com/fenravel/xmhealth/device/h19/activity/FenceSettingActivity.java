/*
 * Creates or edits one circular fence on a map. The center comes from the device's latest tracked
 * location, from an existing FenceBean passed in the intent, from a picked search suggestion, or
 * from wherever the user pans the map. Each finished map move stores the new center, requests a
 * reverse geocode that fills mAddress, and redraws the circle; the radius picker changes radius
 * and redraws the same way. The toolbar's right text validates the form, posts to the create or
 * update endpoint depending on fenceBean, then posts a FenceChangeEvent and finishes. The map view
 * receives the activity's lifecycle calls, and both search objects are destroyed with the
 * activity.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.OnEntityListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.h19.FenceBean;
import com.fenravel.xmhealth.device.h19.adapter.H19SearchAddressAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

import h.b0.a.o.d.g.FenceUpdateErrorHandler;
import com.fenravel.xmhealth.event.FenceChangeEvent;
import app.api.ApiException;
import app.location.XMTraceHelper;
import app.util.StringUtils;
import app.util.ListUtils;
import app.api.ToastUtils;
import h.app.common.util.click.ClickUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class FenceSettingActivity extends XMBaseActivity implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    public static final String TAG = "FenceSettingActivity";
    @BindView(R.id.toolbar)
    public XMToolbar mToolbar;

    /**
     * Looked up by hand in onCreate rather than bound, and set to null in onDestroy once
     * destroyed.
     */
    public TextureMapView mapView;

    @BindView(R.id.center)
    public ImageView mCenter;

    @BindView(R.id.search)
    public XMLimitEditText mSearch;

    @BindView(R.id.name)
    public XMLimitEditText mName;

    @BindView(R.id.address)
    public TextView mAddress;

    @BindView(R.id.radios_set)
    public TextView radiosSet;

    @BindView(R.id.search_list)
    public RecyclerView searchList;

    /**
     * One options object reused for every redraw; only its center and radius change.
     */
    public CircleOptions circleOptions;
    public BaiduMap baiduMap;

    /**
     * Replaced in onCreate by a string array resource; each entry must parse as an int in meters,
     * since the picker converts the chosen one with Integer.parseInt.
     */
    public List<String> radiusOptions = new ArrayList();
    public SuggestionSearch suggestionSearch;
    // 当前地理位置的地址名称
    public String address;
    // 当前地理位置
    public double latitude;
    public double longitude;
    /**
     * Center of both the drawn circle and the saved fence; null until a location is known, and
     * redrawCircle does nothing while it is null.
     */
    public LatLng center;
    /**
     * Default radius in meters for a new fence; replaced by the bean's radius in edit mode or by
     * the picker.
     */
    public int radius = 300;

    public String deviceCode;
    /**
     * Null means create mode; non-null selects the update endpoint and skips the device location
     * query.
     */
    public FenceBean fenceBean;

    /**
     * Built on first use and reused afterwards.
     */
    public OptionsPickerView<String> radiusPicker;

    public GeoCoder geoCoder;

    public H19SearchAddressAdapter searchAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fence_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceCode = getIntent().getStringExtra("deviceCode");
        fenceBean = getIntent().getParcelableExtra("fenceBean");
        mapView = findViewById(R.id.mapView);
        baiduMap = mapView.getMap();
        mToolbar.setOnClickRightTv(this);
        radiusOptions = Arrays.asList(getResources().getStringArray(R.array.h19_radios));
        // The fill and stroke style is set once here; redrawCircle supplies only center and
        // radius.
        circleOptions = new CircleOptions()
                .fillColor(0x33FF8162)
                .stroke(new Stroke(5, 0xFFFF8162));
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Prefers the first nearby POI's address and falls back to the formatted address
                // when no POI list comes back.
                if (ListUtils.isEmpty(result.getPoiList())) {
                    address = result.getAddress();
                } else {
                    address = result.getPoiList().get(0).getAddress();
                }
                // On an empty address only the toast is shown and mAddress keeps its previous
                // text.
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show(FenceSettingActivity.this, "获取地址失败");
                    return;
                }
                Log.d("GeoCode", "onGetReverseGeoCodeResult1: " + result.getAddressDetail());
                mAddress.setText(address);
            }
        });
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            @Override
            public void onMapStatusChange(MapStatus status) {

            }

            // After any map move ends, the suggestion list is hidden, the map center becomes the
            // fence center, and it is reverse-geocoded and redrawn.
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                searchList.setVisibility(View.GONE);
                Log.d("GeoCode", "onMapStatusChangeFinish: " + status.toString());
                center = status.target;
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));
                redrawCircle();
            }
        });
        // The map is positioned first; the search box is wired afterwards.
        loadDeviceLocation();
        initSearch();
    }

    /**
     * Clears every overlay before adding the new circle, so only one circle shows, and refreshes
     * the radius label; for example radius 500 reads "半径：500m".
     */
    private void redrawCircle() {
        if (center == null) {
            return;
        }
        baiduMap.clear();
        radiosSet.setText("半径：" + radius + "m");
        circleOptions.center(center).radius(radius);
        baiduMap.addOverlay(circleOptions);
    }

    private void initSearch() {
        searchAdapter = new H19SearchAddressAdapter();
        searchAdapter.setOnItemClickListener(this);
        searchAdapter.bindToRecyclerView(searchList);
        searchList.setAdapter(searchAdapter);
        suggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener mListener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // An empty or null result hides the dropdown; the adapter still receives the
                // result, so earlier rows are replaced.
                if (ListUtils.isEmpty(suggestionResult.getAllSuggestions())) {
                    searchList.setVisibility(View.GONE);
                } else {
                    searchList.setVisibility(View.VISIBLE);
                }
                searchAdapter.setNewData(suggestionResult.getAllSuggestions());
            }
        };
        suggestionSearch.setOnGetSuggestionResultListener(mListener);
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit requests suggestions for the whole current text within a fixed city;
            // results arrive in mListener. The setText in onItemClick also passes through here.
            @Override
            public void afterTextChanged(Editable s) {
                SuggestionSearchOption option = new SuggestionSearchOption();
                //提供搜索城市
                option.city("无锡");
                //提供所要搜索的关键字
                option.keyword(s.toString());
                suggestionSearch.requestSuggestion(option);
            }
        });
    }

    /**
     * The picker reports the selected index in options1. For example, if the chosen entry reads
     * "500", radius becomes 500 and the circle is redrawn.
     */
    private void showRadiusPicker() {
        if (radiusPicker == null) {
            radiusPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    radius = Integer.parseInt(radiusOptions.get(options1));
                    redrawCircle();
                }
            })
                    .setTitleText("请选择半径（米）")
                    .setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF))
                    .setTextColorCenter(getResources().getColor(R.color.color_333333))
                    .setDividerColor(getResources().getColor(R.color.color_f8f8f8))
                    .build();
            radiusPicker.setPicker(radiusOptions);
        }
        radiusPicker.show();
    }


    /**
     * A null fenceBean opens the screen in create mode.
     */
    public static void start(Context context, String deviceCode, FenceBean fenceBean) {
        Intent intent = new Intent(context, FenceSettingActivity.class);
        intent.putExtra("fenceBean", fenceBean);
        intent.putExtra("deviceCode", deviceCode);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Takes the suggestion's point as center, copies its key into the search box, zooms to
        // level 17 and redraws at once.
        center = searchAdapter.getItem(position).getPt();
        mSearch.setText(searchAdapter.getItem(position).getKey());
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(center, 17f);
        baiduMap.animateMapStatus(status);
        redrawCircle();
    }

    public void onRequestError(ApiException apiError) throws Exception {
        apiError.show(FenceSettingActivity.this);
    }

    public void onRequestFailed(ApiException apiError) throws Exception {
        apiError.show(FenceSettingActivity.this);
    }

    /**
     * In create mode this asks the trace helper for the device's entity list; in edit mode it
     * takes center, radius and name from the bean.
     */
    public void loadDeviceLocation() {
        // 不是编辑的情况下
        if (fenceBean == null) {
            XMTraceHelper.getInstance().queryEntityList(deviceCode, new OnEntityListener() {
                @Override
                public void onEntityListCallback(EntityListResponse response) {
                    super.onEntityListCallback(response);
                    // Status 0 is treated as success; any other status leaves the map as it was.
                    if (response.status == 0) {
                        baiduMap.clear();
                        List<EntityInfo> infoList = response.getEntities();
                        if (!ListUtils.isEmpty(infoList)) {
                            // Only the first entity's latest location is used; with an empty list
                            // center stays unchanged.
                            latitude = infoList.get(0).getLatestLocation().getLocation().getLatitude();
                            longitude = infoList.get(0).getLatestLocation().getLocation().getLongitude();
                            center = new LatLng(latitude, longitude);
                            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(center, 17f);
                            baiduMap.animateMapStatus(status);
                            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));
                            redrawCircle();
                        }
                        Log.d(TAG, "onEntityListCallback: " + response.toString());
                    }
                }
            });

        } else {
            center = new LatLng(fenceBean.getLatitude(), fenceBean.getLongitude());
            radius = fenceBean.getRadius();
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(center, 17f);
            baiduMap.animateMapStatus(status);
            redrawCircle();
            String fenceName = fenceBean.getFenceName();
            // Saved names are built as name + "_" + address in onClick, so only the part before
            // the first underscore goes back into the name field; "Home_X" shows "Home".
            if (fenceName.contains("_")) {
                String[] nameParts = fenceName.split("_");
                mName.setText(nameParts[0]);
            } else {
                mName.setText(fenceBean.getFenceName());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the suggestion list is open, back only closes it; a further press leaves the
        // screen.
        if (searchList.getVisibility() == View.VISIBLE) {
            searchList.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Save handler for the toolbar's right text. The checks run in order and stop at the first
     * failure: a repeated fast click, an empty name, a trimmed name longer than 7 characters,
     * invalid or forbidden characters, and finally an empty address.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        if (TextUtils.isEmpty(mName.getText().toString().trim())) {
            ToastUtils.show(FenceSettingActivity.this, "请输入围栏名称");
            return;
        }
        if (mName.getText().toString().trim().length() > 7) {
            ToastUtils.show(FenceSettingActivity.this, "围栏名称不得大于7位");
            return;
        }
        if (StringUtils.containsInvalidChar(mName.getText().toString().trim())
                || StringUtils.containsForbiddenChar(mName.getText().toString().trim())) {
            ToastUtils.show(FenceSettingActivity.this, "围栏名称不能包含非法字符");
            return;
        }
        // mAddress is filled only by the reverse geocoder, so saving waits until a location has
        // been resolved to an address.
        if (TextUtils.isEmpty(mAddress.getText())) {
            ToastUtils.show(FenceSettingActivity.this, "地址错误");
            return;
        }
        if (fenceBean == null) {
            // The address is appended to the name after an underscore, which loadDeviceLocation
            // strips again when editing; coordinates are sent as bd09ll.
            RxHttp.postJson("/fenravel/app/api/baidu/yingyan/fence/create/circle")
                    .add("fenceName", mName.getText().toString().trim() + "_" + mAddress.getText())
                    .add("deviceCode", deviceCode)
                    .add("longitude", center.longitude)
                    .add("latitude", center.latitude)
                    .add("radius", radius)
                    .add("coordType", "bd09ll")
                    .asResponse(String.class)
                    .to(RxLife.toMain(this))
                    .subscribe(value -> {
                        ToastUtils.show(FenceSettingActivity.this, "创建成功");
                        // The event makes FenceActivity reload its list; this screen then closes.
                        EventBus.getDefault().post(new FenceChangeEvent());
                        finish();
                    }, new h.b0.a.o.d.g.FenceCreateErrorHandler(this));
        } else {
            // Same body as create, plus the fence id being updated.
            RxHttp.postJson("/fenravel/app/api/baidu/yingyan/fence/update/circle")
                    .add("fenceId", fenceBean.getFenceId())
                    .add("fenceName", mName.getText().toString().trim() + "_" + mAddress.getText())
                    .add("deviceCode", deviceCode)
                    .add("longitude", center.longitude)
                    .add("latitude", center.latitude)
                    .add("radius", radius)
                    .add("coordType", "bd09ll")
                    .asResponse(String.class)
                    .to(RxLife.toMain(this))
                    .subscribe(value -> {
                        ToastUtils.show(FenceSettingActivity.this, "更新成功");
                        EventBus.getDefault().post(new FenceChangeEvent());
                        finish();
                    }, new FenceUpdateErrorHandler(this));
        }
    }


    @Override
    public void onDestroy() {
        // Releases the map view and both search objects; mapView is nulled so the destroyed view
        // is not kept referenced.
        mapView.onDestroy();
        mapView = null;
        // 释放检索
        suggestionSearch.destroy();
        geoCoder.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The map view's pause, resume and state saving are forwarded from the matching activity
        // callbacks.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Called through the binding's debouncing listener on the radius label.
     */
    @OnClick(R.id.radios_set)
    public void onViewClicked() {
        showRadiusPicker();
    }
}
