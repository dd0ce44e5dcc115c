/*
 * Two-tab screen for shared devices. Tab titles come from the shared_device string array, and
 * ViSharedFragmentAdapter supplies the pages: devices the user shares out, and devices shared in.
 * The title array should hold one entry per page.
 */
package com.fenravel.xmhealth.device.vica;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.utils.TabIndicatorHelper;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViSharedDeviceActivity extends XMBaseActivity {

    @BindView(R.id.tab_bar)
    public MagicIndicator mTabBar;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    public ViSharedFragmentAdapter fragmentAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ViSharedDeviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public XMBasePresenter createPresenter() {

        TabIndicatorHelper.setup(this,
                Arrays.asList(getResources().getStringArray(R.array.shared_device)),
                mTabBar,
                mViewPager);
        // With this behavior only the visible page reaches the resumed state, and the other page
        // stays started.
        fragmentAdapter = new ViSharedFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mViewPager.setAdapter(fragmentAdapter);
        // A limit of 2 covers both pages, so the pager keeps both fragments instead of recreating
        // them, and with them their loads, on each swipe.
        mViewPager.setOffscreenPageLimit(2);

        return super.createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vi_shared_device;
    }
}
