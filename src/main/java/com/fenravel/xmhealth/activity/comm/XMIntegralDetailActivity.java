/*
 * Shows the user's points history as a tab strip over a view pager, with a toolbar whose left
 * image closes the screen. start opens it from any context, and createPresenter wires the views,
 * so it needs the layout from getLayoutId already set, since findViewById would find nothing
 * otherwise.
 */
package com.fenravel.xmhealth.activity.comm;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMIntegralDetailPagerAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.utils.TabIndicatorHelper;
import com.fenravel.xmhealth.view.XMToolbar;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 积分明细: tabs from R.array.integral_detail (all, earned, spent) over the three pages of
 * XMIntegralDetailPagerAdapter, whose position is the flag each page asks for.
 */
public class XMIntegralDetailActivity extends XMBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, XMIntegralDetailActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_integral_detail;
    }

    @Override
    public XMBasePresenter createPresenter() {
        XMToolbar toolbar = findViewById(R.id.tb_integral_detail);
        toolbar.setOnClickLeftImg(v -> finish());
        MagicIndicator tab = findViewById(R.id.tab_integral_detail);
        ViewPager pager = findViewById(R.id.vp_integral_detail);
        TabIndicatorHelper.setup(this, Arrays.asList(getResources().getStringArray(R.array.integral_detail)), tab, pager);
        // Only the page on screen is resumed and the others stay merely started, so work tied to
        // onResume runs just for the visible tab.
        pager.setAdapter(new XMIntegralDetailPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        // Keeps pages within two positions of the current one alive, so moving between tabs does
        // not rebuild them.
        pager.setOffscreenPageLimit(2);
        return super.createPresenter();
    }
}
