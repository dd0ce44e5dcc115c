/*
 * Lists the one-time missions. initView attaches a new adapter to the RecyclerView and only then
 * builds the presenter, which calls showMissions with the missions to display; each call replaces
 * the adapter's contents.
 */
package com.fenravel.xmhealth.fragment.integralmission;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMRookieMissionAdapter;
import com.fenravel.xmhealth.bean.MissionBean;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.mvp.contract.XMMissionRookieFContract;
import com.fenravel.xmhealth.mvp.presenter.XMMissionRookieFPresenter;

import java.util.List;

/**
 * 新手任务: the one-time missions and whether each is done.
 */
public class XMMissionRookieFragment extends XMBaseFragment<XMMissionRookieFContract.Presenter> implements XMMissionRookieFContract.MissionRookieView {
    /**
     * Assigned in initView; showMissions before that would find it null.
     */
    public XMRookieMissionAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_mission;
    }

    @Override
    public XMMissionRookieFContract.Presenter initView(View view) {
        // Uses the same layout as the daily tab, so rv_mission has to exist in it.
        RecyclerView missions = view.findViewById(R.id.rv_mission);
        missions.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new XMRookieMissionAdapter(getContext());
        missions.setAdapter(adapter);
        // Built after the adapter exists, so anything the presenter delivers can be shown.
        return new XMMissionRookieFPresenter(this);
    }

    @Override
    public void showMissions(List<MissionBean> missions) {
        adapter.setData(missions);
    }
}
