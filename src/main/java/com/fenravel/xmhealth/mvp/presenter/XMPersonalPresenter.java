/*
 * Backs the profile editing screen. A worker thread loads a province, city and area tree from the
 * city.json asset plus fixed height, weight, sex, ABO and Rh option lists, then turns the profile
 * strings copied from XMApplication.user in restoreState into preselected picker indices. start
 * only posts MSG_LOAD_CITIES to the handler; the worker later posts MSG_CITIES_LOADED, which sets
 * dataReady and unlocks all seven select methods. Because the index lookup reads the fields
 * restoreState fills, restoreState must run before start. Field edits go through updateDetails,
 * and a new avatar is first uploaded and then bound to the user by changeAvatar.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.XMCityBean;
import com.fenravel.xmhealth.bean.XMImageBean;
import com.fenravel.xmhealth.bean.XMUserBean;
import com.fenravel.xmhealth.mvp.contract.XMPersonalContract;

import com.rxjava.rxlife.RxLife;
import app.api.ApiException;
import app.api.OnError;
import app.mvp.consumers.PersonalConsumer;
import app.mvp.consumers.PersonalUploadConsumer;
import app.util.AssetReader;
import app.util.GsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class XMPersonalPresenter extends XMPersonalContract.Presenter {
    /**
     * The three levels run in parallel. districts.get(p) holds the cities of province p, and
     * towns.get(p).get(c) holds the areas of city c in that province, so the region picker can use
     * the same positions at every level.
     */
    public List<XMCityBean> cities = new ArrayList<>();
    public List<List<XMCityBean>> districts = new ArrayList<>();
    public List<List<List<XMCityBean>>> towns = new ArrayList<>();


    /**
     * The worker fills these with decimal strings: heights "30" to "239" (210 entries) and weights
     * "15" to "199" (185 entries). An index i therefore means height i + 30 or weight i + 15.
     */
    public List<String> heightOptions = new ArrayList<>();
    public List<String> weightOptions = new ArrayList<>();
    public List<String> sexOptions = new ArrayList<>();
    public List<String> aboOptions = new ArrayList<>();
    public List<String> rhOptions = new ArrayList<>();

    public static final int MSG_LOAD_CITIES = 1;
    public static final int MSG_CITIES_LOADED = 2;
    public static final int MSG_LOAD_FAILED = 3;

    /**
     * -1 means nothing is preselected. A saved value that matches no option, such as a height
     * outside 30 to 239, leaves its index at -1.
     */
    public int sexIndex = -1, birthYear = -1, birthMonth = -1, birthDay =-1;
    public int provinceIndex = -1, cityIndex = -1, areaIndex = -1;
    public int heightIndex = -1, weightIndex = -1, aboIndex = -1, rhIndex = -1;
    /**
     * The handler creates this at most once per presenter, so repeated start calls neither reload
     * nor duplicate the lists.
     */
    public Thread loadThread;
    /**
     * Static, so each new instance clears it in its constructor. The picker methods do nothing
     * until it is set.
     */
    public static boolean dataReady = false;


    public String sex, birthYearText, birthMonthText, birthDayText, province, city, area, height, weight, abo, rh;

    // loads the city data and picker options once, off the main thread
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The handler was built with the no-argument constructor, so it runs on the looper of
            // the thread that constructed the presenter. The worker's MSG_CITIES_LOADED is
            // therefore handled there, not on the worker.
            switch (msg.what) {
                case MSG_LOAD_CITIES:
                    if (loadThread == null) {
                        loadThread = new Thread(XMPersonalPresenter.this::loadCityAndOptions);
                        loadThread.start();
                    }
                    break;
                case MSG_CITIES_LOADED:
                    dataReady = true;
                    break;
            }
        }
    };

    public XMPersonalPresenter(@NonNull XMPersonalContract.PersonalView mView) {
        super(mView);
        // Clears the shared flag so a new screen does not open pickers on its still-empty lists
        // before its own load finishes.
        dataReady = false;
    }

    /**
     * All four static show methods do the same thing: each displays the error through its show
     * method.
     */
    public static void showError(ApiException error) throws Exception {
        error.show();
    }

    public static void showLoadError(ApiException error) throws Exception {
        error.show();
    }

    public static void showSaveError(ApiException error) throws Exception {
        error.show();
    }

    public static void showUploadError(ApiException error) throws Exception {
        error.show();
    }

    private void loadCityAndOptions() {
        // Runs on the worker thread, so reading the asset and parsing the JSON stay off the
        // handler's thread.
        String cityJson = AssetReader.readAssetText(getActivity(), "city.json");
        List<XMCityBean> lst = GsonUtil.parseList(cityJson, XMCityBean.class);
        cities = lst;
        for (int i = 0; i < lst.size(); i++) {
            List<XMCityBean> dis = new ArrayList<>();
            List<List<XMCityBean>> ars = new ArrayList<>();
            // Each city's areas are copied into a new list rather than sharing the bean's child
            // list, and list order is kept so positions line up with cities.
            for (int j = 0; j < lst.get(i).getChildren().size(); j++) {
                XMCityBean dist = lst.get(i).getChildren().get(j);
                dis.add(dist);
                List<XMCityBean> ar = new ArrayList<>();
                ar.addAll(lst.get(i).getChildren().get(j).getChildren());
                ars.add(ar);
            }
            districts.add(dis);
            towns.add(ars);
        }

        for (int i = 30; i < 240; i++) {
            heightOptions.add(i + "");
        }

        for (int i = 15; i < 200; i++) {
            weightOptions.add(i + "");
        }

        String[] sexs = getActivity().getResources().getStringArray(R.array.sex);
        // Arrays.asList returns fixed-size lists backed by the resource arrays, which replace the
        // empty lists created with the presenter.
        sexOptions = Arrays.asList(sexs);

        String[] as = getActivity().getResources().getStringArray(R.array.abo);
        aboOptions = Arrays.asList(as);

        String[] rhrs = getActivity().getResources().getStringArray(R.array.rh);
        rhOptions = Arrays.asList(rhrs);


        // The sex, ABO and Rh lookups stop at the first exact string match. A null or empty saved
        // value skips the search and keeps -1.
        if (!TextUtils.isEmpty(sex)) {
            for (int i = 0; i < sexOptions.size(); i++) {
                if (sex.equals(sexOptions.get(i))) {
                    sexIndex = i;
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(abo)) {
            for (int i = 0; i < aboOptions.size(); i++) {
                if (abo.equals(aboOptions.get(i))) {
                    aboIndex = i;
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(rh)) {
            for (int i = 0; i < rhOptions.size(); i++) {
                if (rh.equals(rhOptions.get(i))) {
                    rhIndex = i;
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(height)) {
            for (int i = 0; i < heightOptions.size(); i++) {
                if (height.equals(heightOptions.get(i))) {
                    heightIndex = i;
                    break;
                }
            }
        } else {
            // With no height, index 145 is preselected, which is "175" (145 + 30).
            heightIndex = 145;
        }


        if (!TextUtils.isEmpty(weight)) {
            for (int i = 0; i < weightOptions.size(); i++) {
                if (weight.equals(weightOptions.get(i))) {
                    weightIndex = i;
                    break;
                }
            }
        } else {
            // With no weight, index 55 is preselected, which is "70" (55 + 15).
            weightIndex = 55;
        }

        // Birthday parts are parsed to numbers, so "05" becomes 5. A part left unset stays -1 when
        // showDate is called.
        if (!TextUtils.isEmpty(birthYearText)) {
            birthYear = Integer.parseInt(birthYearText);
        }
        if (!TextUtils.isEmpty(birthMonthText)) {
            birthMonth = Integer.parseInt(birthMonthText);
        }
        if (!TextUtils.isEmpty(birthDayText)) {
            birthDay = Integer.parseInt(birthDayText);
        }
        // Region indices are resolved top-down: the city search runs only inside the matched
        // province, and the area search only inside the matched city.
        for (int i = 0; i < cities.size(); i++) {
            if (!TextUtils.isEmpty(province) && province.equals(cities.get(i).getName())) {
                provinceIndex = i;
                break;
            }
        }
        // Every exit, early or final, posts MSG_CITIES_LOADED. A province or city with no match
        // still makes the pickers usable, with the deeper indices left at -1.
        if (provinceIndex < 0) {
            handler.sendEmptyMessage(MSG_CITIES_LOADED);
            return;
        }

        List<XMCityBean> provinceCities = cities.get(provinceIndex).getChildren();
        for (int i = 0; i < provinceCities.size(); i++) {
            XMCityBean c = provinceCities.get(i);
            String s = c.getName();
            // Reached only after a province matched. A null city or area matches nothing.
            if (city != null && city.equals(s)) {
                cityIndex = i;
                break;
            }
        }
        if (cityIndex < 0) {
            handler.sendEmptyMessage(MSG_CITIES_LOADED);
            return;
        }

        List<XMCityBean> cityAreas = cities.get(provinceIndex).getChildren().get(cityIndex).getChildren();
        for (int i = 0; i < cityAreas.size(); i++) {
            XMCityBean c = cityAreas.get(i);
            String s = c.getName();
            if (area != null && area.equals(s)) {
                areaIndex = i;
                break;
            }
        }

        handler.sendEmptyMessage(MSG_CITIES_LOADED);
    }


    @Override
    public void selectAbo() {
        if (dataReady) {
            getView().showOptions(aboOptions, aboIndex);
        }
    }

    @Override
    public void selectBirthday() {
        if (dataReady) {
            getView().showDate(birthYear, birthMonth, birthDay);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        XMUserBean user = XMApplication.user;
        if (user != null) {
            sex = user.getSex();
            // Only a birthday containing a dash is split. It must hold at least three
            // dash-separated parts, taken in order as year, month and day.
            if (!TextUtils.isEmpty(user.getBirthday()) && user.getBirthday().contains("-")) {
                birthYearText = user.getBirthday().split("-")[0];
                birthMonthText = user.getBirthday().split("-")[1];
                birthDayText = user.getBirthday().split("-")[2];
            }
            province = user.getProvince();
            city = user.getCity();
            area = user.getArea();
            height = user.getHeight();
            weight = user.getWeight();
            abo = user.getAbo();
            rh = user.getRh();
        }
    }

    @Override
    public void selectArea() {
        if (dataReady) {
            // The whole tree goes to the view together with the three indices, so the picker can
            // open on the saved province, city and area.
            getView().showRegionPicker(cities, districts, towns, provinceIndex, cityIndex, areaIndex);
        }
    }

    @Override
    public void selectSex() {
        if (dataReady) {
            getView().showGenderPicker(sexOptions, sexIndex);
        }
    }

    @Override
    public void selectWeight() {
        if (dataReady) {
            getView().showWeightPicker(weightOptions, weightIndex);
        }
    }

    @Override
    public void selectHeight() {
        if (dataReady) {
            getView().showHeightPicker(heightOptions, heightIndex);
        }
    }

    @Override
    public void selectRh() {
        if (dataReady) {
            getView().showPicker(rhOptions, rhIndex);
        }
    }


    @Override
    public void uploadAvatar(String path) {
        // The argument is used as a file path. After upload, the returned file id is passed to
        // changeAvatar.
        File file = new File(path);
        RxHttp.postForm("/fenravel/app/common/uploadFile")
                .addFile("file", file)
                .add("path", "/app/user")
                .asResponse(XMImageBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(imgBean -> {
                    // Runs only when the upload succeeds. A failed upload goes to
                    // PersonalUploadConsumer, and changeAvatar is not called.
                    changeAvatar(imgBean.getFileId());
                }, PersonalUploadConsumer.INSTANCE);
    }

    @Override
    public void updateDetails(String val, String... value) {
        // For "province", two values send province and city, three also send area, and any other
        // count posts an empty body. Every other key sends only value[0] under its own name, so at
        // least one value is required.
        if (val.equals("province")) {
            final Map<String, String> datas = new HashMap<>();
            if (value.length == 2) {
                datas.put("province", value[0]);
                datas.put("city", value[1]);
            } else if (value.length == 3) {
                datas.put("province", value[0]);
                datas.put("city", value[1]);
                datas.put("area", value[2]);
            }
            RxHttp.postJson("/fenravel/app/user/update")
                    .addAll(datas)
                    .asResponse(String.class)
                    .to(RxLife.toMain(getActivity()))
                    .subscribe(resp -> {
                        // On success the view gets back the same key and values that were sent,
                        // not anything from the response body.
                        getView().showMessage(val, value);
                    }, PersonalConsumer.INSTANCE);
        } else {
            RxHttp.postJson("/fenravel/app/user/update")
                    .add(val, value[0])
                    .asResponse(String.class)
                    .to(RxLife.toMain(getActivity()))
                    .subscribe(resp -> {
                        getView().showMessage(val, value);
                    }, PersonalConsumer.INSTANCE);
        }
    }

    @Override
    public void changeAvatar(String fileId) {
        // The file id is appended to the URL path rather than sent in a body, and on success the
        // view shows that same id.
        RxHttp.postJson("/fenravel/app/user/changeHead/" + fileId)
                .asResponse(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(resp -> {
                    getView().showAvatar(fileId);
                }, (OnError) error -> error.show());
    }

    @Override
    public void start() {
        // start only posts the message and returns at once; the load thread is created later in
        // handleMessage, on the handler's thread.
        handler.sendEmptyMessage(MSG_LOAD_CITIES);
    }

}
