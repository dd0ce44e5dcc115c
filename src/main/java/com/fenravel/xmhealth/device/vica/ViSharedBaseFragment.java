/*
 * Base for the two shared-device tabs: inflates fragment_vi_shared_base and binds its RecyclerView
 * into list for subclasses.
 */
package com.fenravel.xmhealth.device.vica;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseFragment;

public class ViSharedBaseFragment extends XMBaseFragment {
    @BindView(R.id.list)
    public RecyclerView list;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vi_shared_base;
    }
}
