package com.fenravel.xmhealth;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenravel.xmhealth.adapter.HomePagerAdapter;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.XMTitleView;
import com.fenravel.xmhealth.view.XMViewPager;

import com.rxjava.rxlife.RxLife;
import app.api.ApiException;
import app.api.OnError;
import app.location.BaiduLocationHelper;
import app.location.LocationCallback;
import app.location.XMTraceHelper;
import app.util.statusbar.StatusBarUtils;
import app.util.PermissionUtil;
import app.ble.device.WatchBleManager;
import app.health.core.ble.BleUtils;
import app.push.JPushUtils;

import rxhttp.RxHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity hosting five pages in a view pager that the bottom navigation drives. Pager positions 0
 * to 4 match the order of the cases in onNavigationItemSelected.
 */
public class MainActivity extends XMBaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.title_view)
    public XMTitleView mTitleView;
    @BindView(R.id.home_view_pager)
    public XMViewPager mHomeViewPager;
    @BindView(R.id.bottom_nav_view)
    public BottomNavigationView mNavView;
    public HomePagerAdapter homePagerAdapter;
    public long lastBackPressTime = 0;


    /**
     * Static, so it is shared by every instance. It is true only between onResume and onPause of
     * whichever instance ran last.
     */
    public static boolean isResumed = false;
    // Last position reported by the location service, null until the first fix.
    public static BDLocation location;

    public static final String EXTRA_TAB_ID = "extra_tab_id";

    public static final String EXTRA_ACTION = "extra_action";

    public static final String TAG = "MainActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarUtils.setStatusBar(this, 3);
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        BleUtils.init(XMApplication.getInstance());
    }

    @Override
    public XMBasePresenter createPresenter() {
        // The listener is attached before tab_home is selected so that the initial selection also
        // runs onNavigationItemSelected.
        mNavView.setOnNavigationItemSelectedListener(this);
        mNavView.setSelectedItemId(R.id.tab_home);
        // A null tint list keeps the menu icons in their own colours.
        mNavView.setItemIconTintList(null);
        // Only the visible page's fragment reaches RESUMED. The others stay at STARTED.
        homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mHomeViewPager.setAdapter(homePagerAdapter);
        // A limit of 4 keeps all five pages alive from any position, so switching tabs never
        // recreates a fragment.
        mHomeViewPager.setOffscreenPageLimit(4);
        handleIntentExtras(getIntent());

        //申请位置权限
        String[] locationPerms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionUtil.requestPermissions(this, granted -> {
            if (granted) {
                startLocationTracking();
                // From API 29, background location is its own permission. It is only asked for
                // after foreground location is granted. Tracking restarts once it is granted.
                if (Build.VERSION.SDK_INT >= 29) {
                    PermissionUtil.requestPermissions(this, granted2 -> {
                        if (granted2) {
                            startLocationTracking();
                        }
                    }, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                }
            }
        }, locationPerms);
        return super.createPresenter();
    }

    private void startLocationTracking() {
        BaiduLocationHelper.getInstance().requestLocationWithCallback(XMApplication.getInstance(), true, new LocationCallback() {
            @Override
            public void onLocationReceived(BDLocation location) {
                onLocationUpdate(MainActivity.this, location);
            }

            @Override
            public void onLocationFailed() {

            }
        });
        XMTraceHelper.getInstance().connectService();
        // Runs 5000 ms after connectService is called. It unregisters the trace listener, then
        // reports the user.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                XMTraceHelper.getInstance().unregisterListener();
                XMTraceHelper.getInstance().reportUser();
            }
        }, 5000);
    }


    public Fragment getFragmentAt(int position) {
        // This is the tag FragmentPagerAdapter gives each page, for example
        // "android:switcher:<pagerId>:0". Returns null if that page was never instantiated.
        String name = "android:switcher:" + mHomeViewPager.getId() + ":" + position;
        return getSupportFragmentManager().findFragmentByTag(name);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only page 0 receives forwarded activity results.
        Fragment fragment = getFragmentAt(0);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.tab_home:
                mHomeViewPager.setCurrentItem(TabIndex.TAB_FIRST, false);
                menuItem.setChecked(true);
                mTitleView.setTitleView(getString(R.string.home_nav_home));
                // Returning false stops the navigation view from checking the item itself. That is
                // why each case calls setChecked explicitly.
                return false;
            case R.id.tab_files:
                mHomeViewPager.setCurrentItem(TabIndex.TAB_SECOND, false);
                menuItem.setChecked(true);
                mTitleView.setTitleView(getString(R.string.home_nav_files));
                return false;
            case R.id.tab_news:
                mHomeViewPager.setCurrentItem(2, false);
                menuItem.setChecked(true);
                mTitleView.setTitleView(getString(R.string.home_nav_news));
                return false;
            case R.id.tab_store:
                mHomeViewPager.setCurrentItem(3, false);
                menuItem.setChecked(true);
                mTitleView.setTitleView(getString(R.string.home_nav_store));
                return false;
            case R.id.tab_me:
                mHomeViewPager.setCurrentItem(4, false);
                menuItem.setChecked(true);
                mTitleView.setTitleView(getString(R.string.home_nav_me));
                return false;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // A first press only records the time. A second press within 2000 ms exits. Presses at 0
        // and 1500 ms close the screen. Presses at 0 and 2500 ms only reset the timer.
        if (currentTimeMillis - lastBackPressTime > 2000) {
            lastBackPressTime = currentTimeMillis;
        } else {
            super.onBackPressed();
        }
    }

    public static void startMain(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void startMainWithTab(Context context, int tabId, int action) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB_ID, tabId);
        intent.putExtra(EXTRA_ACTION, action);
        // NEW_TASK lets a non-activity context start this. CLEAR_TOP removes activities stacked
        // above an existing MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the BLE connection, push alias, location updates and trace service started from
        // this activity.
        WatchBleManager.getInstance(this).disconnectGatt();
        JPushUtils.getInstance().deleteAlias(this, 0);
        BaiduLocationHelper.getInstance().stopLocation();
        XMTraceHelper.getInstance().detachListener();
        XMTraceHelper.getInstance().stopService();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Static entry point used by the location callback to reach the instance.
     */
    public static void onLocationUpdate(MainActivity this_,BDLocation location) {
        MainActivity.location = location;
        this_.uploadLocation(location);
    }

    private void uploadLocation(BDLocation location) {
        String locationTime = location.getTime();
        String coordType = location.getCoorType();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        String country = location.getCountry();
        String province = location.getProvince();
        String city = location.getCity();
        String district = location.getDistrict();
        String street = location.getStreet();
        String town = location.getTown();
        String adCode = location.getAdCode();
        String addr = location.getAddrStr();
        // Address fields are nested under "addr" in the body. A JSONException is only logged, and
        // whatever was filled in is still sent.
        JSONObject addrJO = new JSONObject();
        JSONObject locJO = new JSONObject();
        try {
            addrJO.put("country",country);
            addrJO.put("province",province);
            addrJO.put("city",city);
            addrJO.put("district",district);
            addrJO.put("street",street);
            addrJO.put("town",town);
            addrJO.put("adCode",adCode);
            addrJO.put("addr",addr);
            locJO.put("locationTime",locationTime);
            locJO.put("coordType",coordType);
            locJO.put("latitude",latitude);
            locJO.put("longitude",longitude);
            locJO.put("addr",addrJO);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both outcomes of the upload are only logged.
        RxHttp.postJson("/fenravel/app/location/upload/mobile")
                .addAll(locJO.toString())
                .asResponse(String.class).to(RxLife.toMain(this))
                .subscribe(
                        response -> {
                            Log.d(TAG, "submitLocation: 成功");
                        },
                        (OnError) MainActivity::logSubmitResult
                )
        ;
    }

    public static void logSubmitResult(ApiException e) throws Exception {
        Log.d(TAG, "submitLocation: " + e.getErrorMsg());
    }

    public void selectTab(int tabId) {
        // Tab ids 0 to 4 change the navigation selection, which also updates the title. Other ids
        // only move the pager.
        switch (tabId) {
            case TabIndex.TAB_FIRST:
                mNavView.setSelectedItemId(R.id.tab_home);
                break;
            case TabIndex.TAB_SECOND:
                mNavView.setSelectedItemId(R.id.tab_files);
                break;
            case 2:
                mNavView.setSelectedItemId(R.id.tab_news);
                break;
            case 3:
                mNavView.setSelectedItemId(R.id.tab_store);
                break;
            case 4:
                mNavView.setSelectedItemId(R.id.tab_me);
                break;
        }
    }

    private void handleIntentExtras(Intent intent) {
        try {
            // Extras are acted on only when EXTRA_TAB_ID is present. The tab id is used directly
            // as a pager position.
            if (null != intent && intent.hasExtra(EXTRA_TAB_ID)) {
                int tabIndex = intent.getIntExtra(EXTRA_TAB_ID, TabIndex.TAB_FIRST);
                int action = intent.getIntExtra(EXTRA_ACTION, 0);
                selectTab(tabIndex);
                mHomeViewPager.setCurrentItem(tabIndex, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions for the first two pages. Later pages use literal indices.
     */
    public static class TabIndex {
        public static final int TAB_FIRST = 0;
        public static final int TAB_SECOND = 1;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras are read here, when an intent arrives for a running instance.
        handleIntentExtras(intent);
    }
}
