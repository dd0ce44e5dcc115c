/*
 * Shows the watch's data pages as tabs. The start helpers put the device, and optionally a tab
 * index, into the intent. onCreate reads them back, links the tab bar to the pager with titles
 * from a string array, and builds a fragment adapter for that device. It then keeps the pages
 * alive and opens the requested tab.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.device.h19.adapter.H19FragmentAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMToolbar;

import com.fenravel.xmhealth.utils.TabIndicatorHelper;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class H19DataActivity extends XMBaseActivity {

    /**
     * Index of the page to open; when it is absent, onCreate falls back to 0, the first tab.
     */
    public static final String EXTRA_TAB_ID = "extra_tab_id";
    @BindView(R.id.m_toolbar)
    public XMToolbar mToolbar;
    @BindView(R.id.m_tab_bar)
    public MagicIndicator mTabBar;
    @BindView(R.id.m_view_pager)
    public ViewPager mViewPager;

    public int tabId = 0;
    public XMDeviceBean device;

    public static void startWithTab(Context context, int tabId, XMDeviceBean device) {
        Intent intent = new Intent(context, H19DataActivity.class);
        intent.putExtra(H19DataActivity.EXTRA_TAB_ID, tabId);
        // Under the key "deviceId" the whole device bean is stored, not only an id, and onCreate
        // reads it back as a parcelable.
        intent.putExtra("deviceId", device);
        context.startActivity(intent);
    }

    /**
     * Opens the first tab, because no tab index is put in the intent.
     */
    public static void startWithDevice(Context context, XMDeviceBean device) {
        Intent intent = new Intent(context, H19DataActivity.class);
        intent.putExtra("deviceId", device);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        device = getIntent().getParcelableExtra("deviceId");
        tabId = getIntent().getIntExtra(EXTRA_TAB_ID, 0);
        TabIndicatorHelper.setup(this,
                Arrays.asList(getResources().getStringArray(R.array.h19_data)),
                mTabBar, mViewPager
        );


        // The device is passed to the adapter so that each data page shows that device; it may be
        // null if the caller passed none.
        H19FragmentAdapter adapter = new H19FragmentAdapter(getSupportFragmentManager(), 1, device);

        mViewPager.setAdapter(adapter);


        // A limit of five keeps up to five pages on each side of the current one alive, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(5);
        // The current item is set after the adapter exists, because the pager needs its pages
        // before it can move to one.
        mViewPager.setCurrentItem(tabId);
    }
}
