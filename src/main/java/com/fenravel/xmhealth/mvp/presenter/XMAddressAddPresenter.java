/*
 * Backs the add-or-edit address screen: it loads the region tree from an asset file, prefills the
 * region of an address being edited, and saves through an insert or update request. restoreState
 * sends MSG_LOAD_CITY and reads the address extra. The handler then starts parseCities on a worker
 * thread, which builds the region lists and sends MSG_APPLY_SELECTION back, where ids from the
 * address path are matched to list positions. loadCities shows the picker only once dataLoaded is
 * set. saveAddress sends the path last stored by selectCity.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMAddressBean;
import com.fenravel.xmhealth.bean.XMCityBean;
import com.fenravel.xmhealth.mvp.contract.XMAddressAddContract;

import com.rxjava.rxlife.RxLife;
import app.watch.model.StepRecord;
import app.watch.model.LevelHolder;
import app.api.ApiException;
import app.api.OnError;
import app.util.AssetReader;
import app.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class XMAddressAddPresenter extends XMAddressAddContract.Presenter {
    /**
     * Region ids taken from the edited address's cityIdPath. districtId stays null when that path
     * has only four parts.
     */
    public String provinceId;
    public String cityId;
    public String districtId;

    public List<XMCityBean> provinces = new ArrayList<>();

    /**
     * cities.get(i) holds the cities of province i, and districts.get(i).get(j) holds the
     * districts of city j in province i. Both are filled by parseCities.
     */
    public List<List<XMCityBean>> cities = new ArrayList<>();

    public List<List<List<XMCityBean>>> districts = new ArrayList<>();

    /**
     * Positions matched during prefill; -1 means no match. loadCities passes them to the picker as
     * they are.
     */
    public int provinceIndex = -1;
    public int cityIndex = -1;
    public int districtIndex = -1;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_LOAD_CITY:
                    // loadThread is set only here and never cleared, so parseCities runs at most
                    // once per presenter. This matters because it appends to cities and districts
                    // rather than rebuilding them.
                    if (null == loadThread) {
                        loadThread = new Thread(XMAddressAddPresenter.this::parseCities);
                        loadThread.start();
                    }
                    break;
                case MSG_APPLY_SELECTION:
                    dataLoaded = true;
                    // 编辑已有地址时，回填省市区的选中位置
                    if (null == address || TextUtils.isEmpty(address.getCityIdPath()) || !dataLoaded) {
                        break;
                    }
                    // The first two parts of the path are skipped. Example: "x#y#P#C#D" gives ids
                    // P, C and D and stores "P#C#D" as cityIdPath, while "x#y#P#C" stores "P#C".
                    // Other lengths set no ids, so the province scan finds nothing and returns.
                    String[] cityPath = address.getCityIdPath().split("#");

                    if (cityPath.length == 5) {
                        provinceId = cityPath[2];
                        cityId = cityPath[3];
                        districtId = cityPath[4];
                        selectCity(provinceId + "#" + cityId + "#" + districtId);
                    } else if (cityPath.length == 4) {
                        provinceId = cityPath[2];
                        cityId = cityPath[3];
                        selectCity(provinceId + "#" + cityId);
                    }
                    // Each province id is compared as text with provinceId. With no match,
                    // provinceIndex stays -1 and the method returns without calling showAddress.
                    for (int i = 0; i < provinces.size(); i++) {
                        if (!TextUtils.isEmpty(provinceId) && provinceId.equals(provinces.get(i).getId() + "")) {
                            provinceIndex = i;
                            break;
                        }
                    }

                    if (provinceIndex < 0) {
                        return;
                    }

                    List<XMCityBean> city = provinces.get(provinceIndex).getChildren();
                    for (int i = 0; i < city.size(); i++) {
                        String cityId = city.get(i).getId() + "";
                        if (XMAddressAddPresenter.this.cityId.equals(cityId)) {
                            cityIndex = i;
                            break;
                        }
                    }
                    if (cityIndex < 0) {
                        return;
                    }

                    // A missing district match still leads to showAddress, with districtIndex left
                    // at -1. This is the four-part path case, where districtId is null.
                    List<XMCityBean> district = provinces.get(provinceIndex).getChildren().get(cityIndex).getChildren();
                    for (int i = 0; i < district.size(); i++) {
                        String districtId = district.get(i).getId() + "";
                        if (districtId.equals(XMAddressAddPresenter.this.districtId)) {
                            districtIndex = i;
                            break;
                        }
                    }
                    getView().showAddress(address);
                    break;
            }
        }
    };

    public XMAddressBean address;


    public static final int MSG_LOAD_CITY = 1;
    public static final int MSG_APPLY_SELECTION = 2;
    public static final int MSG_REFRESH = 3;

    public String cityIdPath;
    public Thread loadThread;

    /**
     * Static, so every instance shares it. The constructor resets it so a new screen does not see
     * a flag left by an earlier one.
     */
    public static boolean dataLoaded = false;

    public static void onInsertError(ApiException e) throws Exception {
        e.show();
    }

    public static void onUpdateError(ApiException e) throws Exception {
        e.show();
    }

    public XMAddressAddPresenter(@NonNull XMAddressAddContract.AddressAddView view) {
        super(view);
        dataLoaded = false;
    }

    @Override
    public String getAddress() {
        return cityIdPath;
    }

    @Override
    public void saveAddress(String consignee, String mobile, String details, int defaultAddress) {
        // With no existing address this inserts; otherwise it updates by id. On success, a
        // StepRecord is passed to EventBus.getDefault().post and the screen finishes. The update path also passes a
        // LevelHolder with the edited id.
        if (null == address) {
            RxHttp.postJson("/fenravel/app/shop/address/insert")
                    .add("consignee", consignee)
                    .add("mobile", mobile)
                    .add("cityIdPath", cityIdPath)
                    .add("details", details)
                    .add("defaultAddress", defaultAddress)
                    .asResponse(String.class)
                    .to(RxLife.toMain(getActivity()))
                    .subscribe(data -> {
                        EventBus.getDefault().post(new StepRecord());
                        getActivity().finish();
                    }, (OnError) XMAddressAddPresenter::onInsertError);
        } else {
            RxHttp.postJson("/fenravel/app/shop/address/update")
                    .add("id", address.getId())
                    .add("consignee", consignee)
                    .add("mobile", mobile)
                    .add("cityIdPath", cityIdPath)
                    .add("details", details)
                    .add("defaultAddress", defaultAddress)
                    .asResponse(String.class)
                    .to(RxLife.toMain(getActivity()))
                    .subscribe(data -> {
                        EventBus.getDefault().post(new StepRecord());
                        EventBus.getDefault().post(new LevelHolder(address.getId()));
                        getActivity().finish();
                    }, (OnError) XMAddressAddPresenter::onUpdateError);
        }
    }

    @Override
    public void selectCity(String path) {
        cityIdPath = path;
    }

    /**
     * Runs on loadThread. provinces is replaced by the parsed list, while each province's cities
     * and each city's districts are copied into new lists and appended. Example: a province with
     * two cities of three and four districts adds one two-item list to cities and lists of sizes
     * three and four to districts.
     */
    private void parseCities() {
        String strJson = AssetReader.readAssetText(getActivity(), "city.json");
        List<XMCityBean> data = GsonUtil.parseList(strJson, XMCityBean.class);
        provinces = data;
        for (int i = 0; i < data.size(); i++) {
            List<XMCityBean> cityList = new ArrayList<>();
            List<List<XMCityBean>> countyList = new ArrayList<>();

            for (int j = 0; j < data.get(i).getChildren().size(); j++) {
                cityList.add(data.get(i).getChildren().get(j));
                List<XMCityBean> cityCounties = new ArrayList<>();
                cityCounties.addAll(data.get(i).getChildren().get(j).getChildren());

                countyList.add(cityCounties);
            }
            cities.add(cityList);
            districts.add(countyList);
        }
        // The selection step goes back to the handler, so the index lookup and showAddress run on
        // its thread, not on the worker.
        handler.sendEmptyMessage(MSG_APPLY_SELECTION);
    }

    @Override
    public void start() {

    }

    @Override
    public void restoreState(Bundle data) {
        // When this runs on the handler's thread, the message is handled only after this method
        // returns, so address is already set by then.
        handler.sendEmptyMessage(MSG_LOAD_CITY);
        address = getActivity().getIntent().getParcelableExtra("extra_address");
    }

    @Override
    public void loadCities() {
        // Before the parse and selection steps finish this does nothing, so the view must ask
        // again later.
        if (dataLoaded) {
            getView().showCities(provinces, cities, districts, provinceIndex, cityIndex, districtIndex);
        }
    }
}
