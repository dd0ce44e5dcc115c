/*
 * Provides only the blood-sugar layout; all other behavior is inherited from XMBaseFragment.
 */
package com.fenravel.xmhealth.device.h19.fragment;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseFragment;

public class H19BloodSugarFragment extends XMBaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_h19_blood_sugar;
    }
}
