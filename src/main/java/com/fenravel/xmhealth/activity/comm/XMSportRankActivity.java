/*
 * Opens a sport ranking screen. launch starts it with a plain intent. createPresenter connects the
 * tab bar to a ViewPager backed by XMSportRankFragmentAdapter, with titles from the my_rank string
 * array, and then returns the base presenter.
 */
package com.fenravel.xmhealth.activity.comm;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMSportRankFragmentAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;

import com.fenravel.xmhealth.utils.TabIndicatorHelper;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XMSportRankActivity extends XMBaseActivity {
    @BindView(R.id.tab_sport_rank)
    public MagicIndicator tabSportRank;
    @BindView(R.id.vp_sport_rank)
    public ViewPager vpSportRank;

    public XMSportRankFragmentAdapter fragmentAdapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, XMSportRankActivity.class);
        context.startActivity(intent);
    }

    @Override
    public XMBasePresenter createPresenter() {
        // This uses the bound tabSportRank and vpSportRank, so binding must happen before this
        // call.
        TabIndicatorHelper.setup(this, Arrays.asList(getResources().getStringArray(R.array.my_rank)), tabSportRank, vpSportRank);
        fragmentAdapter = new XMSportRankFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        vpSportRank.setAdapter(fragmentAdapter);
        // A limit of two keeps pages up to two positions away alive; with the resume-only-current
        // behaviour, only the shown page is resumed.
        vpSportRank.setOffscreenPageLimit(2);
        return super.createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_sport_rank;
    }
}
