/*
 * Opens a tabbed order screen. launch starts it with a plain intent. createPresenter wires a
 * MagicIndicator tab bar to a ViewPager filled by XMOrderFragmentAdapter, then hands back the base
 * presenter. Tab titles come from the my_order string array.
 */
package com.fenravel.xmhealth.activity.comm;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMOrderFragmentAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;

import com.fenravel.xmhealth.utils.TabIndicatorHelper;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XMMyOrderActivity extends XMBaseActivity {
    @BindView(R.id.tab_order)
    public MagicIndicator mOrderTabbar;
    @BindView(R.id.vp_order)
    public ViewPager mOrderVp;

    public XMOrderFragmentAdapter fragmentAdapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, XMMyOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public XMBasePresenter createPresenter() {
        // This dereferences the bound tab bar and pager, so the views must already be bound when
        // createPresenter runs.
        TabIndicatorHelper.setup(this, Arrays.asList(getResources().getStringArray(R.array.my_order)), mOrderTabbar, mOrderVp);
        fragmentAdapter = new XMOrderFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mOrderVp.setAdapter(fragmentAdapter);
        // With resume-only-current behaviour, pages within five positions of the current one stay
        // created, but only the visible one is resumed.
        mOrderVp.setOffscreenPageLimit(5);
        return super.createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_my_order;
    }
}
