/*
 * Supplies the fragment_home_news layout id through getLayoutId; all other behaviour comes from
 * XMBaseFragment.
 */
package com.fenravel.xmhealth.fragment;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseFragment;

public class XMHomeNewsFragment extends XMBaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_news;
    }

}
