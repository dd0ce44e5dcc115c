/*
 * Shows store goods as a two-column grid with pull-to-refresh and paging on scroll, and leaves the
 * fetching to XMHomeStoreFPresenter. initView wires the toolbar, the refresh layout and the
 * adapter, then returns the presenter. onRefresh and onLoadMoreRequested ask the presenter for
 * data. showStore, the view-contract callback, replaces or appends records and decides whether
 * paging can continue. Tapping a goods item of type 1 opens its detail page.
 */
package com.fenravel.xmhealth.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.XMCartActivity;
import com.fenravel.xmhealth.activity.XMGoodsDetailActivity;
import com.fenravel.xmhealth.adapter.XMHomeStoreAdapter;
import com.fenravel.xmhealth.bean.XMHomeStoreBean;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.mvp.contract.XMHomeStoreFContract;
import com.fenravel.xmhealth.mvp.presenter.XMHomeStoreFPresenter;
import com.fenravel.xmhealth.util.statusbar.StatusBarLinearLayout;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.banner.XMBannerView;

import app.util.ListUtils;

public class XMHomeStoreFragment extends XMBaseFragment<XMHomeStoreFContract.Presenter> implements XMHomeStoreFContract.HomeStoreView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_goods_list)
    public RecyclerView mGoodsList;
    @BindView(R.id.rootView)
    public StatusBarLinearLayout mRootView;
    public XMBannerView bannerView;
    @BindView(R.id.layout_refresh)
    public SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.tb_store)
    public XMToolbar mStoreToolBar;
    public XMHomeStoreAdapter goodsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_store;
    }

    @Override
    public XMHomeStoreFContract.Presenter initView(View view) {
        mRootView.fitStatusBar();
        mStoreToolBar.setLeftImg(-1);
        mStoreToolBar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XMCartActivity.start(getActivity());
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        goodsAdapter = new XMHomeStoreAdapter();
        goodsAdapter.setOnItemClickListener(this);
        goodsAdapter.bindToRecyclerView(mGoodsList);
        mGoodsList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mGoodsList.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(this);
        // Limits the recycled-view pool to one spare holder for view type 0. Further scrolled-off
        // views of that type are dropped instead of cached.
        mGoodsList.getRecycledViewPool().setMaxRecycledViews(0, 1);
        // The presenter is constructed with this fragment as its HomeStoreView.
        return new XMHomeStoreFPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Resets the filter first, then calls loadStore with the flag pair (false, true), the reverse
     * of the (true, false) pair that onRefresh passes.
     */
    @Override
    public void onLoadMoreRequested() {
        // 底部加载更多
        getPresenter().resetFilter()
                .loadStore(false, true);
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Expects a non-null bean, since getRecords() is called on it directly. Null or empty records
     * both give a count of 0.
     */
    @Override
    public void showStore(XMHomeStoreBean homeStoreBean, boolean refresh, boolean loadMore) {
        int count = ListUtils.isEmpty(homeStoreBean.getRecords()) ? 0 : homeStoreBean.getRecords().size();
        // Append path: an empty page adds nothing, and the items already shown stay in place.
        if (loadMore) {// 加载更多
            if (count > 0) {
                goodsAdapter.addData(homeStoreBean.getRecords());
            }
        } else {
            if (refresh) {
                mRefreshLayout.setRefreshing(false);
            }
            if (count == 0) {
                // Passing null empties the grid when a non-append load returns no records.
                goodsAdapter.setNewData(null);
            } else {
                goodsAdapter.setNewData(homeStoreBean.getRecords());
            }
        }
        // 当前请求回来数据小于10条，就没有数据了
        if (count < 10) {
            goodsAdapter.loadMoreEnd(true);
        } else {
            goodsAdapter.loadMoreComplete();
        }
        // Runs on every path, so the refresh spinner also stops after append results.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        getPresenter().selectCategory(1)
                .loadStore(true, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
        // Only records whose type is 1 open a detail page; a tap on any other type is ignored.
        XMHomeStoreBean.RecordsBean item = goodsAdapter.getItem(pos);
        if (item.getType() == 1) {
            // The detail screen is started with the product id read from the adapter data at the
            // same position.
            int productId = goodsAdapter.getData().get(pos).getProductId();
            goodsAdapter.getData().get(pos).getId();
            XMGoodsDetailActivity.startGoodsDetail(getActivity(), productId);
        }
    }
}
