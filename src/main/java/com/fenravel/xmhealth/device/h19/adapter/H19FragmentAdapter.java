/*
 * Gives a view pager five health-data pages: heart rate, blood pressure, steps, temperature and
 * blood oxygen. getItem builds a new fragment for the index asked for. It puts the same device
 * bean into that fragment's arguments under "deviceBean", so every page works on the same device.
 */
package com.fenravel.xmhealth.device.h19.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.device.h19.fragment.H19BloodO2Fragment;
import com.fenravel.xmhealth.device.h19.fragment.H19BloodPressureFragment;
import com.fenravel.xmhealth.device.h19.fragment.H19HeartRateFragment;
import com.fenravel.xmhealth.device.h19.fragment.H19StepsFragment;
import com.fenravel.xmhealth.device.h19.fragment.H19TempFragment;

public class H19FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the number of cases in getItem, because any index from 5 up throws.
     */
    public static final int PAGE_COUNT = 5;// 定义小标签数量

    public XMDeviceBean deviceBean;

    /**
     * behavior is passed unchanged to FragmentPagerAdapter and controls which page's lifecycle
     * reaches resumed.
     */
    public H19FragmentAdapter(@NonNull FragmentManager fm, int behavior, XMDeviceBean deviceBean) {
        super(fm, behavior);
        this.deviceBean = deviceBean;
    }


    @NonNull
    @Override
    public Fragment getItem(int index) {
        Fragment fragment;
        // The case order sets the page order: 0 is heart rate, 2 is steps and 4 is blood oxygen.
        switch (index) {
            case 0:
                fragment = new H19HeartRateFragment();
                break;
            case 1:
                fragment = new H19BloodPressureFragment();
                break;

            case 2:
                fragment = new H19StepsFragment();
                break;
            case 3:
                fragment = new H19TempFragment();
                break;
            case 4:
                fragment = new H19BloodO2Fragment();
                break;
            default:
                throw new RuntimeException("no fragment match the index " + index);
        }
        Bundle bundle = new Bundle();
        // The bean goes in as a fragment argument, so the fragment manager can rebuild the
        // fragment with its bean after re-creation. The fragments must read it back with the same
        // key.
        bundle.putParcelable("deviceBean", deviceBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
