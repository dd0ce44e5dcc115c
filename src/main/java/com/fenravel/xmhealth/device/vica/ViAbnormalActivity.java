/*
 * Shows respiratory and heart-rate abnormality counts and a list of abnormal time records for one
 * device, for the day picked in the date selector. createPresenter reads the device id, wires the
 * adapter and date callback, sets the zero-state labels and asks the selector for its current
 * range. Each range change posts the range start to the server. The parsed ViAbnormalBean then
 * fills the two counters and the list.
 */
package com.fenravel.xmhealth.device.vica;

import android.content.Context;
import android.content.Intent;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.ViAbnormalAdapter;
import com.fenravel.xmhealth.bean.ViAbnormalBean;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.XMDateSelectView;

import h.b0.a.o.f.AbnormalErrorHandler;
import app.api.ApiException;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;

import rxhttp.RxHttp;

public class ViAbnormalActivity extends ViRecordBaseActivity
        implements XMDateSelectView.OnDateCallback {

    public String deviceId;

    public ViAbnormalAdapter adapter;

    public ViAbnormalBean abnormalBean;

    public static void start(Context context, String deviceId) {
        Intent starter = new Intent(context, ViAbnormalActivity.class);
        starter.putExtra("extra_deviceid", deviceId);
        context.startActivity(starter);
    }

    /**
     * Only the range start is sent as time. RxLife.toMain delivers the response on the main
     * thread, tied to this activity's lifecycle, so the success path can touch views directly.
     */
    private void loadRecord(String time) {
        RxHttp.postJson("/acme/app/device/vica/respiratoryAndHeartRecord")
                .add("deviceId", deviceId)
                .add("time", time)
                .asResponse(ViAbnormalBean.class)
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<ViAbnormalBean>() {
                    @Override
                    public void accept(ViAbnormalBean bean) throws Exception {
                        abnormalBean = bean;
                        showAbnormalData();
                    }
                }, new AbnormalErrorHandler(this));
    }

    private void showAbnormalData() {
        // A null bean leaves the counters and list as they were.
        if (abnormalBean == null) {
            return;
        }
        // Prefixing with "" passes a String, so a numeric value is shown as text rather than taken
        // by setText(int) as a string resource id.
        mLeftValue.setText("" + abnormalBean.getRespiratoryRate());
        mRightValue.setText("" + abnormalBean.getHeartRate());
        adapter.setNewData(abnormalBean.getTimeRecord());
    }

    public void handleSession(ApiException e) throws Exception {
        e.show(this);
    }

    private void initView() {
        mToolbar.setMainTitle("历史异常");
        mLeftIcon.setImageResource(R.drawable.ic_huxiyichang);
        mLeftValue.setText("0");
        mLeftDes.setText("呼吸异常");
        mRightIcon.setImageResource(R.drawable.ic_xinlvyichang);
        mRightValue.setText("0");
        mRightDes.setText("心率异常");
        mDetail.setText("异常列表");
    }

    @Override
    public XMBasePresenter createPresenter() {
        deviceId = getIntent().getStringExtra("extra_deviceid");

        // The adapter and date callback are set up before getCurrent(), so a range it reports can
        // reach onRangeChanged and fill a list that is already attached.
        adapter = new ViAbnormalAdapter();
        adapter.bindToRecyclerView(mList);
        mList.setAdapter(adapter);
        mDateSelect.setOnDateCallback(this);
        initView();

        mDateSelect.getCurrent();
        return super.createPresenter();
    }

    @Override
    public void onRangeChanged(String start, String end) {
        loadRecord(start);
    }
}
