/*
 * Shows a device's entry and exit counts and a list of timed records for a chosen date range,
 * using the shared record-screen layout. createPresenter wires the adapter and the date selector.
 * Each range the selector reports goes through onRangeChanged to loadRecord. The reply is kept in
 * record and pushed to the two counters and the list by updateViews.
 */
package com.fenravel.xmhealth.device.vica;

import android.content.Context;
import android.content.Intent;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.ViInOutAdapter;
import com.fenravel.xmhealth.bean.ViInOutBean;
import app.api.ApiException;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.XMDateSelectView;

import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class ViInOutActivity extends ViRecordBaseActivity implements XMDateSelectView.OnDateCallback {
    public String deviceId;
    public ViInOutAdapter adapter;
    public ViInOutBean record;

    @Override
    public XMBasePresenter createPresenter() {
        // Reads the same extra key that start writes.
        deviceId = getIntent().getStringExtra("extra_deviceid");
        adapter = new ViInOutAdapter();
        adapter.bindToRecyclerView(mList);
        mList.setAdapter(adapter);
        // The callback is registered before getCurrent(), so any range the selector reports
        // reaches onRangeChanged. Both calls need the views to be bound already.
        mDateSelect.setOnDateCallback(this);
        initView();
        mDateSelect.getCurrent();
        return super.createPresenter();
    }

    private void loadRecord(String time) {
        // Only the start of the range is sent as the query time. The result arrives on the main
        // thread, tied to this activity's lifecycle. On failure only the error consumer runs, so
        // record and the views keep their previous values.
        RxHttp.postJson("/fenravel/app/device/vica/inOrOutRecord")
                .add("deviceId", deviceId)
                .add("time", time)
                .asResponse(ViInOutBean.class)
                .to(RxLife.toMain(this))
                .subscribe(record -> {
                    this.record = record;
                    updateViews();
                }, new InOutErrorConsumer(this));
    }

    private void updateViews() {
        // A reply with no body leaves the zeros from initView showing.
        if (record == null) return;
        mLeftValue.setText("" + record.getInner());
        mRightValue.setText("" + record.getOuter());
        adapter.setNewData(record.getTimeRecord());
    }

    public void handleError(ApiException error) throws Exception {
        error.show(this);
    }

    @Override
    public void onRangeChanged(String start, String end) {
        loadRecord(start);
    }

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, ViInOutActivity.class);
        intent.putExtra("extra_deviceid", deviceId);
        context.startActivity(intent);
    }

    /**
     * Left side is for entries and right side for exits. The counters start at "0" until the first
     * record arrives.
     */
    private void initView() {
        mToolbar.setMainTitle("出入日志");

        mLeftIcon.setImageResource(R.drawable.ic_enter);
        mLeftValue.setText("0");
        mLeftDes.setText("进门次数");

        mRightIcon.setImageResource(R.drawable.ic_out);
        mRightValue.setText("0");
        mRightDes.setText("出门次数");

        mDetail.setText("日志列表");
    }
}
