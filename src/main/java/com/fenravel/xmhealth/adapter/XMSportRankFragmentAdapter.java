package com.fenravel.xmhealth.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenravel.xmhealth.fragment.XMSportRankFragment;

/**
 * Two ranking pages in the order of R.array.my_rank: position 0 the whole-world ranking, 1 the
 * friends' ranking. The position is handed to the page as its "order_type" argument.
 */
public class XMSportRankFragmentAdapter extends FragmentPagerAdapter {
    public static final int PAGE_COUNT = 2;

    public XMSportRankFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new XMSportRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
