/*
 * Shows today's missions in a vertical list. initView wires the RecyclerView to a new adapter and
 * then returns the presenter, which hands the list over through showMissions; each call replaces
 * the adapter's data.
 */
package com.fenravel.xmhealth.fragment.integralmission;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMDailyMissionAdapter;
import com.fenravel.xmhealth.bean.MissionBean;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.mvp.contract.XMMissionDailyFContract;
import com.fenravel.xmhealth.mvp.presenter.XMMissionDailyFPresenter;

import java.util.List;

/**
 * 每日任务: today's missions and how far each has come.
 */
public class XMMissionDailyFragment extends XMBaseFragment<XMMissionDailyFContract.Presenter> implements XMMissionDailyFContract.MissionDailyView {
    /**
     * Set in initView; showMissions relies on it being set, so it must not run before initView.
     */
    public XMDailyMissionAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_mission;
    }

    @Override
    public XMMissionDailyFContract.Presenter initView(View view) {
        // The same layout as the rookie tab; only the adapter differs.
        RecyclerView missions = view.findViewById(R.id.rv_mission);
        missions.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new XMDailyMissionAdapter(getContext());
        missions.setAdapter(adapter);
        // The presenter is created only after the adapter is attached, so any list it delivers has
        // somewhere to go.
        return new XMMissionDailyFPresenter(this);
    }

    @Override
    public void showMissions(List<MissionBean> missions) {
        adapter.setData(missions);
    }
}
