/*
 * Supplies the order pager with four pages. Each page is a new XMIntegralOrderFragment whose
 * arguments carry ARG_ORDER_TYPE equal to the page index. getCount fixes the count at PAGE_COUNT,
 * and getItem throws for any position outside 0 to 3.
 */
package com.fenravel.xmhealth.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenravel.xmhealth.fragment.XMIntegralOrderFragment;

public class XMIntegralOrderFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Must match the cases in getItem; raising it without adding a case sends the new position to
     * the exception.
     */
    public static final int PAGE_COUNT = 4;

    /**
     * behavior goes straight to FragmentPagerAdapter, which uses it to decide how off-screen
     * pages' lifecycles are handled.
     */
    public XMIntegralOrderFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position, so
        // each page's order type is set once, when the page is first created.
        Bundle bundle=new Bundle();
        Fragment fragment;
        switch (position) {
            case 0:
                bundle.putInt(XMIntegralOrderFragment.ARG_ORDER_TYPE,0);
                fragment = new XMIntegralOrderFragment();
                fragment.setArguments(bundle);
                break;
            case 1:
                bundle.putInt(XMIntegralOrderFragment.ARG_ORDER_TYPE,1);
                fragment = new XMIntegralOrderFragment();
                fragment.setArguments(bundle);
                break;
            case 2:
                bundle.putInt(XMIntegralOrderFragment.ARG_ORDER_TYPE,2);
                fragment = new XMIntegralOrderFragment();
                fragment.setArguments(bundle);
                break;
            case 3:
                bundle.putInt(XMIntegralOrderFragment.ARG_ORDER_TYPE,3);
                fragment = new XMIntegralOrderFragment();
                fragment.setArguments(bundle);
                break;
            default:
                // Reached only for positions outside 0 to 3, which the pager will not request
                // while getCount returns PAGE_COUNT.
                throw new RuntimeException("no fragment match the index " + position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
