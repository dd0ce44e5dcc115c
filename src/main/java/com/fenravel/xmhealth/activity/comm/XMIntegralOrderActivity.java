/*
 * Shows a tab strip over swipeable fragment pages. The tab titles come from the integral_order
 * string array, and the pages come from XMIntegralOrderFragmentAdapter.
 */
package com.fenravel.xmhealth.activity.comm;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMIntegralOrderFragmentAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;

import com.fenravel.xmhealth.utils.TabIndicatorHelper;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XMIntegralOrderActivity extends XMBaseActivity {
    public XMIntegralOrderFragmentAdapter fragmentAdapter;

    @BindView(R.id.tab_order)
    public MagicIndicator mTabOrder;
    @BindView(R.id.vp_order)
    public ViewPager mVpOrder;


    @Override
    public XMBasePresenter createPresenter() {

        // This reads mTabOrder and mVpOrder, so the view bindings must be in place before
        // createPresenter is called.
        TabIndicatorHelper.setup(this, Arrays.asList(getResources().getStringArray(R.array.integral_order)), mTabOrder, mVpOrder);
        // With this behavior only the visible fragment reaches the resumed state. The page limit
        // of 4 keeps up to four pages on each side alive without rebuilding them.
        fragmentAdapter = new XMIntegralOrderFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mVpOrder.setAdapter(fragmentAdapter);
        mVpOrder.setOffscreenPageLimit(4);
        return super.createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_order;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, XMIntegralOrderActivity.class);
        context.startActivity(starter);
    }
}
