/*
 * Supplies a two-page pager, with a news fragment at position 0 and a video fragment at position
 * 1, both LazyFragment subclasses. FragmentPagerAdapter calls getItem only for a page that has no
 * fragment yet, and each call builds a new instance.
 */
package com.fenravel.xmhealth.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenravel.xmhealth.fragment.lazy.HealthNewsFragment;
import com.fenravel.xmhealth.fragment.lazy.HealthVideoFragment;
import com.fenravel.xmhealth.fragment.lazy.LazyFragment;

public class HealthNewsFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Must match the cases in getItem, because any position at or beyond the covered ones reaches
     * the default branch and throws.
     */
    public static final int pageCount = 2;

    public HealthNewsFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
        // behavior is passed through unchanged, and FragmentPagerAdapter uses it to set the
        // lifecycle limit for pages that are not shown.
        super(fm, behavior);

    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        LazyFragment fragment;
        switch (position) {
            case 0:
                fragment = new HealthNewsFragment();
                break;
            case 1:
                fragment = new HealthVideoFragment();
                break;
            default:
                throw new RuntimeException("no fragment match the index " + position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
