package com.fenravel.xmhealth.device.vica;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter for the two shared-device tabs.
 */
public class ViSharedFragmentAdapter extends FragmentPagerAdapter {
    public static final int PAGE_COUNT = 2;

    public ViSharedFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 is the devices the user shares out, and 1 the devices shared in. The pager
        // asks only for positions below getCount, so the default case is never reached by it.
        switch (position) {
            case 0:
                return new ViShareToFragment();
            case 1:
                return new ViShareFromFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
