/*
 * Shows one day's step and sleep results against their targets. The date arrives as an intent
 * extra and is handed to the date selector set to daily periods. Each date the selector reports
 * through onRangeChanged triggers a request, and showDayRecord writes the result into the step and
 * sleep views, status labels and progress bars.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.TargetBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.util.statusbar.StatusBarLinearLayout;
import com.fenravel.xmhealth.view.XMDateSelectView;

import app.stats.period.StatPeriod;
import app.api.OnError;
import app.util.statusbar.StatusBarUtils;
import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class XMTargetDetailActivity extends XMBaseActivity implements XMDateSelectView.OnDateCallback {

    /**
     * Extra key for the date string that start puts and createPresenter reads.
     */
    public final static String DATE_KEY = "current_date";

    @BindView(R.id.background)
    public StatusBarLinearLayout mBackground;
    @BindView(R.id.date_select)
    public XMDateSelectView mDateSelect;
    @BindView(R.id.ic_target_step)
    public ImageView icTargetStep;
    @BindView(R.id.step_target)
    public TextView stepTarget;
    @BindView(R.id.step)
    public TextView step;
    @BindView(R.id.unit_step)
    public TextView unitStep;
    @BindView(R.id.step_progressbar)
    public ProgressBar stepProgressbar;
    @BindView(R.id.ic_target_sleep)
    public ImageView icTargetSleep;
    @BindView(R.id.sleep_target)
    public TextView sleepTarget;
    @BindView(R.id.sleep_hour)
    public TextView sleepHour;
    @BindView(R.id.sleep_min)
    public TextView sleepMin;
    @BindView(R.id.sleep_status)
    public TextView sleepStatus;
    @BindView(R.id.sleep_progressbar)
    public ProgressBar sleepProgressbar;
    @BindView(R.id.sleep)
    public LinearLayout sleep;
    @BindView(R.id.real_step)
    public TextView realStep;
    @BindView(R.id.step_status)
    public TextView stepStatus;
    @BindView(R.id.real_sleep)
    public TextView realSleep;

    public static void start(Context context, String date) {
        Intent intent = new Intent(context, XMTargetDetailActivity.class);
        intent.putExtra(DATE_KEY, date);
        context.startActivity(intent);
    }

    public String date;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_target_detail;
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarUtils.setStatusBar(this, 3, false);
    }

    @Override
    public XMBasePresenter createPresenter() {
        date = getIntent().getStringExtra(DATE_KEY);
        // Posted so it runs after the layout pass; the background becomes a five-stop
        // top-to-bottom linear gradient, then refresh is called on the status-bar layout.
        mBackground.post(() -> {
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0XFFA0ACE0, 0XFFF1CAE9, 0XFFF4E0E9, 0XFFE5DCE0, 0XFFD8D8D8});
            gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            mBackground.setBackground(gd);
            mBackground.refresh();
        });
        mDateSelect.setTimeTypeEnum(StatPeriod.DAY);
        // The callback is registered before setDate and getCurrent, so a date reported by either
        // call reaches onRangeChanged.
        mDateSelect.setOnDateCallback(this);
        mDateSelect.setDate(date);
        mDateSelect.getCurrent();
        return super.createPresenter();
    }

    @Override
    public void onRangeChanged(String dateStr, String endDateStr) {
        // Only the start date is requested.
        loadDayRecord(dateStr);
    }

    private void loadDayRecord(String dateStr) {
        /**
         * 当日目标
         */
        RxHttp.postJson("/acme/app/user/target/log/day").add("date", dateStr).asResponse(TargetBean.RecordsBean.class)
                .to(RxLife.toMain(this))
                .subscribe(target -> showDayRecord(target), (OnError) error -> error.show());
    }

    private void showDayRecord(TargetBean.RecordsBean target) {
        // A null body leaves every view showing its previous values.
        if (target == null) return;

        step.setText(target.getSteps() + "");

        // Status 1 means met and -1 means missed. Any other value shows 无数据 without resetting the
        // label's color or background, so those keep whatever an earlier day set.
        if (target.getStepTargetStatus() == 1) {
            stepStatus.setText("已达标");
            stepStatus.setBackgroundResource(R.drawable.bg_target_no);
            stepStatus.setTextColor(0XFF2962FF);
        } else if (target.getStepTargetStatus() == -1) {
            stepStatus.setText("未达标");
            stepStatus.setBackgroundResource(R.drawable.bg_target_yes);
            stepStatus.setTextColor(0XFFFF0000);
        } else {
            stepStatus.setText("无数据");
        }
        stepTarget.setText("目标步数" + target.getTargetStep() + "步");
        realStep.setText(target.getSteps() + "步");
        // The percentage is truncated: 6500 of 8000 steps gives 81.25, set as 81. A zero target
        // makes the float division infinite, cast to Integer.MAX_VALUE, or NaN when steps are also
        // 0, cast to 0.
        int progress = (int) ((target.getSteps() / (float) target.getTargetStep()) * 100);
        stepProgressbar.setProgress(progress);
        sleepHour.setText(target.getSleepHour());
        sleepMin.setText(target.getSleepMin());
        realSleep.setText(target.getSleepHour() + "时" + target.getSleepMin() + "分");
        // The sleep target is in hours with a fraction: 7.5 gives (int) 7.5 = 7 hours and 450 % 60
        // = 30 minutes.
        sleepTarget.setText("目标时长" + (int) target.getSleepTargetTime() + "时" + (int) (target.getSleepTargetTime() * 60.0 % 60.0) + "分");
        if (target.getSleepTargetStatus() == 1) {
            sleepStatus.setText("已达标");
            sleepStatus.setTextColor(0XFF2962FF);
            sleepStatus.setBackgroundResource(R.drawable.bg_target_no);
        } else if (target.getSleepTargetStatus() == -1) {
            sleepStatus.setText("未达标");
            sleepStatus.setTextColor(0XFFFF0000);
            sleepStatus.setBackgroundResource(R.drawable.bg_target_yes);
        } else {
            sleepStatus.setText("无数据");
        }
        // Actual minutes come from the hour and minute strings through Integer.parseInt, which
        // throws on non-numeric text. 6 hours 45 minutes against a 7.5-hour target gives 405 / 450
        // = 0.9, so the bar is set to 90.
        int sleepProgress = (int) (((float) (Integer.parseInt(target.getSleepHour()) * 60 + Integer.parseInt(target.getSleepMin())) / (float) (target.getSleepTargetTime() * 60.0)) * 100);
        sleepProgressbar.setProgress(sleepProgress);
    }

}
