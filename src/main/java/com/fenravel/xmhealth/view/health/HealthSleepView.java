/*
 * Shows one night of sleep: fall-asleep and wake-up times as HH:mm and a SleepQualityView of sleep
 * segments and heart-rate points, all measured in minutes from sleep start. setData parses the
 * night's times, drops details with a repeated start time, turns each into a typed segment, then
 * loadHeartRates requests that window's heart-rate readings. The chart is filled only when that
 * request finishes, so setData returns before the chart changes, and a parse failure in setData is
 * thrown to its caller.
 */
package com.fenravel.xmhealth.view.health;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthHeartDayBean;
import com.fenravel.xmhealth.bean.health.HealthSleepDayBean;
import com.fenravel.xmhealth.view.health.sleep.SleepQualityView;

import app.api.ApiException;
import app.api.OnError;
import com.rxjava.rxlife.RxLife;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rxhttp.RxHttp;

/**
 * 睡眠布局
 */
public class HealthSleepView extends FrameLayout {

    public TextView fallSleepText;
    public TextView wakeUpText;
    /**
     * Shared by both methods; every start and end time must match this pattern or parsing throws
     * ParseException.
     */
    public DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public SleepQualityView sleepView;

    public HealthSleepView(@NonNull Context context) {
        this(context, null);
    }

    public HealthSleepView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthSleepView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, defStyleAttr);
    }

    private void loadHeartRates(List<SleepQualityView.SleepSegment> sleepList, String startTime, String endTime) throws ParseException {
        Date startDate = format.parse(startTime);
        long startDateTimeStamp=startDate.getTime();
        Date endDate = format.parse(endTime);
        long endDateTimeStamp = endDate.getTime();
        // The date part before the first space, used to put a date on readings that carry only a
        // time of day.
        String start = startTime.substring(0, startTime.indexOf(" "));
        String end = endTime.substring(0, endTime.indexOf(" "));
        // The response is delivered on the main thread through RxLife bound to this view; an error
        // draws the segments with no points, a zero maximum and the same total length.
        RxHttp.postJson("/fenravel/app/health/detail/info")
                .add("healthType", "HEART_RATE")
                .add("dtType", "DAY")
                .add("startTime", startTime)
                .add("endTime", endTime)
                .asResponse(HealthHeartDayBean.class).to(RxLife.toMain(this))
                .subscribe(res -> {
                    final List<HealthHeartDayBean.Details> details = res.getDetails();
                    List<SleepQualityView.SleepPoint> sleepPoints = new ArrayList<>();
                    // Highest heart rate seen, starting at 0; it is passed to the chart along with
                    // the points.
                    float max = 0;
                    DateFormat pointFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    for (int i = 0; i < details.size(); i++) {
                        HealthHeartDayBean.Details detail = details.get(i);
                        if (max < detail.heartRate) {
                            max = detail.heartRate;
                        }
                        //以0开头的小时属于结束日期，否则属于开始日期
                        String time = detail.collectDt;
                        String timeHour = time.split(":")[0];
                        // For a night from 22:30 to 06:40, reading 23:10 gets the start date and x
                        // 40, while 02:15 gets the end date and x 225.
                        if (timeHour.substring(0, 1).equals("0")) {
                            time = end + " " + detail.collectDt;
                        } else {
                            time = start + " " + detail.collectDt;
                        }
                        SleepQualityView.SleepPoint point = new SleepQualityView.SleepPoint();
                        // Minutes from sleep start, parsed to the minute and truncated by the long
                        // division.
                        point.setX((pointFormat.parse(time).getTime()-startDateTimeStamp)/ (60 * 1000));
                        point.setY(detail.heartRate);
                        sleepPoints.add(point);
                    }

                    // The total length is the night in whole minutes, 490 for 22:30 to 06:40.
                    sleepView.setData(sleepList, sleepPoints, (int) ((endDateTimeStamp- startDateTimeStamp) / (60 * 1000)), max, false);

                }, (OnError) error -> sleepView.setData(sleepList, new ArrayList<>(), (int) ((endDateTimeStamp- startDateTimeStamp) / (60 * 1000)), 0, false));
    }

    private void initView(AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_health_sleep, this, true);
        ButterKnife.bind(this);
        sleepView = (SleepQualityView) findViewById(R.id.sleep_view);
        fallSleepText = (TextView) findViewById(R.id.fall_sleep);
        wakeUpText = (TextView) findViewById(R.id.wake_up);
    }

    public void setData(HealthSleepDayBean data) throws ParseException {
        if (data == null) {
            // Null data shows 00:00 for both times and clears the chart with zero length and zero
            // maximum.
            fallSleepText.setText("00:00");
            wakeUpText.setText("00:00");
            List<SleepQualityView.SleepSegment> sleepList = new ArrayList<>();
            List<SleepQualityView.SleepPoint> sleepPoints = new ArrayList<>();
            sleepView.setData(sleepList, sleepPoints, 0, 0, false);
            return;
        }
        String startTime = data.getStartTime();
        String endTime = data.getEndTime();
        Date start = format.parse(startTime);
        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        fallSleepText.setText(dateFormat.format(start));
        long startTimeStamp = start.getTime();
        Date end = format.parse(endTime);
        long endTimeStamp = end.getTime();
        wakeUpText.setText(dateFormat.format(end));



        List<HealthSleepDayBean.Details> details = data.getDetails();
        List<HealthSleepDayBean.Details> uniqueDetails = new ArrayList<>();
        // Details must hold at least one entry; the first one seeds the list, and the loop then
        // skips it because its start time is already present.
        uniqueDetails.add(details.get(0));
        boolean isUnique;
        //按开始时间去重
        for (int i = 0; i < details.size(); i++) {
            isUnique = true;
            for (int j = 0; j < uniqueDetails.size(); j++) {
                // For start times A, B, A, C this keeps A, B, C in their first order; the later A
                // is dropped even if its end time or status differ.
                if (uniqueDetails.get(j).startTime.equals(details.get(i).startTime)) {
                    isUnique = false;
                }
            }
            if (isUnique) {
                uniqueDetails.add(details.get(i));
            }
        }
        List<SleepQualityView.SleepSegment> sleepList = new ArrayList<>();
        for (int i = 0; i < uniqueDetails.size(); i++) {
            SleepQualityView.SleepSegment segment = new SleepQualityView.SleepSegment();
            Date segmentStart = format.parse(uniqueDetails.get(i).startTime);
            Date segmentEnd = format.parse(uniqueDetails.get(i).endTime);
            // Segment bounds are minutes from sleep start, so 23:00 to 23:45 in a night starting
            // at 22:30 gives 30 to 75.
            segment.setStart((segmentStart.getTime() - startTimeStamp) / (60 * 1000));
            segment.setEnd((segmentEnd.getTime() - startTimeStamp) / (60 * 1000));
            //睡眠状态转换为分段类型
            switch (uniqueDetails.get(i).status) {
                // Status 1, 2 and 3 become types 2, 1 and 0; any other status skips setType.
                case 1:
                    segment.setType(2);
                    break;
                case 2:
                    segment.setType(1);
                    break;
                case 3:
                    segment.setType(0);
                    break;
            }
            sleepList.add(segment);
        }
        // The chart is updated when the heart rate response arrives. On failure it shows the
        // segments without heart rate points.
        loadHeartRates(sleepList, startTime, endTime);

    }

    //心率请求失败时不做处理
    public static void onLoadError(ApiException error) throws Exception {}

}
