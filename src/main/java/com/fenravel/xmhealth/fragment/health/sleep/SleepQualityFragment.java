/*
 * Shows one night's sleep stages and heart rate on a SleepQualityView, plus details for a tapped
 * stage. bindSleepDay parses the night's start and end and drops stage records with a repeated
 * start time. It converts each stage to a minute range measured from the night's start, then asks
 * loadHeartRate for the heart-rate curve over the same span, which draws the chart when the
 * response arrives. Tapping a stage fills the duration, stage name and time-range texts and calls
 * loadHeartRate with no segments, which only updates the average heart rate. A null record resets
 * every text and draws an empty chart.
 */
package com.fenravel.xmhealth.fragment.health.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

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

public class SleepQualityFragment extends Fragment {

    public SleepQualityViewModel viewModel;
    public View rootView;
    public SleepQualityView qualityView;
    public TextView sleepTimeView;
    public TextView wakeTimeView;
    public TextView totalSleepView;
    public TextView avgHeartRateView;
    public TextView dateView;
    public TextView statusView;
    /**
     * Shared by bindSleepDay, the tap listener and the request callbacks, all of which parse full
     * date-time strings with it.
     */
    public DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    public DateFormat dateFormat = new SimpleDateFormat("MM月dd日");

    public static SleepQualityFragment newInstance() {
        return new SleepQualityFragment();
    }

