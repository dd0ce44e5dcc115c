/*
 * Feeds a five-tab pager in which each page is a new XMOrderFragment that gets its tab index
 * through the ORDER_TYPE argument. FragmentPagerAdapter calls getItem only when it has no fragment
 * for a position, and getCount limits positions to 0 through 4.
 */
package com.fenravel.xmhealth.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenravel.xmhealth.fragment.XMOrderFragment;

/**
 * 我的订单适配器
 */
public class XMOrderFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Must match the cases in getItem; a larger count would reach the default branch and throw.
     */
    public static final int TAB_COUNT = 5;

    public XMOrderFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
        // behavior is passed through to FragmentPagerAdapter, which uses it to decide how far
        // off-screen pages advance in their lifecycle.
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The cases differ only in the index they write; for example position 2 gives ORDER_TYPE
        // 2, and XMOrderFragment decides what each index filters.
        switch (position) {
            case 0:
                bundle.putInt(XMOrderFragment.ORDER_TYPE, 0);
                XMOrderFragment orderFragment = new XMOrderFragment();
                orderFragment.setArguments(bundle);
                return orderFragment;
            case 1:
                bundle.putInt(XMOrderFragment.ORDER_TYPE, 1);
                XMOrderFragment orderFragment1 = new XMOrderFragment();
                orderFragment1.setArguments(bundle);
                return orderFragment1;
            case 2:
                bundle.putInt(XMOrderFragment.ORDER_TYPE, 2);
                XMOrderFragment orderFragment2 = new XMOrderFragment();
                orderFragment2.setArguments(bundle);
                return orderFragment2;
            case 3:
                bundle.putInt(XMOrderFragment.ORDER_TYPE, 3);
                XMOrderFragment orderFragment3 = new XMOrderFragment();
                orderFragment3.setArguments(bundle);
                return orderFragment3;
            case 4:
                bundle.putInt(XMOrderFragment.ORDER_TYPE, 4);
                XMOrderFragment orderFragment4 = new XMOrderFragment();
                orderFragment4.setArguments(bundle);
                return orderFragment4;
            default:
                // Can be reached only if a position outside 0 through 4 is requested.
                throw new RuntimeException("no fragment match the index " + position);
        }
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }
}
