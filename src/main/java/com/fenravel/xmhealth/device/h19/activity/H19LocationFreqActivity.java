/*
 * Lets the user choose one of three location-reporting modes for the watch and send it to the
 * server. onCreate reads the watch IMEI and the last saved mode from SPUtils, and showMode shows
 * the check mark for that mode. Tapping a row only changes the in-memory mode and the check marks.
 * Only the commit button sends the mode, and only after the server accepts it is the mode written
 * back under MODEL_KEY, so the next visit opens on it.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;

import app.api.ApiException;
import app.api.ToastUtils;

import h.b0.a.o.d.g.LocationFreqErrorHandler;
import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class H19LocationFreqActivity extends XMBaseActivity {
    /**
     * MODE_NONE means nothing is chosen and is also the starting value; submitMode refuses to send
     * it. The values 1 to 3 are sent unchanged in the "mode" field and stored as their decimal
     * string.
     */
    public static final int MODE_NONE = -1;
    public static final int MODE_NORMAL = 1;
    public static final int MODE_SAVE = 2;
    public static final int MODE_URGENT = 3;
    public static final String MODEL_KEY = "model";
    @BindView(R.id.m_img_normal)
    public ImageView mImgNormal;
    @BindView(R.id.normal)
    public LinearLayout normal;
    @BindView(R.id.m_img_save)
    public ImageView mImgSave;
    @BindView(R.id.save)
    public LinearLayout save;
    @BindView(R.id.m_img_urgency)
    public ImageView mImgUrgency;
    @BindView(R.id.urgency)
    public LinearLayout urgency;
    @BindView(R.id.btn_commit)
    public Button btnCommit;

    public String imei;
    /**
     * Holds the current selection. After onCreate only showMode writes it, so it stays in step
     * with the visible check mark.
     */
    public int mode = MODE_NONE;
    public String modelText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_location_freq;
    }

    // Error callback of the position mode request.
    public void onPositionModeError(ApiException e) throws Exception {
        e.show(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imei = SPUtils.getInstance().getString("jiai-watch-h19");
        modelText = SPUtils.getInstance().getString(MODEL_KEY);
        if (TextUtils.isEmpty(modelText)) {
            mode = MODE_NONE;
        } else {
            // The stored text is always String.valueOf of an int written by submitMode, so "2"
            // parses to MODE_SAVE. Text that is not a decimal integer would make parseInt throw
            // here.
            mode = Integer.parseInt(modelText);
        }
        refreshMode();
    }

    private void refreshMode() {
        showMode(mode);
    }

    /**
     * Each known mode shows exactly one check image. Any other value, MODE_NONE included, hides
     * all three, but the value is still stored in the field.
     */
    private void showMode(int mode) {
        this.mode = mode;
        if (mode == MODE_URGENT) {
            mImgNormal.setVisibility(View.GONE);
            mImgSave.setVisibility(View.GONE);
            mImgUrgency.setVisibility(View.VISIBLE);
        } else if (mode == MODE_SAVE) {
            mImgNormal.setVisibility(View.GONE);
            mImgSave.setVisibility(View.VISIBLE);
            mImgUrgency.setVisibility(View.GONE);
        } else if (mode == MODE_NORMAL) {
            mImgNormal.setVisibility(View.VISIBLE);
            mImgSave.setVisibility(View.GONE);
            mImgUrgency.setVisibility(View.GONE);
        } else {
            mImgNormal.setVisibility(View.GONE);
            mImgSave.setVisibility(View.GONE);
            mImgUrgency.setVisibility(View.GONE);
        }
    }

    /**
     * No extras are passed because onCreate reads the IMEI from preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, H19LocationFreqActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.normal, R.id.save, R.id.urgency, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.normal:
                showMode(MODE_NORMAL);
                break;
            case R.id.save:
                showMode(MODE_SAVE);
                break;
            case R.id.urgency:
                showMode(MODE_URGENT);
                break;
            case R.id.btn_commit:
                submitMode();
                break;
        }
    }

    private void submitMode() {
        // Blocks the request until a row has been tapped or a saved mode was loaded.
        if (mode == MODE_NONE) {
            ToastUtils.show(this, "您还未选择定位模式");
            return;
        }
        // RxLife.toMain delivers the callbacks on the main thread and ties the request to this
        // activity's lifecycle. Failures go to LocationFreqErrorHandler instead of the success
        // lambda.
        RxHttp
                .postJson("/exampleco/app/device/watch/positionMode")
                .add("imei", imei)
                .add("mode", mode)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        result -> {
                            // This runs only on success, so a failed request keeps the earlier
                            // saved mode. It reads the field when the response arrives, so a row
                            // tapped while the request is in flight is what gets stored.
                            SPUtils.getInstance().put(MODEL_KEY, String.valueOf(mode));
                            ToastUtils.show(this, "设置成功");
                            finish();
                        },
                        new LocationFreqErrorHandler(this));
    }
}
