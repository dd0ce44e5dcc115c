/*
 * Shows a vertical list driven by a TestAdapter. The list is wired inside createPresenter, so the
 * list view must already be bound when that method runs, or setLayoutManager would hit a null
 * field.
 */
package com.fenravel.xmhealth.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.TestAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;

public class TestActivity extends XMBaseActivity {
    @BindView(R.id.list) public RecyclerView list;
    public TestAdapter adapter;

    @Override
    public XMBasePresenter createPresenter() {

        adapter = new TestAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // This screen defines no presenter of its own and returns whatever the base activity
        // supplies.
        return super.createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }
}
