/*
 * Builds a two-column grid of health entries read from a bundled JSON asset, and routes a tap on
 * each entry to a screen chosen by the entry's numeric type. initView sets up the list and adapter
 * and registers this fragment as the click listener. It then reads the asset as UTF-8, turns it
 * into beans with parseItems and hands them to the adapter. onItemClick receives the adapter's
 * list and the tapped position: types 0 and 1 open web pages, types 2, 3, 4 and 7 open native
 * activities, and any other type does nothing.
 */
package com.fenravel.xmhealth.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.XMBloodPressureActivity;
import com.fenravel.xmhealth.activity.XMHeartRateActivity;
import com.fenravel.xmhealth.activity.XMSleepActivity;
import com.fenravel.xmhealth.activity.XMSportActivity;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.adapter.XMHealthAdapter;
import com.fenravel.xmhealth.bean.XMHealthItemBean;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.social.umeng.share.WebLink;
import com.fenravel.xmhealth.util.statusbar.StatusBarLinearLayout;
import com.fenravel.xmhealth.view.XMToolbar;

import app.util.SpUtils;
import app.util.UrlUtils;
import app.util.DateUtils;
import app.util.StreamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XMHomeFileFragment extends XMBaseFragment implements XMHealthAdapter.OnItemClickListener {

    @BindView(R.id.ll_root_view)
    public StatusBarLinearLayout mRootView;
    @BindView(R.id.tb_health)
    public XMToolbar mHealthToolBar;
    @BindView(R.id.rv_health_item)
    public RecyclerView mHealthList;

    public XMHealthAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_file;
    }

    @Override
    public XMBasePresenter initView(View view) {
        mRootView.fitStatusBar();
        mHealthToolBar.setLeftImg(-1);
        adapter = new XMHealthAdapter(getActivity());
        mHealthList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mHealthList.setAdapter(adapter);
        adapter.setListener(this);

        // If the asset is missing or unreadable, the exception is only logged and the grid stays
        // empty; malformed JSON is handled inside parseItems instead.
        try {
            String header = StreamUtil.readStream(getActivity().getAssets().open("healthitem.json"), "UTF-8");
            List<XMHealthItemBean> items = parseItems(header);
            adapter.setData(items);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.initView(view);
    }

    @Override
    public void onItemClick(int position, List<XMHealthItemBean> data) {
        // The bean is looked up in the list the adapter passes in, so position must index that
        // list.
        XMHealthItemBean bean = data.get(position);

        // item types come from assets/healthitem.json
        switch (bean.getType()) {
            // Type 0 adds the stored token and the current time from DateUtils as query parameters
            // to the weekly report address before opening it in the web activity.
            case 0:
                Map<String, String> params = new HashMap<>();
                params.put("token", SpUtils.getToken(getActivity()));
                params.put("time", "" + DateUtils.getNowMillis());
                String url = UrlUtils.putQueryParams("https://apps.healthportal.example/html5/h5/weekreport.html", params);
                XMH5Activity.start(getActivity(), url);
                break;
            case 1:
                // Type 1 opens a fixed page and also passes a WebLink carrying a title, a
                // description and the same address to the web activity.
                WebLink link = new WebLink();
                link.setTitle("麦加");
                link.setDesc("健康调查");
                link.setUrl("https://apps.healthportal.example/html5/h5/health.html");
                XMH5Activity.start(getActivity(), "https://apps.healthportal.example/html5/h5/health.html", link);
                break;
            case 2:
                XMSportActivity.start(getActivity());
                break;
            case 3:
                XMSleepActivity.start(getActivity());
                break;
            case 4:
                XMHeartRateActivity.launch(getActivity());
                break;
            case 7:
                XMBloodPressureActivity.start(getActivity());
                break;
        }
    }

    /**
     * Expects a JSON array of objects, each with an int type and string content, title and icon. A
     * missing or mistyped key throws JSONException, which ends the loop but keeps the items
     * already added; a failure at index 2 returns items 0 and 1. Input that is not an array gives
     * an empty list, so the result is never null.
     */
    private List<XMHealthItemBean> parseItems(String response) {
        List<XMHealthItemBean> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                XMHealthItemBean item = new XMHealthItemBean();
                item.setType(jsonObject.getInt("type"));
                item.setContent(jsonObject.getString("content"));
                item.setTitle(jsonObject.getString("title"));
                item.setIcon(jsonObject.getString("icon"));
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
