/*
 * setup builds a CommonNavigator whose adapter creates one XMHealthTabTextView per title and a
 * line indicator. It installs the navigator on the MagicIndicator and then binds the indicator to
 * the ViewPager. Title taps drive the pager, and the pager's scroll events drive the indicator.
 * The list is read each time the adapter asks, so it should not change unless the navigator is
 * told.
 */
package com.fenravel.xmhealth.utils;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMHealthTabTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.List;

/**
 * One tab title per page, spread over the bar's width; tapping a title shows its page and the
 * underline follows the pager.
 */
public class TabIndicatorHelper {

    public static void setup(Context context, List<String> titles, MagicIndicator indicator, ViewPager viewPager) {
        CommonNavigator navigator = new CommonNavigator(context);
        // In adjust mode the titles share the bar's width and the bar does not scroll, which suits
        // a few tabs.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives a bar with no titles.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context ctx, int index) {
                XMHealthTabTextView titleView = new XMHealthTabTextView(ctx);
                titleView.setText(titles.get(index));
                titleView.setTextSize(14);
                // Unselected titles use a grey and the selected one a darker grey; the title view
                // switches between them as the selection moves.
                titleView.setNormalColor(ctx.getResources().getColor(R.color.color_999999));
                titleView.setSelectedColor(ctx.getResources().getColor(R.color.color_333333));
                // index is fixed per title view, so a tap always selects the page at that same
                // position.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context ctx) {
                LinePagerIndicator line = new LinePagerIndicator(ctx);
                // MODE_EXACTLY draws the line at the fixed width set below, whatever the width of
                // the title.
                line.setMode(LinePagerIndicator.MODE_EXACTLY);
                line.setLineWidth(30.0F);
                line.setRoundRadius(5.0F);
                line.setColors(ctx.getResources().getColor(R.color.color_FF8162));
                return line;
            }
        });
        indicator.setNavigator(navigator);
        // Binding passes the pager's scroll and selection events to the indicator, so the
        // underline follows swipes as well as taps.
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
