/*
 * Supplies the five home-screen tabs to a ViewPager, creating a new fragment for each position
 * from 0 to 4. FragmentPagerAdapter calls getItem only when it holds no fragment for a position,
 * and getCount limits positions to PAGE_COUNT.
 */
package com.fenravel.xmhealth.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenravel.xmhealth.fragment.XMHomeFileFragment;
import com.fenravel.xmhealth.fragment.XMHomeMeFragment;
import com.fenravel.xmhealth.fragment.XMHomeNewsFragment;
import com.fenravel.xmhealth.fragment.XMHomePageFragment;
import com.fenravel.xmhealth.fragment.XMHomeStoreFragment;
import com.fenravel.xmhealth.mvp.XMBaseFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the number of cases in getItem; a larger value makes getItem throw for the extra
     * positions.
     */
    public static final int PAGE_COUNT = 5;

    public HomePagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        XMBaseFragment fragment;
        // The position order sets the tab order: page, file, news, store, then me.
        switch (position) {
            case 0:
                fragment = new XMHomePageFragment();
                break;
            case 1:
                fragment = new XMHomeFileFragment();
                break;
            case 2:
                fragment = new XMHomeNewsFragment();
                break;
            case 3:
                fragment = new XMHomeStoreFragment();
                break;
            case 4:
                fragment = new XMHomeMeFragment();
                break;
            default:
                // Reached only when the pager asks for a position outside 0..4.
                throw new RuntimeException("no fragment match the index " + position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
