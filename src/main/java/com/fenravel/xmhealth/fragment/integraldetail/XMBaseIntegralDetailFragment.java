/*
 * Lists points detail records with pull-to-refresh and paged load-more. initView connects the
 * list, the adapter and both listeners, then builds the presenter from the "type" argument. A
 * swipe asks the presenter for page 1, and the adapter's load-more asks for the next page. Both
 * replies arrive in showDetail, which either appends the records or replaces the list. It then
 * uses the number of records returned to decide whether more pages remain.
 */
package com.fenravel.xmhealth.fragment.integraldetail;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMIntegralDetailAdapter;
import com.fenravel.xmhealth.bean.XMIntegralDetailBean;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.mvp.contract.XMIntegralDetailFContract;
import com.fenravel.xmhealth.mvp.presenter.XMIntegralDetailFlPresenter;

import app.util.ListUtils;

public class XMBaseIntegralDetailFragment extends XMBaseFragment<XMIntegralDetailFContract.Presenter> implements XMIntegralDetailFContract.IntegralDetailView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public XMIntegralDetailAdapter adapter;
    @BindView(R.id.rv_integral_detail)
    public RecyclerView mIntegralDetailRv;
    @BindView(R.id.layout_refresh)
    public SwipeRefreshLayout mRefreshLayout;

    @Override
    public void showDetail(XMIntegralDetailBean result, boolean isRefresh, boolean isLoadMore) {
        // Number of records returned, counted as 0 when ListUtils reports them empty; every branch
        // below works from this count.
        int resultSize = ListUtils.isEmpty(result.getRecords()) ? 0 : result.getRecords().size();
        // A load-more result is appended, and an empty page adds nothing.
        if (isLoadMore) {
            if (resultSize > 0) {
                adapter.addData(result.getRecords());
            }

        } else {
            if (isRefresh) {
                mRefreshLayout.setRefreshing(false);
            }
            // A refresh or first load replaces the whole list, and an empty result clears it by
            // passing null.
            if (resultSize == 0) {
                adapter.setNewData(null);
            } else {
                adapter.setNewData(result.getRecords());
            }
        }
        // A page of fewer than 10 records counts as the last page. For example, 7 records end
        // load-more, while 10 only complete this request so another can follow.
        if (resultSize < 10) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        // Stops the refresh indicator on every path, including load-more replies.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public XMIntegralDetailFContract.Presenter initView(View contentView) {
        mIntegralDetailRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new XMIntegralDetailAdapter(getActivity());
        adapter.bindToRecyclerView(mIntegralDetailRv);
        mIntegralDetailRv.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        // The "type" argument falls back to -1 when the arguments do not contain it.
        return new XMIntegralDetailFlPresenter(
                this,
                getArguments().getInt("type", -1)
        );
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // nextPage moves the presenter on by one page before loading; the flags false, true ask
        // for an append rather than a refresh.
        getPresenter().nextPage().loadDetail(false, true);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // loadPage(1) goes back to the first page, so the refreshed result replaces the old list.
        getPresenter().loadPage(1).loadDetail(true, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_integral_detail;
    }
}
