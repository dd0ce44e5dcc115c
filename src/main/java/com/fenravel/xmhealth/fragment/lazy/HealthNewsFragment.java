/*
 * Lazily loads a paged list of health news under a tab strip of categories. onViewCreated fills
 * the kinds, builds the tabs through NewsNavigatorAdapter and attaches the list adapter. lazyLoad
 * fetches page 1 of newsType; NewsTabClickListener changes newsType and reloads page 1, and a
 * load-more request advances pageNo. Every response passes through showNews, which either replaces
 * or appends rows and ends paging when a page holds fewer than 10 items. Request failures go to
 * NewsErrorConsumer.
 */
package com.fenravel.xmhealth.fragment.lazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.adapter.XMHealthNewsAdapter2;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import app.chart.NewsNavigator;
import com.fenravel.xmhealth.model.NewsKind;
import app.api.ApiException;
import com.fenravel.xmhealth.page.lazy.NewsErrorConsumer;
import com.fenravel.xmhealth.social.umeng.share.WebLink;
import app.util.ListUtils;
import app.util.UrlUtil;
import com.fenravel.xmhealth.view.MyCommonNavigator;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

import com.rxjava.rxlife.RxLife;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthNewsFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    public MagicIndicator tabIndicator;
    public RecyclerView newsList;
    public XMHealthNewsAdapter2 newsAdapter;
    public List<NewsKind> kinds = new ArrayList<>();
    /**
     * The default 7 equals the first tab's type, so the first load matches the first tab.
     */
    public int newsType = 7;
    /**
     * Shared by lazyLoad, onLoadMoreRequested and NewsTabClickListener; the last of these resets
     * it to 1.
     */
    public int pageNo;

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_news, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabIndicator = view.findViewById(R.id.tab_bar);
        newsList = view.findViewById(R.id.news);
        // The kinds must be filled before setupNavigator, which hands this same list to the tab
        // adapter. initKinds only appends, so a second call would duplicate the tabs.
        initKinds();
        setupNavigator(kinds);
        newsAdapter = new XMHealthNewsAdapter2();
        newsAdapter.bindToRecyclerView(newsList);
        newsList.setNestedScrollingEnabled(false);
        newsList.setAdapter(newsAdapter);
        // A tap opens the article's content URL in an H5 page with share data built from the item,
        // and then also calls NewsNavigator with the article id.
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                XMNewsBean2.RecordsBean news = newsAdapter.getItem(position);
                if (null != news) {
                    WebLink link = new WebLink();
                    link.setTitle(news.getTitle());
                    link.setDesc(news.getShareDescription());
                    link.setUrl(news.getContent());
                    link.setThumbUrl(UrlUtil.resolveUrl(news.getShareUrl()));
                    XMH5Activity.start(getContext(), news.getContent(), link);
                    NewsNavigator.openNewsInfo(getActivity(), news.getId());
                }
            }
        });
    }

    /**
     * Tab order and the type code for each kind; the code is sent as params.type in loadNews.
     */
    private void initKinds() {
        kinds.add(new NewsKind("推荐", 7));
        kinds.add(new NewsKind("运动", 1));
        kinds.add(new NewsKind("睡眠", 4));
        kinds.add(new NewsKind("心率", 3));
        kinds.add(new NewsKind("血压", 2));
        kinds.add(new NewsKind("温度", 10));
        kinds.add(new NewsKind("压力", 11));
        kinds.add(new NewsKind("HRV", 12));
        kinds.add(new NewsKind("血氧", 5));
    }

    public void setupNavigator(List<NewsKind> kinds) {
        MyCommonNavigator navigator = new MyCommonNavigator(getContext());
        navigator.setAdjustMode(true);
        navigator.setTitlePadding(40);
        navigator.setAdapter(new NewsNavigatorAdapter(this, kinds));
        tabIndicator.setNavigator(navigator);
    }

    @Override
    public void lazyLoad() {
        pageNo = 1;
        loadNews(newsType, pageNo, false, false);
    }

    /**
     * Sends {"params":{"type":type},"page":{"current":page,"size":10}}. A JSONException is only
     * printed, and the request is still sent with whatever was put into the object. RxLife.toMain
     * delivers the result on the main thread and ties the subscription to this fragment's
     * lifecycle.
     */
    public void loadNews(int type, int page, boolean isScroll, boolean isLoadMore) {
        JSONObject json = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject page_info = new JSONObject();
        try {
            page_info.put("current", page);
            page_info.put("size", 10);
            params.put("type", type);
            json.put("params", params);
            json.put("page", page_info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxHttp.postJson("/fenravel/app/news/list")
                .addAll(json.toString())
                .asResponse(XMNewsBean2.class)
                .to(RxLife.toMain(this))
                .subscribe(xmNewsBean -> {
                    showNews(isScroll, isLoadMore, xmNewsBean);
                }, new NewsErrorConsumer(this));
    }

    /**
     * On load-more, a non-empty page is appended; otherwise the list is replaced, and an empty
     * result clears it. A page smaller than the requested size of 10 ends paging: for example, 10
     * rows allow another page, while 7 rows call loadMoreEnd.
     */
    private void showNews(boolean isScroll, boolean isLoadMore, XMNewsBean2 newsBean) {
        int size = ListUtils.isEmpty(newsBean.getRecords()) ? 0 : newsBean.getRecords().size();
        if (isLoadMore) {
            if (size > 0) {
                newsAdapter.addData(newsBean.getRecords());
            }
        } else {
            if (size == 0) {
                newsAdapter.setNewData(null);
            } else {
                newsAdapter.setNewData(newsBean.getRecords());
            }
        }
        if (size < 10) {
            newsAdapter.loadMoreEnd(true);
        } else {
            newsAdapter.loadMoreComplete();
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
        // Advances to the next page of the current category; its rows are appended in showNews.
        pageNo++;
        loadNews(newsType, pageNo, false, true);
    }

}
