/*
 * Feeds four blood pressure chart pages to a ViewPager, one for each statistics period: day, week,
 * month and year. Each page is a new chart fragment whose arguments carry the period's ordinal
 * under the blood_pressure_type key, which tells the fragment which period to chart.
 */
package com.fenravel.xmhealth.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenravel.xmhealth.fragment.bloodpressure.XMBloodPressureChartFragment;

import app.stats.period.StatPeriod;

public class XMBloodPressureFAdapter extends FragmentPagerAdapter {

    public static final int PAGE_COUNT = 4;

    public XMBloodPressureFAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // A new Bundle on each call keeps every fragment's arguments separate.
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                // The ordinal follows the declaration order of StatPeriod, so reordering that enum
                // changes what each page receives.
                bundle.putInt("blood_pressure_type", StatPeriod.DAY.ordinal());
                fragment = new XMBloodPressureChartFragment();
                fragment.setArguments(bundle);
                break;
            case 1:
                bundle.putInt("blood_pressure_type", StatPeriod.WEEK.ordinal());
                fragment = new XMBloodPressureChartFragment();
                fragment.setArguments(bundle);
                break;
            case 2:
                bundle.putInt("blood_pressure_type", StatPeriod.MONTH.ordinal());
                fragment = new XMBloodPressureChartFragment();
                fragment.setArguments(bundle);
                break;
            case 3:
                bundle.putInt("blood_pressure_type", StatPeriod.YEAR.ordinal());
                fragment = new XMBloodPressureChartFragment();
                fragment.setArguments(bundle);
                break;
            default:
                // Reached only for positions outside 0..3.
                throw new RuntimeException("no fragment match the index " + position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
