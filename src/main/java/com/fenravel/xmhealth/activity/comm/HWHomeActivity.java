/*
 * Loads and shows the current user's health readings in six chart views, a banner when the health
 * service is off, and a list of data-read permissions the user has not granted. createPresenter
 * registers pull-to-refresh and starts the first load. loadData sends two independent requests:
 * the health response goes to bindHealth and the permission response string goes to
 * showPermissions. bindHealth sets serviceDisabled, and onResume reloads only while that flag is
 * true. handleResponse logs an ApiException, stops the spinner and, for code 500, opens the
 * authorization web page.
 */
package com.fenravel.xmhealth.activity.comm;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.HWHealthBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.huawei.HWBloodO2View;
import com.fenravel.xmhealth.view.huawei.HWHeartRateView;
import com.fenravel.xmhealth.view.huawei.HWPressureView;
import com.fenravel.xmhealth.view.huawei.HWSleepView;
import com.fenravel.xmhealth.view.huawei.HWStepView;
import com.fenravel.xmhealth.view.huawei.HWWeightView;

import app.health.core.activity.comm.HealthErrorHandler;
import app.health.core.activity.comm.ThrowableConsumers;
import app.api.ApiConfig;
import app.api.ApiException;
import app.util.SpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class HWHomeActivity extends XMBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.step_view)
    public HWStepView stepView;
    @BindView(R.id.o2_view)
    public HWBloodO2View o2View;
    @BindView(R.id.pressure_view)
    public HWPressureView pressureView;
    @BindView(R.id.heart_rate_view)
    public HWHeartRateView heartRateView;
    @BindView(R.id.sleep_view)
    public HWSleepView sleepView;
    @BindView(R.id.weight_view)
    public HWWeightView weightView;
    @BindView(R.id.tip)
    public TextView tip;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    @BindView(R.id.permission_tip_view)
    public TextView permissionTipView;
    @BindView(R.id.grant_permission_button)
    public TextView grantPermissionButton;
    /**
     * True after the latest health response carried a flag other than 1; false before any
     * response, so the first onResume does not reload.
     */
    public boolean serviceDisabled;

    @Override
    public XMBasePresenter createPresenter() {
        // A pull gesture calls onRefresh, which reruns loadData.
        this.refresh.setOnRefreshListener(this);
        loadData();
        return super.createPresenter();
    }

    private void loadData() {
        // With no current user no request is sent, and the refresh spinner is cleared here.
        if(XMApplication.user == null){
            refresh.setRefreshing(false);
            return;
        }
        // The user id is the last path segment. On success the bean is bound and the spinner
        // stops. Failures go to a HealthErrorHandler built with this activity.
        RxHttp.get("/fenravel/app/hms/user/current/info/" + XMApplication.user.getUserId())
                .asResponse(HWHealthBean.class)
                .to(RxLife.toMain(this))
                .subscribe(hwHealthBean -> {
                    bindHealth(hwHealthBean);
                    refresh.setRefreshing(false);
                }, new HealthErrorHandler(this));

        // Runs in parallel with the health request. Its errors go to ThrowableConsumers.INSTANCE
        // and do not touch the spinner.
        RxHttp.postJson("/fenravel/app/hms/userRight")
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(res -> {
                    showPermissions(res);
                }, ThrowableConsumers.INSTANCE);
    }

    private void bindHealth(HWHealthBean hwHealthBean) {
        // Any flag other than 1, such as 0 or 2, counts as disabled and shows the tip.
        serviceDisabled = hwHealthBean.getFlag() != 1;

        if (hwHealthBean.getFlag() == 1) {
            tip.setVisibility(View.GONE);
        } else {
            tip.setVisibility(View.VISIBLE);
            tip.setText(Html.fromHtml("您的华为运动健康服务尚未开启，请您先去开启服务。<br>" +
                    "<strong><font>" +
                    "步骤:" +
                    "打开华为运动健康App，进入页面 我的-隐私管理-关联华为运动健康服务，点击打开。" +
                    "</font></strong>"));
        }

        // All six views receive the same bean whatever the flag is.
        stepView.setData(hwHealthBean);
        o2View.setData(hwHealthBean);
        pressureView.setData(hwHealthBean);
        heartRateView.setData(hwHealthBean);
        sleepView.setData(hwHealthBean);
        weightView.setData(hwHealthBean);
    }

    private void showPermissions(String res) {
        // Keys are permission scope names searched for in the response; values are the labels
        // shown to the user.
        Map<String, String> permissions = new HashMap<>();

        permissions.put("activityrecord.read", "用户活动记录");
        permissions.put("calories.read", "热量 (包括基础代谢)");
        permissions.put("sleep.read", "睡眠数据");
        permissions.put("heightweight.read", "身高和体重");
        permissions.put("step.read", "步数");
        permissions.put("oxygensaturation.read", "血氧数据");
        permissions.put("strength.read", "高强度数据");
        permissions.put("stress.read", "压力数据");
        permissions.put("heartrate.read", "心率数据");
        permissions.put("distance.read", "距离和爬高");

        // 移除已授予的权限，剩下的提示用户去授权
        List<String> keys = new ArrayList<>(permissions.keySet());
        // Iterates a copy of the keys, because removing entries while iterating the map's own
        // keySet would throw ConcurrentModificationException.
        for (String key : keys) {
            // Plain substring match on the raw response. For example, a response containing
            // "step.read" removes the step entry.
            if (res.contains(key)) {
                permissions.remove(key);
            }
        }

        if (permissions.size() > 0) {
            StringBuilder msg = new StringBuilder();
            // HashMap order is unspecified, so the comma-joined labels can appear in any order.
            // Two missing scopes give "a,b" with no spaces.
            for (String val : permissions.values()) {
                if (msg.length() > 0) {
                    msg.append(",");
                }
                msg.append(val);
            }
            permissionTipView.setText(getString(R.string.hw_permissions, msg.toString()));
            permissionTipView.setVisibility(View.VISIBLE);
            grantPermissionButton.setVisibility(View.VISIBLE);
            // Opens the authorization page in XMH5Activity, passing the stored token as the query
            // value.
            grantPermissionButton.setOnClickListener(v -> {
                XMH5Activity.start(this, ApiConfig.baseUrl + "/fenravel/app/hms/auth?token=" + SpUtils.getToken(this), false);
            });
        } else {
            // All ten scopes were found in the response, so both the tip and the button are
            // hidden.
            permissionTipView.setVisibility(View.GONE);
            grantPermissionButton.setVisibility(View.GONE);
        }
    }

    public void handleResponse(ApiException error) throws Exception {
        error.log();
        refresh.setRefreshing(false);
        // Only code 500 opens the authorization page. Other codes are logged and only stop the
        // spinner.
        if (error.getCode() == 500) {
            XMH5Activity.start(this, ApiConfig.baseUrl + "/fenravel/app/hms/auth?token=" + SpUtils.getToken(this), false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hw_home;
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HWHomeActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while the service was last reported off.
        if (this.serviceDisabled) {
            loadData();
        }
    }
}