    /**
     * With segments it draws the chart from the span's heart-rate samples; with null segments it
     * only shows the span's average heart rate.
     */
    private void loadHeartRate(List<SleepQualityView.SleepSegment> segments, String startTime, String endTime) throws ParseException {
        Date startDate = dateTimeFormat.parse(startTime);
        Date endDate = dateTimeFormat.parse(endTime);

        long startTimeStamp = startDate.getTime();
        long endTimestamp = endDate.getTime();

        // Date parts of both ends; the heart-rate samples carry only a clock time and are given
        // one of these dates below.
        String timeZero = startTime.substring(0,startTime.indexOf(" "));
        String timeTwentyFour = endTime.substring(0,endTime.indexOf(" "));

        RxHttp.postJson("/fenravel/app/health/detail/info")
                .add("healthType", "HEART_RATE")
                .add("dtType", "DAY")
                .add("startTime", startTime)
                .add("endTime", endTime)
                .asResponse(HealthHeartDayBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    // RxLife.toMain delivers the result on the main thread, so the views can be
                    // set here; null segments come from a tap on one stage.
                    if (segments == null) {
                        avgHeartRateView.setText(result.getAvgHeartRate() + "/bpm");
                    } else {
                        List<HealthHeartDayBean.Details> list = result.getDetails();
                        List<SleepQualityView.SleepPoint> points = new ArrayList<>();

                        // Tracks the highest heart rate, which the chart receives as its max; it
                        // stays 0 for an empty list.
                        float max = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (max < list.get(i).heartRate) {
                                max = list.get(i).heartRate;
                            }

                            HealthHeartDayBean.Details detail = list.get(i);

                            String collectDt;
                            // A sample hour starting with "0" (00–09) is put on the end date, and
                            // any other hour on the start date. For a night from D1 22:00:00 to D2
                            // 06:00:00, "23:30:00" becomes D1 23:30:00 and "02:00:00" becomes D2
                            // 02:00:00.
                            if(detail.collectDt.split(":")[0].substring(0,1).equals("0")){
                                collectDt = timeTwentyFour + " " + list.get(i).collectDt;
                            }else{
                                collectDt = timeZero + " " + list.get(i).collectDt;
                            }
                            SleepQualityView.SleepPoint point = new SleepQualityView.SleepPoint();

                            // x is minutes since the night's start, so the two samples above give
                            // 90 and 240.
                            point.setX((dateTimeFormat.parse(collectDt).getTime()
                                    - startTimeStamp) / 60 / 1000);
                            point.setY(detail.heartRate);
                            points.add(point);
                        }

                        // The third argument is the night's length in whole minutes: 480 for the
                        // example above.
                        qualityView.setData(segments,
                                points,
                                (int) (((endTimestamp - startTimeStamp) / 1000) / 60),
                                max,
                                true);
                    }
                }, (OnError) SleepQualityFragment::handleError);

    }

    /**
     * Matches the OnError signature; since it does nothing, a failed request leaves the chart and
     * the average text as they were.
     */
    public static void handleError(ApiException result) throws Exception {
        // 忽略错误
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SleepQualityViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindSleepDay writes to these views, so it must be called after this returns.
        rootView = inflater.inflate(R.layout.sleep_quality_fragment, container, false);
        qualityView = (SleepQualityView) rootView.findViewById(R.id.sleepQuality);
        sleepTimeView = rootView.findViewById(R.id.sleepTime);
        wakeTimeView = rootView.findViewById(R.id.wakeTime);
        totalSleepView = rootView.findViewById(R.id.totalSleep);
        statusView = rootView.findViewById(R.id.textView27);
        avgHeartRateView = rootView.findViewById(R.id.avgHeartRate);
        dateView = rootView.findViewById(R.id.data);

        return rootView;
    }

    public void bindSleepDay(HealthSleepDayBean result) throws ParseException {

        // No record: every text is reset, and the chart gets empty lists with a zero span and max.
        if (result == null) {
            sleepTimeView.setText("00:00");
            wakeTimeView.setText("00:00");
            totalSleepView.setText("0小时0分钟");
            avgHeartRateView.setText("0/bpm");
            dateView.setText("");

            List<SleepQualityView.SleepSegment> segments = new ArrayList();
            List<SleepQualityView.SleepPoint> points = new ArrayList();

            qualityView.setData(segments, points, 0, 0, true);
        } else {
            String startTime = result.getStartTime();
            String endTime = result.getEndTime();
            Date startDate = dateTimeFormat.parse(startTime);
            // Only hour and minute are shown for the night's start and end.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            sleepTimeView.setText(simpleDateFormat.format(startDate));

            long startTimeStamp = startDate.getTime();
            Date endDate = dateTimeFormat.parse(endTime);
            long endTimestamp = endDate.getTime();
            wakeTimeView.setText(simpleDateFormat.format(endDate));

            List<HealthSleepDayBean.Details> list = result.getDetails();

            // 优化数据
            List<HealthSleepDayBean.Details> uniqueDetails = new ArrayList<>();
            // Seeding with the first record means an empty details list throws
            // IndexOutOfBoundsException here. The loop then keeps the first record for each
            // startTime in input order: start times A, B, A, C give A, B, C, and record 0 is
            // skipped as a match of itself.
            uniqueDetails.add(list.get(0));
            for (int i = 0; i < list.size(); i++) {
                boolean isUnique = true;
                for (int j = 0; j < uniqueDetails.size(); j++) {
                    if (uniqueDetails.get(j).startTime.equals(list.get(i).startTime)) {
                        isUnique = false;
                    }
                }
                if (isUnique) {
                    uniqueDetails.add(list.get(i));
                }
            }


            List<SleepQualityView.SleepSegment> segments = new ArrayList();
            for (int i = 0; i < uniqueDetails.size(); i++) {
                SleepQualityView.SleepSegment segment = new SleepQualityView.SleepSegment();
                Date segmentStart = dateTimeFormat.parse(uniqueDetails.get(i).startTime);
                // endDate is reused for each stage, but endTimestamp was read before the loop, so
                // the night's end passed on for heart rate is unaffected.
                endDate = dateTimeFormat.parse(uniqueDetails.get(i).endTime);

                // Start and end become whole minutes after the night's start: a stage beginning at
                // 23:15:00 on a night starting at 22:00:00 starts at 75.
                segment.setStart((segmentStart.getTime() - startTimeStamp) / 1000 / 60);
                segment.setEnd((endDate.getTime() - startTimeStamp) / 1000 / 60);
                // Status 1, 2 and 3 become types 2, 1 and 0; any other status leaves setType
                // uncalled.
                switch (uniqueDetails.get(i).status) {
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

                segments.add(segment);
            }

            // Asynchronous: the chart is drawn only when the heart-rate response arrives.
            loadHeartRate(segments, startTime, endTime);

            // The index is read against uniqueDetails, which was built in the same order as the
            // segments list.
            qualityView.setOnClickListener(new SleepQualityView.OnSegmentChangeListener() {

                @Override
                public void onSegmentSelected(int index) throws ParseException {
                    String stageStartTime = uniqueDetails.get(index).startTime;
                    String stageEndTime = uniqueDetails.get(index).endTime;
                    Date stageStart = dateTimeFormat.parse(stageStartTime);
                    Date stageEnd = dateTimeFormat.parse(stageEndTime);


                    //将两个时间对象转换为毫秒数
                    long endMillis = stageEnd.getTime();
                    long startMillis = stageStart.getTime();
                    long diff = endMillis - startMillis;


                    //利用毫秒数计算时间差
                    long hour = diff / (1000 * 60 * 60);
                    // Whole hours plus leftover minutes, with seconds dropped: 5,430,000 ms gives
                    // 1 hour and 90 − 60 = 30 minutes.
                    long min = diff / (1000 * 60) - hour * 60;
                    totalSleepView.setText(hour + "小时" + min + "分钟");
                    // Status 1, 2 and 3 are labelled eye-movement, light and deep sleep; any other
                    // status leaves the previous label.
                    switch (uniqueDetails.get(index).status) {
                        case 1:
                            statusView.setText("眼动");
                            break;
                        case 2:
                            statusView.setText("浅睡");
                            break;
                        case 3:
                            statusView.setText("深睡");
                            break;
                    }
                    // Shows the stage's start date, then its start and end clock times.
                    dateView.setText(dateFormat.format(stageStart) + " " + timeFormat.format(stageStart)
                            + "-" + timeFormat.format(stageEnd));
                    // Null segments, so the response only updates the average heart-rate text for
                    // this stage.
                    loadHeartRate(null, uniqueDetails.get(index).startTime, uniqueDetails.get(index).endTime);
                }
            });
        }
    }
}
