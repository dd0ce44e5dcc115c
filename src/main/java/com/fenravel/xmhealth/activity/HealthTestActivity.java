/*
 * Lists health questionnaires in pages of ten, with pull-to-refresh and load-more, and opens the
 * chosen one in XMH5Activity. onCreate, onRefresh and onLoadMoreRequested all call loadQuestions,
 * whose two flags tell showQuestions whether to replace the list or append to it. The page field
 * tracks the last page asked for and is rolled back when a load-more fails. testList and mRefresh
 * are ButterKnife-bound fields used directly in onCreate.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.adapter.HealthTestAdapter;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.HealthTestBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.social.umeng.share.WebLink;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;

import app.health.core.handler.QuestionErrorHandler;
import app.api.ApiException;
import app.util.ListUtils;
import app.util.SpUtils;
import app.util.UrlUtils;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class HealthTestActivity extends XMBaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.test_list)
    public RecyclerView testList;
    @BindView(R.id.refresh)
    public XMSwipeRefreshLayout mRefresh;
    public HealthTestAdapter adapter;
    /**
     * Last requested page, counted from 1; refresh resets it to 1 and load-more raises it.
     */
    public int page = 1;

    public static void launch(Context context) {
        Intent intent = new Intent(context, HealthTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_test;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new HealthTestAdapter();
        adapter.bindToRecyclerView(testList);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        testList.setAdapter(adapter);
        mRefresh.setOnRefreshListener(this);
        page = 1;
        // The first load is neither a refresh nor a load-more, so its result replaces the list.
        loadQuestions(page, false, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Builds two links from the item URL. url carries only the user id and goes into the
        // WebLink. h5Url carries both id and token and is the page actually opened.
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("id", XMApplication.user.getUserId() + "");
        String url = this.adapter.getItem(position).getUrl();
        url = UrlUtils.putQueryParams(url, queryParams);
        // Added after url was built, so only h5Url gets the token.
        queryParams.put("token", SpUtils.getToken(HealthTestActivity.this));
        String h5Url = this.adapter.getItem(position).getUrl();
        h5Url = UrlUtils.putQueryParams(h5Url, queryParams);
        WebLink webLink = new WebLink();
        webLink.setTitle("健康评估问卷");
        webLink.setDesc(this.adapter.getItem(position).getName());
        webLink.setUrl(url);
        XMH5Activity.start(this, h5Url, webLink);
    }

    @Override
    public void onRefresh() {
        // Back to page 1; the true flag makes showQuestions stop the spinner and replace the list.
        page = 1;
        loadQuestions(page, true, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request is sent; onQuestionsError lowers it again if the load fails.
        page += 1;
        loadQuestions(page, false, true);
    }

    /**
     * Posts {"page":{"current":page,"size":10}}, where the page parameter shadows the field. A
     * JSONException is only printed and the request is still sent. Results go to showQuestions
     * with the flags, and errors go to QuestionErrorHandler.
     */
    private void loadQuestions(int page, boolean isRefresh, boolean isLoadMore) {
        JSONObject body = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject pageParam = new JSONObject();
        try {
            pageParam.put("current", page);
            pageParam.put("size", 10);
            body.put("page", pageParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxHttp.postJson("/demoapp/app/question/list")
                .addAll(body.toString())
                .asResponse(HealthTestBean.class)
                .to(RxLife.toMain(HealthTestActivity.this))
                .subscribe(bean -> showQuestions(bean, isRefresh, isLoadMore), new QuestionErrorHandler(HealthTestActivity.this));

    }

    @SuppressWarnings("unused")
    public void onQuestionsError(ApiException error) throws Exception {
        // A pending load-more is undone by moving page back one and marking the adapter's load as
        // failed; the spinner is then stopped and the error shown.
        if (adapter.isLoading()) {
            page -= 1;
            adapter.loadMoreFail();
        }
        mRefresh.setRefreshing(false);
        error.show(HealthTestActivity.this);
    }

    /**
     * A load-more appends only non-empty pages; otherwise the list is replaced, with null for an
     * empty result. Fewer than ten records marks the end: a page of 7 calls loadMoreEnd(true),
     * while exactly 10 allows another load.
     */
    private void showQuestions(HealthTestBean heathBean, boolean isRefresh, boolean isLoadMore) {
        int size = ListUtils.isEmpty(heathBean.getRecords()) ? 0 : heathBean.getRecords().size();
        if (isLoadMore) {
            if (size > 0) {
                adapter.addData(heathBean.getRecords());
            }
        } else {
            if (isRefresh) {
                mRefresh.setRefreshing(false);
            }
            if (size == 0) {
                adapter.setNewData(null);
            } else {
                adapter.setNewData(heathBean.getRecords());
            }
        }
        if (size < 10) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        // Stops the spinner on every path, including the first load.
        mRefresh.setRefreshing(false);
    }

}
