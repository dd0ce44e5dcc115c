/*
 * Supplies two points-mission pages to a ViewPager: the rookie missions at position 0 and the
 * daily missions at position 1. Each getItem call creates a fresh fragment with no arguments.
 */
package com.fenravel.xmhealth.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenravel.xmhealth.fragment.integralmission.XMMissionDailyFragment;
import com.fenravel.xmhealth.fragment.integralmission.XMMissionRookieFragment;

public class XMIntegralMissionAdapter extends FragmentPagerAdapter {
    /**
     * Must match the two cases in getItem.
     */
    public static final int PAGE_COUNT = 2;

    public XMIntegralMissionAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new XMMissionRookieFragment();
                break;
            case 1:
                fragment = new XMMissionDailyFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

}
