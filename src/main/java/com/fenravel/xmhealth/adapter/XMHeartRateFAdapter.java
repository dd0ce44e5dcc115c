/*
 * Supplies four heart-rate chart pages to a ViewPager, one XMHeartRateLineFragment per statistics
 * period. Each call to getItem builds a new fragment and passes the period as a StatPeriod ordinal
 * under "heart_rate_type". FragmentPagerAdapter calls getItem only when it holds no fragment for
 * that position yet.
 */
package com.fenravel.xmhealth.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenravel.xmhealth.fragment.heartrate.XMHeartRateLineFragment;

import app.stats.period.StatPeriod;

public class XMHeartRateFAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the number of cases in getItem; every position from 0 to PAGE_COUNT-1 needs a
     * case, or getItem throws.
     */
    public static final int PAGE_COUNT = 4;
    public XMHeartRateFAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle bundle = new Bundle();
        // Position 0 maps to DAY, 1 to WEEK, 2 to MONTH and 3 to YEAR, the order the tabs appear
        // in.
        switch (position){
            case 0 :
                // 日心率
                bundle.putInt("heart_rate_type", StatPeriod.DAY.ordinal());
                fragment = new XMHeartRateLineFragment();
                fragment.setArguments(bundle);
                break;
            case 1:
                // 周心率
                bundle.putInt("heart_rate_type", StatPeriod.WEEK.ordinal());
                fragment = new XMHeartRateLineFragment();
                fragment.setArguments(bundle);
                break;
            case 2:
                // 月心率
                bundle.putInt("heart_rate_type", StatPeriod.MONTH.ordinal());
                fragment = new XMHeartRateLineFragment();
                fragment.setArguments(bundle);
                break;
            case 3:
                // 年心率
                bundle.putInt("heart_rate_type", StatPeriod.YEAR.ordinal());
                fragment = new XMHeartRateLineFragment();
                fragment.setArguments(bundle);
                break;
            // Positions outside 0..3 are reported with the offending index in the message.
            default:
                throw new RuntimeException("no fragment match the index "+position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
