/*
 * Supplies three points-detail pages to a ViewPager, each a new XMBaseIntegralDetailFragment. The
 * page position is passed unchanged as the int argument "type", so one fragment class serves all
 * three lists and tells them apart by that argument.
 */
package com.fenravel.xmhealth.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenravel.xmhealth.fragment.integraldetail.XMBaseIntegralDetailFragment;

public class XMIntegralDetailPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must stay in step with the cases in getItem.
     */
    public static final int PAGE_COUNT = 3;
    public XMIntegralDetailPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        // Position 0 sends type 0, 1 sends 1 and 2 sends 2; adding a page means raising PAGE_COUNT
        // and adding a matching case.
        switch (position){
            case 0 :
                fragment = new XMBaseIntegralDetailFragment();
                bundle.putInt("type",0);
                fragment.setArguments(bundle);
                break;
            case 1 :
                fragment = new XMBaseIntegralDetailFragment();
                bundle.putInt("type",1);
                fragment.setArguments(bundle);
                break;
            case 2 :
                fragment = new XMBaseIntegralDetailFragment();
                bundle.putInt("type",2);
                fragment.setArguments(bundle);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
