/*
 * A pager adapter over a caller-supplied fragment list. The page count is the list size, and each
 * position returns the fragment at that index.
 */
package com.fenravel.xmhealth.view.health.sleep;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SleepChartAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public SleepChartAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
