/*
 * Supplies HealthNewsFragment's MagicIndicator with one title view per NewsKind. Each title view
 * gets a NewsTabClickListener that switches the fragment's category. No indicator is drawn under
 * the tabs.
 */
package com.fenravel.xmhealth.fragment.lazy;

import android.content.Context;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.model.NewsKind;
import com.fenravel.xmhealth.view.HealthNewsKindTextView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class NewsNavigatorAdapter extends CommonNavigatorAdapter {
    public final HealthNewsFragment fragment;
    /**
     * A raw list that holds NewsKind items, which getTitleView and NewsTabClickListener cast on
     * read. It is the same list object as the fragment's kinds.
     */
    public final List kinds;

    public NewsNavigatorAdapter(HealthNewsFragment fragment, List kinds) {
        this.fragment = fragment;
        this.kinds = kinds;
    }

    @Override
    public int getCount() {
        // A null list produces no tabs.
        return null == kinds ? 0 : kinds.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        HealthNewsKindTextView simplePagerTitleView = new HealthNewsKindTextView(context);
        // Titles use text size 14, grey when unselected and white when selected.
        simplePagerTitleView.setText(((NewsKind) kinds.get(position)).getName());
        simplePagerTitleView.setTextSize(14);
        simplePagerTitleView.setNormalColor(fragment.getResources().getColor(R.color.color_999999));
        simplePagerTitleView.setSelectedColor(fragment.getResources().getColor(R.color.color_white));
        simplePagerTitleView.setOnClickListener(new NewsTabClickListener(this, position));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        //不需要指示标
        return null;
    }
}
