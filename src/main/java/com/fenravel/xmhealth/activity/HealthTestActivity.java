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
import app.health.core.net.ApiError;
import app.health.core.util.ListUtils;
import app.health.core.util.TokenStore;
import app.health.core.util.UrlUtils;
import h.u.c.s_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import r.v;

public class HealthTestActivity extends XMBaseActivity implements BaseQuickAdapter.k_2,
        BaseQuickAdapter.m_2, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.test_list)
    public RecyclerView testList;
    @BindView(R.id.refresh)
    public XMSwipeRefreshLayout mRefresh;
    public HealthTestAdapter adapter;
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
        adapter.F(testList);
        adapter.H1(this);
        adapter.K1(this);
        testList.setAdapter(adapter);
        mRefresh.setOnRefreshListener(this);
        page = 1;
        loadQuestions(page, false, false);
    }

    @Override
    public void L0(BaseQuickAdapter adapter, View view, int position) {
        Map<String, String> temp = new HashMap<>();
        temp.put("id", XMApplication.currentUser.getUserId() + "");
        String url = this.adapter.getItem(position).getUrl();
        url = UrlUtils.buildUrl(url, temp);
        temp.put("token", TokenStore.getToken(HealthTestActivity.this));
        String h5Url = this.adapter.getItem(position).getUrl();
        h5Url = UrlUtils.buildUrl(h5Url, temp);
        WebLink obj = new WebLink();
        obj.setTitle("健康评估问卷");
        obj.setDescription(this.adapter.getItem(position).getName());
        obj.setLink(url);
        XMH5Activity.launch(this, h5Url, obj);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadQuestions(page, true, false);
    }

    @Override
    public void i0() {
        page += 1;
        loadQuestions(page, false, true);
    }

    private void loadQuestions(int page, boolean isRefresh, boolean isLoadMore) {
        JSONObject body = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject temp = new JSONObject();
        try {
            temp.put("current", page);
            temp.put("size", 10);
            body.put("page", temp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        v.s0("/demoapp/app/question/list")
                .k1(body.toString())
                .I(HealthTestBean.class)
                .to(s_2.j(HealthTestActivity.this))
                .e(bean -> showQuestions(bean, isRefresh, isLoadMore), new QuestionErrorHandler(HealthTestActivity.this));

    }

    @SuppressWarnings("unused")
    public void onTestResponse(ApiError error) throws Exception {
        error.show(HealthTestActivity.this);
    }

    private void showQuestions(HealthTestBean heathBean, boolean isRefresh, boolean isLoadMore) {
        int size = ListUtils.isEmpty(heathBean.getRecords()) ? 0 : heathBean.getRecords().size();
        if (isLoadMore) {
            if (size > 0) {
                adapter.w(heathBean.getRecords());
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
            adapter.Q0(true);
        } else {
            adapter.O0();
        }
        mRefresh.setRefreshing(false);
    }

}
