/*
 * Shows the user's points balance and a tabbed pager of point missions. The toolbar's right text
 * opens a points detail screen, and a bound button opens a give-points screen. createPresenter
 * does all view setup before returning the presenter: it wires the toolbar, builds the tab
 * indicator from a string array and attaches the mission fragment adapter to the pager. It
 * dereferences mTbIntegral and the pager, so the views must already be bound when it is called.
 * The presenter reports the balance back through showIntegral.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMIntegralDetailActivity;
import com.fenravel.xmhealth.adapter.XMIntegralMissionAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMMyIntegralContract;
import com.fenravel.xmhealth.mvp.presenter.XMMyIntegralPresenter;
import com.fenravel.xmhealth.view.XMIntegralMissionTextView;
import com.fenravel.xmhealth.view.XMToolbar;

import app.util.statusbar.StatusBarUtils;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XMMyIntegralActivity extends XMBaseActivity<XMMyIntegralContract.Presenter> implements XMMyIntegralContract.MyIntegralView {

    @BindView(R.id.tv_my_integral)
    public XMToolbar mTbIntegral;
    @BindView(R.id.tv_integral)
    public TextView mTvIntegral;
    @BindView(R.id.tv_integral_give)
    public TextView mTvIntegralGive;
    @BindView(R.id.tab_integral)
    public MagicIndicator mTabIntegral;
    @BindView(R.id.vp_integral_mission)
    public ViewPager mVpIntegralMission;
    @BindView(R.id.tv_my_integral1)
    public TextView mMyIntegral1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_myintegral;
    }

    //启动
    public static void start(Context context) {
        Intent intent = new Intent(context, XMMyIntegralActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarUtils.setStatusBar(this, 3);
    }

    /**
     * Builds a MagicIndicator navigator with one title per entry of titles and links it to the
     * pager both ways: tapping a title selects that page, and ViewPagerHelper.bind moves the
     * indicator as the pager scrolls. Adjust mode spreads the titles over the indicator's width
     * instead of letting them scroll.
     */
    public void initIndicator(final List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list yields zero tabs, so no title views are requested and titles.get is
                // not reached.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(30);
                indicator.setRoundRadius(5);
                indicator.setColors(getResources().getColor(R.color.color_FF8162));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                XMIntegralMissionTextView tv = new XMIntegralMissionTextView(context);
                // index stays below getCount, so it always falls inside titles.
                tv.setText(titles.get(index));
                tv.setTextSize(14);
                tv.setNormalColor(getResources().getColor(R.color.color_999999));
                tv.setSelectedColor(getResources().getColor(R.color.color_333333));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVpIntegralMission.setCurrentItem(index);
                    }
                });
                return tv;
            }
        });
        // The navigator is set first; bind then forwards the pager's scroll and page changes to
        // it.
        mTabIntegral.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabIntegral, mVpIntegralMission);
    }


    @Override
    public void showIntegral(String s) {
        // The same balance text goes to both views, unchanged.
        mTvIntegral.setText(s);
        mMyIntegral1.setText(s);
    }

    @Override
    public XMMyIntegralContract.Presenter createPresenter() {
        // The right text is hidden by default in the toolbar as used here, so it is made visible
        // before its click opens the points detail screen.
        mTbIntegral.rightTv.setVisibility(View.VISIBLE);
        mTbIntegral.setOnClickRightTv(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XMIntegralDetailActivity.start(XMMyIntegralActivity.this);
            }
        });
        // Tab titles come from the integral_mission string array, one tab per entry, in array
        // order.
        initIndicator(Arrays.asList(getResources().getStringArray(R.array.integral_mission)));
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible mission fragment resumed;
        // the neighbouring fragments the pager holds stay merely started.
        XMIntegralMissionAdapter adapter = new XMIntegralMissionAdapter(getSupportFragmentManager(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mVpIntegralMission.setAdapter(adapter);
        // Returned last, after all views are wired, with this activity as the presenter's view.
        return new XMMyIntegralPresenter(this);
    }

    @OnClick(R.id.tv_integral_give)
    public void onViewClicked() {
        // Reached through a debouncing listener set in XMMyIntegralActivity_ViewBinding, not a
        // plain click listener.
        XMIntegralGiveActivity.start(XMMyIntegralActivity.this);
    }
}
