/*
 * Loads today's sleep-band turn-over, heart-rate and breath-rate records for one device address on
 * a background thread and passes the two rate curves to a SleepAnalyzer. createPresenter sets
 * address and date from the launching intent and the current day, then calls loadData. loadData
 * runs findTodayTurnOverDatas and then fetchBreathHeartData on an io scheduler, which write
 * turnOverList, breathData and heartData. The analyzer reports back through the ISleepDataCallback
 * methods on this activity, which clamp and log each curve value or log the report.
 */
package com.fenravel.xmhealth.device.sleepband;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;

import com.core.app.device.sleepband.db.BreathRateDao;
import com.core.app.device.sleepband.db.HeartRateDao;
import com.core.app.device.sleepband.db.TurnOverDao;
import com.core.app.device.sleepband.bean.BreathRate;
import com.core.app.device.sleepband.bean.HeartRate;
import com.core.app.device.sleepband.bean.TurnOver;
import com.core.app.device.sleepband.utils.SleepDataParser;
import com.core.app.device.sleepband.utils.SleepTimeUtil;
import com.sleep.analysis.SleepAnalyzer;
import com.sleep.analysis.ISleepDataCallback;
import com.sleep.analysis.SleepReport;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SBDataActivity extends XMBaseActivity implements ISleepDataCallback {

    public static final String TAG = "SBDataActivity";
    public String date;
    public String address;
    public ArrayList<TurnOver> turnOverList; //今天的翻身数据集合
    /**
     * Filled by fetchBreathHeartData from SleepDataParser on the io thread and passed to the
     * analyzer right after; heartData follows the same path.
     */
    public float[] breathData;
    public float[] heartData;

    /**
     * Puts the device address under the "address" extra, the key createPresenter reads back.
     */
    public static void start(Context context, String address) {
        Intent intent = new Intent(context, SBDataActivity.class);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sb_data;
    }


    /**
     * 获取报告回调
     *
     * @param sleepReport
     */
    @Override
    public void onSleepReportReceived(SleepReport sleepReport) {
        Log.d(TAG, "getBreathDataArray: " + sleepReport.getBreathDataArray());
    }

    @Override
    public XMBasePresenter createPresenter() {
        // address and date must be set before loadData, because the background task reads both
        // fields. The query window runs from today's formatted date up to
        // SleepTimeUtil.nextDay(date).
        address = getIntent().getStringExtra("address");
        date = SleepTimeUtil.formatDate(new Date());
        loadData();
        return super.createPresenter();
    }

    public void loadData() {
        // Work runs on an io thread and the result is delivered on the main thread. The success
        // consumer does nothing, so the only visible effects are the fields written and the
        // analyzer callbacks. An exception thrown by either load step, such as one from a short
        // time string, ends in the error consumer and is only logged.
        Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        // Turn-overs load before the rate curves. The two steps share no data, so
                        // the order only decides which fields are set first.
                        loadTodayTurnOver(SBDataActivity.this);
                        loadBreathHeartData(SBDataActivity.this);
                        emitter.onNext(emitter);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object parsedPreCoinAdWrappers) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "loadData failed", throwable);
                    }
                });
    }

    /**
     * 拉取今日翻身数据 存储到集合
     * @param activity
     */
    public static void loadTodayTurnOver(SBDataActivity activity) {
        activity.findTodayTurnOverDatas();
    }

    /**
     * 拉取心率呼吸数据 存储到数组
     * @param activity
     */
    public static void loadBreathHeartData(SBDataActivity activity) {
        activity.fetchBreathHeartData();
    }

    /**
     * 获取心率、呼吸数据
     */
    private void fetchBreathHeartData() {
        // Heart and breath records are queried over the same window, date up to the next day, so
        // both curves cover the same span.
        String group = SleepTimeUtil.nextDay(date);
        // 查询心率、呼吸数据并通过数据解析器将其转为 float[] 类型
        List<HeartRate> heartRecords = HeartRateDao.query(address, date, group);
        List<BreathRate> breathRecords = BreathRateDao.query(address, date, group);

        // The analyzer receives this activity, which implements ISleepDataCallback, so its results
        // come back to the callback methods below.
        SleepAnalyzer analyzer = new SleepAnalyzer(this);

        breathData = SleepDataParser.breathCurve(breathRecords, date);
        heartData = SleepDataParser.heartRateCurve(heartRecords, date);

        analyzer.analyze(heartData, breathData);
    }

    /**
     * 拉取今日翻身数据，同一时分只保留第一条
     */
    private void findTodayTurnOverDatas() {
        // With no address nothing is queried, and turnOverList keeps its previous value, which is
        // null on a first run.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        String group = SleepTimeUtil.nextDay(date);
        // 查询今天的翻身数据
        List<TurnOver> list = TurnOverDao.query(address, date, group);
        Log.i(TAG, "findTodayTurnOverDatas: " + list.size());
        turnOverList = new ArrayList<>();
        // 与上一条时分相同的数据跳过
        for (int i = 0; i < list.size(); i++) {
            TurnOver currentItem = list.get(i);
            if (i != 0) {
                TurnOver prevItem = list.get(i - 1);
                String currentDate = currentItem.getTime();
                String prevDate = prevItem.getTime();
                // 找出日期字符串中时分
                String substring = currentDate.substring(9, 14);
                if (substring.equals(prevDate.substring(9, 14))) {
                    continue;
                }
            }
            turnOverList.add(currentItem);
        }
    }

    /**
     * 呼吸率曲线数据
     * @param breathData
     */
    @Override
    public void onBreathCurve(float[] breathData) {
        // Reads exactly entries 0 to 479, so a shorter array throws
        // ArrayIndexOutOfBoundsException. Each value is clamped and only logged: 30 becomes 25, 5
        // becomes 8, 12 stays 12.
        for (int i = 0; i < 480; i++) {
            float r = breathData[i];
            // 限制在 8~25 之间
            if (r > 25) {
                r = 25;
            } else if (r <= 8) {
                r = 8;
            }
            Log.d(TAG, "呼吸: " + r);
            if (i % 20 == 0) {
                int hour = ((i/20+12)/24);
            }
        }
    }

    /**
     * 心率曲线数据
     * @param heartRateCurve
     */
    @Override
    public void onHeartRateCurve(float[] heartRateCurve) {
        // Uses the same 480-entry walk and clamp as onBreathCurve, applied to the heart-rate
        // curve; the clamped value is only logged.
        for (int i = 0; i < 480; i++) {
            float r = heartRateCurve[i];
            // 限制在 8~25 之间
            if (r > 25) {
                r = 25;
            } else if (r <= 8) {
                r = 8;
            }
            Log.d(TAG, "心率: " + r);
            if (i % 20 == 0) {
                int hour = ((i/20+12)/24);
            }
        }
    }

}
