/*
 * Lazily loads a paged, two-column staggered grid of health videos. lazyLoad requests page 1, and
 * each load-more request advances pageNo. showVideos replaces or appends rows and stops paging
 * when a page holds fewer than 10 items. If a load-more request fails, the page counter is rolled
 * back and the adapter is marked failed. Every failure is then passed to VideoErrorConsumer.
 * Tapping an item opens the detail screen with the whole loaded list.
 */
package com.fenravel.xmhealth.fragment.lazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMVideoDetailActivity;
import com.fenravel.xmhealth.adapter.XMVideoAdapter2;
import com.fenravel.xmhealth.bean.XMVideoBean;
import app.api.ApiException;
import com.fenravel.xmhealth.page.lazy.VideoErrorConsumer;
import app.util.ListUtils;

import rxhttp.RxHttp;

import com.rxjava.rxlife.RxLife;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HealthVideoFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    public RecyclerView videoList;
    public XMVideoAdapter2 videoAdapter;
    /**
     * Page most recently requested; lazyLoad resets it to 1.
     */
    public int pageNo = 1;

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_videos, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoList = view.findViewById(R.id.videos);
        videoAdapter = new XMVideoAdapter2();
        videoAdapter.bindToRecyclerView(videoList);
        videoList.setAdapter(videoAdapter);
        // Two vertical columns whose items can have different heights.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL);
        videoList.setLayoutManager(staggeredGridLayoutManager);
        videoAdapter.setOnItemClickListener(this);
        // This fragment handles both item clicks and load-more requests.
        videoAdapter.setOnLoadMoreListener(this);
    }

    @Override
    public void lazyLoad() {
        pageNo = 1;
        loadVideos(pageNo, false, false);
    }

    private void loadVideos(int page, boolean isScroll, boolean isLoadMore) {
        // Requests a page of 10 items with a fixed type of 1. RxLife.toMain delivers results on
        // the main thread for as long as this fragment's lifecycle allows.
        RxHttp.postJson("/fenravel/app/user/healthy/videos")
                .add("page", page)
                .add("limit", 10)
                .add("type", 1)
                .asResponse(XMVideoBean.class)
                .to(RxLife.toMain(this))
                .subscribe(xmNewsBean -> showVideos(xmNewsBean, isScroll, isLoadMore), throwable -> {
                    // Only load-more failures roll back the page and mark the footer failed; a
                    // failure on the first load leaves pageNo at 1.
                    if (isLoadMore) {
                        pageNo--;
                        videoAdapter.loadMoreFail();
                    }
                    new VideoErrorConsumer(this).accept(throwable);
                });
    }

    /**
     * For example, 10 returned videos allow another page, while 3 call loadMoreEnd. An empty first
     * page clears the grid.
     */
    private void showVideos(XMVideoBean videoBean, boolean isScroll, boolean isLoadMore) {
        int size = ListUtils.isEmpty(videoBean.getRecords()) ? 0 : videoBean.getRecords().size();
        if (isLoadMore) {
            if (size > 0) {
                videoAdapter.addData(videoBean.getRecords());
            }
        } else {
            if (size == 0) {
                videoAdapter.setNewData(null);
            } else {
                videoAdapter.setNewData(videoBean.getRecords());
            }
        }
        if (size < 10) {
            videoAdapter.loadMoreEnd(true);
        } else {
            videoAdapter.loadMoreComplete();
        }
    }

    /**
     * Shows the API error through ApiException.show with this fragment's context.
     */
    public void onError(ApiException e) throws Exception {
        e.show(getContext());
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request and rolled back if the request fails.
        pageNo++;
        loadVideos(pageNo, false, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the adapter's full data list and the tapped position, so the detail screen can
        // start at that video.
        XMVideoDetailActivity.start(getContext(), videoAdapter.getData(), position);
    }
}
