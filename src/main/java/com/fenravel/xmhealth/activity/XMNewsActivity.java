/*
 * Shows a paged news list with pull-to-refresh and load-more. Swipe and load-more events call the
 * presenter, which answers through showNews with records or through showNewsList with an error;
 * both stop the refresh spinner and set the adapter's load-more state. createPresenter also builds
 * the adapter and wires the listeners, so it must run after the views are bound.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMNewsAdapter;
import com.fenravel.xmhealth.bean.XMNewsBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMNewsContract;
import com.fenravel.xmhealth.mvp.presenter.XMNewsPresenter;

import app.api.ApiException;
import app.util.ListUtils;
import app.api.ToastUtils;

/**
 * Description :<新闻列表界面>
 */
public class XMNewsActivity extends XMBaseActivity<XMNewsContract.Presenter> implements XMNewsContract.NewsView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_news)
    public RecyclerView mNews;
    @BindView(R.id.layout_refresh)
    public SwipeRefreshLayout mRefreshLayout;

    /**
     * Created in createPresenter and null until then, so showNews and showNewsList must not arrive
     * before it.
     */
    public XMNewsAdapter newsAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, XMNewsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_news;
    }

    @Override
    public void showNews(XMNewsBean data, boolean isRefresh, boolean isLoadMore) {
        // A null or empty record list counts as size 0, which both picks the branch below and
        // drives the end-of-list check.
        int size = ListUtils.isEmpty(data.getRecords()) ? 0 : data.getRecords().size();
        // Load-more appends to the rows already shown; a refresh or first load replaces them, so
        // an empty page there empties the list.
        if (isLoadMore) {
            if (size > 0) {
                newsAdapter.addData(data.getRecords());
            }
        } else {
            if (isRefresh) {
                mRefreshLayout.setRefreshing(false);
            }
            if (size == 0) {
                newsAdapter.setNewData(null);
            } else {
                newsAdapter.setNewData(data.getRecords());
            }
        }
        // fewer than 10 records ends loading more
        if (size < 10) {
            // For example, a page of 7 records ends paging here, while a full page of 10 reaches
            // loadMoreComplete and lets the next scroll request more.
            newsAdapter.loadMoreEnd(true);
        } else {
            newsAdapter.loadMoreComplete();
        }

        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Passes isRefresh true, so the reply stops the spinner and replaces the rows.
        getPresenter().selectTab(1).loadNews(true, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Passes isLoadMore true, so the reply is appended instead of replacing the list.
        getPresenter().refreshNews().loadNews(false, true);
    }

    @Override
    public void showNewsList(boolean isLoadMore, ApiException throwable) {
        ToastUtils.showText(throwable
       .getErrorMsg());

        // A failed load-more keeps the rows already shown; a failed refresh or first load empties
        // the list. Paging is ended either way.
        if (!isLoadMore) {
            newsAdapter.setNewData(null);
        }
        mRefreshLayout.setRefreshing(false);
        newsAdapter.loadMoreEnd(true);
    }

    @Override
    public XMNewsContract.Presenter createPresenter() {

        // Dereferences mRefreshLayout and mNews, so both must already be bound when this runs or
        // it throws NullPointerException.
        mRefreshLayout.setOnRefreshListener(this);

        newsAdapter = new XMNewsAdapter(this);
        newsAdapter.bindToRecyclerView(mNews);

        mNews.setLayoutManager(new LinearLayoutManager(this));
        mNews.setAdapter(newsAdapter);
        newsAdapter.setOnLoadMoreListener(this);

        return new XMNewsPresenter(this);
    }
}
