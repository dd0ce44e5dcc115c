/*
 * Shows a sleep band's data for a chosen day and pulls new records from the band over Bluetooth.
 * Loading runs on an io thread: stored turnover, heart rate and breath rate rows for the selected
 * day up to the next day are read through the DAOs, the turnover bar chart is drawn, and the two
 * rate curves go to a SleepAnalyzer that receives this activity as its ISleepDataCallback, whose
 * methods draw the line charts, fill the sleep view and post the report. Syncing starts from the
 * toolbar button, which checks permissions and Bluetooth and then connects or sends the handshake.
 * Packets from the event bus are dispatched on their first byte in handleData, and each reply
 * decides the next command. Parsed records collect in three lists until uploadPendingData saves
 * them locally, posts them and clears them, while the sequence counter, the breath chunk buffer
 * and the pending-disconnect flag are shared across these callbacks.
 */
package com.fenravel.xmhealth.device.sleepband;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import app.ble.BleMessage;
import app.ble.BleManager;
import app.event.EventBus2;
import app.chart.ChartUtils;
import app.stats.period.StatPeriod;
import com.core.app.device.sleepband.bean.BreathRate;
import com.core.app.device.sleepband.bean.HeartRate;
import com.core.app.device.sleepband.bean.SleepPacket;
import com.core.app.device.sleepband.bean.SleepSegment;
import com.core.app.device.sleepband.bean.TurnOver;
import com.core.app.device.sleepband.db.BreathRateDao;
import com.core.app.device.sleepband.db.HeartRateDao;
import com.core.app.device.sleepband.db.TurnOverDao;
import com.core.app.device.sleepband.utils.BreathCommand;
import com.core.app.device.sleepband.utils.SleepDataParser;
import com.core.app.device.sleepband.utils.SleepTimeUtil;
import app.util.ListUtils;
import app.util.DateUtils;
import app.util.PermissionUtil;
import app.api.ToastUtils;
import app.core.lib.ble.helper.ActivityLauncher;
import app.ble.device.util.BleLogger;
import com.core.app.watch.util.WatchDeviceHolder;
import app.ui.dialog.MessageDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sleep.analysis.ISleepDataCallback;
import com.sleep.analysis.SleepAnalyzer;
import com.sleep.analysis.SleepReport;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.bean.XMUpLoadBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.BubbleView;
import com.fenravel.xmhealth.view.CustomMarkerView;
import com.fenravel.xmhealth.view.SleepView2;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.XMWaveView;
import com.fenravel.xmhealth.warmheart.ble.WatchDevice;

import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function3;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import rxhttp.RxHttp;

/**
 * Implements ISleepDataCallback for the analyzer's results and OnDateCallback for range changes
 * from the date selector.
 */
public class SBHomeActivity extends XMBaseActivity implements ISleepDataCallback, XMDateSelectView.OnDateCallback {

    public static final String TAG = "SBHomeActivity";
    /**
     * Request code passed with the Bluetooth enable intent in checkBluetoothAndConnect.
     */
    public static final int REQUEST_CODE_BLUETOOTH = 100;

    /**
     * Labels for the sleep detail values; updateSleepReport sizes its detail array from this and
     * writes ten slots, so the array needs at least ten entries.
     */
    @BindArray(R.array.sleep_detailLimit_array)
    public String[] sleepDetailLabels;

    /**
     * Counter placed in each command that takes one; it is used and then incremented on every
     * send, and stopMonitoring resets it to zero.
     */
    public int sequenceNo;//序列号
    /**
     * Holds four 17-byte chunks (68 bytes) of one type 23 package group; it is recreated whenever
     * a package number divisible by four arrives.
     */
    public byte[] breathBuffer;
    public boolean breathFinished;
    /**
     * Set on package 0 of a type 23 exchange: true when no heart rate is stored for this device
     * yet or the packet's timestamp is newer than the last stored one. At package 0x63 it decides
     * between requesting more data and uploading.
     */
    public boolean breathVerified;
    /**
     * Set only when the user confirms dropping another connected device; the next disconnect event
     * then reconnects to macAddress instead of just hiding the loading dialog.
     */
    public boolean disconnectPending = false;
    public String macAddress;
    /**
     * Day being shown, in the dot-separated form written by onRangeChanged; queries span from it
     * to the next day, and uploadSleepData turns its dots into dashes.
     */
    public String selectedDate;
    public String toDate;
    /**
     * Reused result of buildSleepSegments: one list of same-level runs per quality array, cleared
     * on each build.
     */
    public List<List<SleepSegment>> sleepSegments = new ArrayList<>();
    /**
     * Curves built from the stored rows of the selected day and handed to the analyzer in
     * loadCurves.
     */
    public float[] heartRateCurve;
    public float[] breathRateCurve;
    /**
     * Turnover rows for the chart after consecutive duplicates are dropped; rebuilt on each load.
     */
    public ArrayList<TurnOver> turnOverList;
    /**
     * Records parsed from the band during a sync; they wait here until uploadPendingData saves and
     * posts them, and are cleared once the zipped upload emits.
     */
    public List<TurnOver> turnOverRecords = new ArrayList<>();
    public List<HeartRate> heartRateRecords = new ArrayList<>();
    public List<BreathRate> breathRateRecords = new ArrayList<>();
    /**
     * Sleep minutes of the latest report; zero means no sleep was found and the views are reset.
     */
    public int elapsedMinutes;
    /**
     * Goal sleep length in minutes from the user's bedtime and wake time; stays zero when either
     * is missing, which skips the wave progress.
     */
    public int targetMinutes;
    @BindView(R.id.br_chart)
    public LineChart brChart;
    @BindView(R.id.hr_chart)
    public LineChart hrChart;
    @BindView(R.id.bar_chart)
    public BarChart mTurnOverChart;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.tv_end)
    public TextView tvEnd;
    @BindView(R.id.sleep_view)
    public SleepView2 sleepView;
    @BindView(R.id.toolbar)
    public XMToolbar toolbar;
    @BindView(R.id.date_select)
    public XMDateSelectView dateSelect;
    @BindView(R.id.time_choose)
    public TextView timeChoose;
    @BindView(R.id.wave_progress)
    public XMWaveView waveProgress;
    public XMDeviceBean device;


    /**
     * Launches this screen; createPresenter reads the device back from the same extra key, so the
     * two keys must match.
     */
    public static void start(Context context, XMDeviceBean device) {
        Intent intent = new Intent(context, SBHomeActivity.class);
        intent.putExtra("extra_device", device);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sb_home;
    }

    @Override
    public XMBasePresenter createPresenter() {
        // The device extra must be present, since its MAC address is read right away and the
        // device id is used by every upload.
        device = getIntent().getParcelableExtra("extra_device");
        macAddress = device.getBlMacAddress();
        // Starts on today; onRangeChanged replaces it when the selector reports a range.
        selectedDate = SleepTimeUtil.formatDate(new Date());
        toolbar.setOnClickRightTv(v -> {
            checkBluetoothAndConnect();
        });
        String sleepTime = XMApplication.user.getSleepTime();
        String wakeTime = XMApplication.user.getWakeTime();
        if (!TextUtils.isEmpty(sleepTime) && !TextUtils.isEmpty(wakeTime)) {
            // Each time is split on the colon into hours and minutes and turned into minutes after
            // midnight; a value without a colon or with non-digits throws here.
            long minutesStart = Integer.parseInt(sleepTime.split(":")[0]) * 60 +
                    Integer.parseInt(sleepTime.split(":")[1]);
            long minutesEnd = Integer.parseInt(wakeTime.split(":")[0]) * 60
                    + Integer.parseInt(wakeTime.split(":")[1]);
            // A wake time earlier than bedtime means sleep crosses midnight, so the day's 1440
            // minutes wrap: 23:00 and 07:00 give 1380 and 420, and 1440 - 1380 + 420 = 480.
            if (minutesEnd < minutesStart) {
                targetMinutes = (int) (1440 - minutesStart + minutesEnd);
            } else {
                targetMinutes = (int) (minutesEnd - minutesStart);
            }
        }
        // The three charts are configured once here; later loads only clear and refill them.
        ChartUtils.initBarChart(mTurnOverChart);
        CustomMarkerView turnOverMarker = new CustomMarkerView(this, R.layout.item_markview, mTurnOverChart);
        turnOverMarker.setChartView(mTurnOverChart); // For bounds control
        mTurnOverChart.setMarker(turnOverMarker);
        ChartUtils.initLineChart(hrChart);
        MarkerView heartRateMarker = new CustomMarkerView(this, R.layout.item_markview, hrChart, BubbleView.BubbleType.HeartRate);
        heartRateMarker.setChartView(hrChart); // For bounds control
        hrChart.setMarker(heartRateMarker);
        ChartUtils.initLineChart(brChart);
        MarkerView breathRateMarker = new CustomMarkerView(this, R.layout.item_markview, brChart, BubbleView.BubbleType.HeartRate);
        breathRateMarker.setChartView(brChart); // For bounds control
        brChart.setMarker(breathRateMarker);
        // The callback is registered before getCurrent so anything the selector reports for its
        // current day reaches onRangeChanged.
        dateSelect.setSleep(true);
        dateSelect.setTimeTypeEnum(StatPeriod.DAY);
        dateSelect.setOnDateCallback(this);
        dateSelect.getCurrent();
        return super.createPresenter();
    }

    /**
     * Dispatches a band packet on its first byte and answers with the next command; it runs on the
     * main thread because the bus subscription observes there. Null or empty packets are ignored,
     * and an unknown type does nothing.
     */
    private void handleData(byte[] data) {
        if (data == null || data.length == 0) return;
        switch (data[0]) {
            case 1:
                startMonitoring();
                break;

            case 20:
                if (data.length < 2) {
                    break;
                }
                // 0xff in the second byte ends this branch without sending or parsing anything.
                if (data[1] == (byte) 0xff) {
                    return;
                }
                // A second byte of 3 requests the next sleep data packet before this one is
                // parsed, using the current sequence number and then advancing it.
                if (data[1] == 3) {
                    BleManager.getInstance().addPacket(BreathCommand.sleepData(sequenceNo++));
                    BleManager.getInstance().sendPackets();
                }
                // Parsed off the main thread, result is not needed here
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        SleepDataParser.handleSleepData(data);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                });
                break;

            case 21:
                // Loading is shown before the length check, so even a short packet keeps the
                // dialog up.
                showLoading("");
                if (data.length < 2) {
                    break;
                }
                // 0xff hands off to stopMonitoring, which restarts the sequence and sends the
                // breath data command.
                if (data[1] == (byte) 0xff) {
                    stopMonitoring();
                    return;
                } else if (data[1] == 0x31) {
                    String dateRegular = TurnOverDao.getLastTime(macAddress);
                    String toTimeRegular = SleepDataParser.formatTime(SleepDataParser.readTimeBytes(data, 2));
                    Log.i(TAG, "resolveData: turn " + dateRegular + " " + toTimeRegular);
                    if (TextUtils.isEmpty(dateRegular) || SleepTimeUtil.isNewer(dateRegular, toTimeRegular)) {
                        BleManager.getInstance().addPacket(BreathCommand.turnOver(sequenceNo++));
                        BleManager.getInstance().sendPackets();
                    } else {
                        stopMonitoring();
                    }
                }

                // Two records fit in one packet, read from bytes 2 to 6 and 11 to 15, so more than
                // ten bytes are needed to get here. A zero at byte 10 also ends the turnover
                // exchange, and the records in this packet are still parsed.
                if (data.length <= 10) {
                    break;
                }
                if (data[10] == 0) {
                    stopMonitoring();
                }
                // 解析数据
                TurnOver turnOver1 = SleepDataParser.parseTurnOver(macAddress, data, 2, 6);
                TurnOver turnOver2 = SleepDataParser.parseTurnOver(macAddress, data, 11, 15);

                // 存储数据
                if (turnOver1 != null) {
                    turnOverRecords.add(turnOver1);
                }
                if (turnOver2 != null) {
                    turnOverRecords.add(turnOver2);
                }
                break;

            case 23:
                showLoading("");
                if (data.length < 2) {
                    break;
                }
                // The second byte is the package number within a type 23 exchange.
                int packageNumber = SleepDataParser.byteToInt(data[1], 0);
                if (packageNumber == 0) {
                    // Package 0 carries a timestamp at offset 2 and is checked against the newest
                    // stored heart rate, which sets breathVerified for the rest of the exchange.
                    String dateRegular = HeartRateDao.getLastTime(macAddress);
                    String toTimeRegular = SleepDataParser.formatTime(SleepDataParser.readTimeBytes(data, 2));
                    breathVerified = TextUtils.isEmpty(dateRegular) || SleepTimeUtil.isNewer(dateRegular, toTimeRegular);
                }
                breathFinished = false;
                Log.i(TAG, "resolveData: breathFinished" + packageNumber);
                // 0xFF ends the exchange: the collected records are saved and uploaded, and this
                // packet is not buffered.
                if (packageNumber == 0xFF) {
                    uploadPendingData();
                    return;
                }
                // At 0x63 the next breath data request is sent only when package 0 found newer
                // data, and this packet is still buffered below; otherwise the collected records
                // are uploaded now and the packet is dropped.
                if (packageNumber == 0x63) {
                    if (breathVerified) {
                        BleManager.getInstance().addPacket(BreathCommand.breathData(sequenceNo++));
                        BleManager.getInstance().sendPackets();
                    } else {
                        uploadPendingData();
                        return;
                    }

                }
                // Packages come in groups of four, 17 payload bytes each starting at byte 2:
                // package 5 has position 1 and fills bytes 17 to 33 of the buffer, and package 7
                // completes the group because (7 - 3) % 4 == 0, so the 68 bytes are parsed.
                int position = packageNumber % 4;//0 1 2 3                    3 7 11 ...
                if (position == 0) {
                    breathBuffer = new byte[17 * 4];
                }
                // A group whose first package never arrived has no buffer yet, and a packet
                // shorter than 19 bytes has no full chunk; both are dropped.
                if (breathBuffer == null || data.length < 2 + 17) {
                    break;
                }
                System.arraycopy(data, 2, breathBuffer, position * 17, 17);
                if ((packageNumber - 3) % 4 == 0) {
                    // The group is copied before parsing so the parser works on its own array
                    // while breathBuffer can be replaced by the next group.
                    byte[] copy = new byte[17 * 4];
                    System.arraycopy(breathBuffer, 0, copy, 0, 17 * 4);
                    SleepPacket sleepData = SleepDataParser.parsePacket(macAddress, copy);
                    // Parsed rates wait in the record lists until uploadPendingData saves and
                    // posts them.
                    heartRateRecords.addAll(sleepData.getHeartRates());
                    breathRateRecords.addAll(sleepData.getBreathRates());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Drawing is posted to the UI thread because the analysis is started from the io thread in
     * loadDataAsync.
     */
    @Override
    public void onBreathCurve(float[] infos) {

        runOnUiThread(() -> drawBreathChart(infos));
    }

    /**
     * Plots one value per minute of the day, so infos needs at least 1440 entries; x is the minute
     * index, labelled by the hour formatter, and the left axis starts at 2 instead of zero.
     */
    private void drawBreathChart(float[] infos) {
        List<Entry> entries = new ArrayList<>();
        List<String> xAxis = new ArrayList<>();
        for (int i = 0; i < 1440; i++) {
            entries.add(new Entry(i, infos[i]));
        }
        List<List<Entry>> datas = new ArrayList<>();
        datas.add(entries);
        xAxis.add("");
        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.color_FF8100));

        ChartUtils.styleLineChartAxes(this, brChart, ChartUtils.createHourFormatter());
        ChartUtils.applyXAxisRange(brChart.getXAxis(), StatPeriod.DAY);
        // Clearing first drops the previous day's data before the new set is applied.
        brChart.clear();
        if (!ListUtils.isEmpty(entries)) {
            brChart.getAxisRight().setStartAtZero(false);
            brChart.getAxisLeft().setAxisMinimum(2);
            ChartUtils.setLineChartMultiData(this, brChart, datas, colors, xAxis);
        }
    }

    @Override
    public void onHeartRateCurve(float[] infos) {
        runOnUiThread(() -> drawHeartRateChart(infos));
    }

    /**
     * Same steps as drawBreathChart, but for the heart rate chart and with the left axis starting
     * at 32.
     */
    private void drawHeartRateChart(float[] infos) {
        List<Entry> entries = new ArrayList<>();
        List<String> xAxis = new ArrayList<>();
        for (int i = 0; i < 1440; i++) {
            entries.add(new Entry(i, infos[i]));
        }
        List<List<Entry>> datas = new ArrayList<>();
        datas.add(entries);
        xAxis.add("");
        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.color_FF8100));

        ChartUtils.styleLineChartAxes(this, hrChart, ChartUtils.createHourFormatter());
        ChartUtils.applyXAxisRange(hrChart.getXAxis(), StatPeriod.DAY);
        hrChart.clear();
        if (!ListUtils.isEmpty(entries)) {
            hrChart.getAxisRight().setStartAtZero(false);
            hrChart.getAxisLeft().setAxisMinimum(32);
            ChartUtils.setLineChartMultiData(this, hrChart, datas, colors, xAxis);
        }
    }

    public KProgressHUD loadingDialog;

    /**
     * The dialog is built once, so only the first call's message becomes its label; later calls
     * just show it again if it is hidden.
     */
    private void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(msg)
                    .setCancellable(true);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onSleepReportReceived(SleepReport report) {
        updateSleepReport(report);
    }

    /**
     * Updates the wave progress, the start and end labels and the sleep view from a report on the
     * UI thread, then posts the report.
     */
    private void updateSleepReport(final SleepReport report) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Progress needs a goal, so with targetMinutes at 0 only the text is set. The
                // description is whole hours by integer division: 450 minutes shows 7.
                if (targetMinutes > 0) {
                    waveProgress.setProgress(report.getSleepMinutes(), targetMinutes);
                }
                waveProgress.setDes(targetMinutes / 60 + "");
                waveProgress.setText(SleepTimeUtil.formatDuration(SBHomeActivity.this, report.getSleepMinutes()));
                elapsedMinutes = report.getSleepMinutes();
                // One slot per detail label; indices 0 to 9 are written in the order of the label
                // array.
                float[] sleepDetails = new float[sleepDetailLabels.length];

                if (elapsedMinutes != 0) {
                    List<byte[]> levels = report.getQualityList();
                    int deepMinutes = report.getDeepSleep();
                    int lightMinutes = report.getLightSleep();
                    int wakeMinutes = report.getWakeMinutes();
                    int awakeCount = report.getAwakeCount();
                    elapsedMinutes = report.getSleepMinutes();
                    sleepDetails[0] = 0;
                    sleepDetails[1] = elapsedMinutes;
                    sleepDetails[2] = elapsedMinutes - awakeCount;
                    sleepDetails[3] = wakeMinutes;
                    sleepDetails[4] = deepMinutes;
                    sleepDetails[5] = lightMinutes;
                    sleepDetails[6] = report.getOrganValue();
                    sleepDetails[7] = report.getGallopCount();
                    sleepDetails[8] = report.getApneaCount();
                    sleepDetails[9] = report.getMouthOpenCount();

                    // With nonzero sleep the report must hold at least one start and one end time;
                    // the first start and the last end bound the whole night.
                    List<Integer> startTimes = report.getStartTimes();
                    List<Integer> endTimes = report.getEndTimes();
                    //开始和结束时间
                    tvStart.setText(SleepTimeUtil.minuteToTime(startTimes.get(0)));
                    tvEnd.setText(SleepTimeUtil.minuteToTime(endTimes.get(endTimes.size() - 1)));

                    final String timeText = "" + SleepTimeUtil.minuteToTime(startTimes.get(0)) +
                            "-" + SleepTimeUtil.minuteToTime(endTimes.get(endTimes.size() - 1)) + ")";
                    timeChoose.setText(timeText);
                    // Tapping a segment shows its own start and end; clearing the selection
                    // restores the night's range text.
                    sleepView.setData(buildSleepSegments(levels, report.getSegments()), new SleepView2.SegmentSelectListener() {
                        @Override
                        public void onSegmentSelected(SleepSegment segment) {
                            if (segment != null) {
                                timeChoose.setText("(" + segment.getStartTime() + "-"
                                        + segment.getEndTime() + ")");
                            } else {
                                timeChoose.setText(timeText);
                            }
                        }
                    }, elapsedMinutes);
                } else {
                    // No sleep: all views go back to their blank state.
                    resetSleepViews();
                }
                // Called for every report; uploadSleepData itself returns when there is no sleep.
                uploadSleepData(report);
            }
        });
    }

    // Splits each level array into runs of the same level
    private List<List<SleepSegment>> buildSleepSegments(List<byte[]> levels, List<SleepReport.Segment> segmentRanges) {
        // Each quality array pairs with the segment at the same index, whose first start minute
        // anchors it, so minute j of the array is start + j; segmentRanges needs at least as many
        // entries as levels.
        sleepSegments.clear();
        for (int i = 0; i < levels.size(); i++) {
            List<SleepSegment> segments = new ArrayList<>();
            byte[] dayLevels = levels.get(i);
            int[] segmentRange = segmentRanges.get(i).getStartMinutes();
            int start = segmentRange[0];
            int time = 1;
            // After each run time is decremented, so j advances by exactly the run length. With
            // levels 2,2,1,1: at j=0 the change at k=2 records level 2 for 2 minutes ending at
            // start+2, time becomes 1 and j moves to 2; at j=2 the last index closes level 1 for 2
            // minutes ending at start+4, and j moves to 4, ending the loop.
            for (int j = 0; j < dayLevels.length; j = j + time + 1) {
                byte level = dayLevels[j];
                SleepSegment segment = new SleepSegment();
                segment.setLevel(level);
                segment.setStartTime(SleepTimeUtil.minuteToTime(start + j));
                time = 1;
                // A run that reaches the end of the array is closed inside the match branch, with
                // its end one minute past the last index.
                for (int k = j + 1; k < dayLevels.length; k++) {
                    if (dayLevels[k] == level) {
                        time++;
                        if (k == dayLevels.length - 1) {
                            segment.setDuration(time);
                            segment.setEndTime(SleepTimeUtil.minuteToTime(start + k + 1));
                            segments.add(segment);
                            break;
                        }
                        continue;
                    } else {
                        // A run closed by a level change gets a number, counting from 1, when its
                        // start minute equals one of the segment start minutes.
                        segment.setDuration(time);
                        for (int l = 0; l < segmentRange.length; l++) {
                            if (segmentRange[l] == start + j) {
                                segment.setIndex((l + 1) + "");
                            }
                        }
                        segment.setEndTime(SleepTimeUtil.minuteToTime(k + start));
                        segments.add(segment);
                        break;
                    }
                }
                time--;
            }
            sleepSegments.add(segments);
        }
        return sleepSegments;
    }

    /**
     * Blank state used when a report has no sleep minutes.
     */
    private void resetSleepViews() {
        sleepView.reset();
        tvStart.setText("00:00");
        tvEnd.setText("00:00");
        timeChoose.setText("");
    }

    /**
     * Only the start of the range is used: it is parsed as yyyy-MM-dd HH:mm:ss and kept as
     * yyyy.MM.dd. On a parse failure the previous day stays selected and nothing is reloaded.
     */
    @Override
    public void onRangeChanged(String start, String end) {
        try {
            selectedDate = DateUtils.formatTime(DateUtils.parseMillisInOffset(start, "yyyy-MM-dd HH:mm:ss", DateUtils.DEFAULT_OFFSET_MILLIS), "yyyy.MM.dd");
            loadDataAsync();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void subscribeBusEvents() {
        // Bus events are observed on the main thread, so handleData and the dialogs it touches run
        // there.
        busSubscription = EventBus2.getInstance().observeSubject(BleMessage.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BleMessage>() {
            @Override
            public void accept(BleMessage event) throws Exception {
                String action = event.getAction();
                // Once the descriptor write is reported, the handshake is queued and sent, which
                // begins the command exchange.
                if (action.equals("com.fenravel.xmhealth.ble.service.onDescriptorWrite")) {
                    ToastUtils.show(SBHomeActivity.this, "");
                    BleManager.getInstance().addPacket(BreathCommand.handshake());
                    BleManager.getInstance().sendPackets();
                } else if (action.equals("com.fenravel.xmhealth.ble.service.ACTION_GATT_DISCONNECTED")) {
                    if (disconnectPending) {
                        disconnectPending = false;
                        ToastUtils.show(SBHomeActivity.this, "");
                        WatchDevice device = WatchDeviceHolder.get();
                        if (device == null) {
                            device = new WatchDevice();
                        }
                        device.mac = macAddress;
                        device.name = "";
                        WatchDeviceHolder.save(device);
                        BleManager.getInstance().connectDevice(macAddress);
                    } else {
                        dismissLoading();
                    }
                } else if (action.equals("com.fenravel.xmhealth.ble.service.ACTION_DATA_AVAILABLE")) {
                    // Every incoming packet is logged before it is handled.
                    BleLogger.getInstance().log("" + Arrays.toString(event.getData()));
                    handleData(event.getData());
                }
            }
        });
    }


    /**
     * Both loads run on an io thread in this order: turnover chart first, then the curves and the
     * analysis. The emitted value is ignored and any thrown error is only logged.
     */
    public void loadDataAsync() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                //加载翻身图
                loadTodayTurnOver();
                //加载曲线图
                loadCurves();
                emitter.onNext(emitter);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "loadDataAsync failed", throwable);
                    }
                });
    }

    private void loadCurves() {
        // The query window spans selectedDate up to the day after it.
        String toDate = SleepTimeUtil.nextDay(selectedDate);
        List<HeartRate> heartRateList = HeartRateDao.query(macAddress, selectedDate, toDate);
        List<BreathRate> breathRateDatas = BreathRateDao.query(macAddress, selectedDate, toDate);

        // The analyzer receives this activity, which implements ISleepDataCallback.
        SleepAnalyzer analyzer = new SleepAnalyzer(this);
        breathRateCurve = SleepDataParser.breathCurve(breathRateDatas, selectedDate);
        heartRateCurve = SleepDataParser.heartRateCurve(heartRateList, selectedDate);
        analyzer.analyze(heartRateCurve, breathRateCurve);
    }

    private void loadTodayTurnOver() {
        // Without a device address nothing is loaded and the previous chart stays.
        if (TextUtils.isEmpty(macAddress)) return;
        String toDate = SleepTimeUtil.nextDay(selectedDate);
        List<TurnOver> turnOverDatas = TurnOverDao.query(macAddress, selectedDate, toDate);
        Log.i(TAG, "findTodayTurnOverDatas: " + turnOverDatas.size());
        turnOverList = new ArrayList<>();
        for (int i = 0; i < turnOverDatas.size(); i++) {
            TurnOver turnOver = turnOverDatas.get(i);
            // Consecutive rows whose time strings match at characters 9 to 13 are collapsed,
            // keeping only the first of such a run; each time string must be at least 14
            // characters long.
            if (i != 0) {
                TurnOver previous = turnOverDatas.get(i - 1);
                if (turnOver.getTime().substring(9, 14).equals(previous.getTime().substring(9, 14))) {
                    continue;
                } else {
                    turnOverList.add(turnOver);
                }
            } else {
                turnOverList.add(turnOver);
            }
        }

        List<BarEntry> entries = new ArrayList<>();
        List<String> xAxis = new ArrayList<>();
        for (int i = 0; i < turnOverList.size(); i++) {
            TurnOver turnOver = turnOverList.get(i);
            // The label is the first two colon fields after the first space: a time ending in
            // 23:15:40 gives 23:15.
            String date = turnOver.getTime().split(" ")[1];
            String[] s = date.split(":");
            xAxis.add(s[0] + ":" + s[1]);
            float value = turnOver.getPeriod();
            // Periods above 20 are capped at 20 for the bar height, matching the cap used when
            // uploading.
            if (value > 20) {
                value = 20;
            }
            entries.add(new BarEntry(i, value));
        }
        List<List<BarEntry>> datas = new ArrayList<>();
        datas.add(entries);
        List<String> labels = new ArrayList<>();
        labels.add("");
        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.color_FF8100));
        // Data is built on the io thread; only the chart update is posted to the UI thread.
        runOnUiThread(() -> {
            ChartUtils.styleBarChartGridAxes(this, mTurnOverChart, ChartUtils.createLabelFormatter(xAxis));
            ChartUtils.applyXAxisRange(mTurnOverChart.getXAxis(), StatPeriod.DAY);
            mTurnOverChart.clear();
            if (!ListUtils.isEmpty(turnOverList)) {
                ChartUtils.setBarChartData(this, mTurnOverChart, datas, colors, labels);
            }
        });
    }

    /**
     * Needs both location permissions; on denial nothing happens. With Bluetooth off the system
     * enable prompt is shown and no connection is attempted here.
     */
    private void checkBluetoothAndConnect() {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionUtil.requestPermissions(SBHomeActivity.this, granted -> {
            if (granted) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter.isEnabled()) {
                    connectWatch();
                } else {
                    Intent turnOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    ActivityLauncher.startForResult(SBHomeActivity.this, turnOn, REQUEST_CODE_BLUETOOTH);
                }
            }
        }, permissions);
    }

    /**
     * Three cases: not connected, so the band becomes the saved device and a connection starts;
     * connected to another address, so the user is asked before disconnecting; already connected
     * to the band, so the handshake is sent right away.
     */
    private void connectWatch() {
        if (!BleManager.getInstance().isConnected()) {
            WatchDevice device = WatchDeviceHolder.get();
            if (device == null) {
                device = new WatchDevice();
            }
            device.mac = macAddress;
            device.name = "";
            WatchDeviceHolder.save(device);
            BleManager.getInstance().connectDevice(macAddress);
        } else {
            if (!BleManager.getInstance().getConnectedAddress().equals(macAddress)) {
                MessageDialog normalDialog = new MessageDialog(this);
                normalDialog.setButtonsVisibility(0);
                normalDialog.showConfirm("检测到您的蓝牙正在连接其他设备，是否断开连接到睡眠带？", new MessageDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // The flag must be set before disconnecting so the resulting disconnect
                        // event reconnects to the band.
                        disconnectPending = true;
                        BleManager.getInstance().disconnect();
                    }
                });
            } else {
                BleManager.getInstance().addPacket(BreathCommand.handshake());
                BleManager.getInstance().sendPackets();
            }
        }
    }

    private void uploadPendingData() {
        // Combines the three save-and-post observables; zip emits once each has emitted a value,
        // and then the lists are cleared and loading is hidden. On error the lists are kept and
        // only the dialog is dismissed.
        Observable.zip(breathUploadObservable(), heartRateUploadObservable(), turnOverUploadObservable(), new Function3<String, String, String, Object>() {
            @Override
            public Object apply(String s, String s2, String s3) throws Exception {
                return "";
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                dismissLoading();
                heartRateRecords.clear();
                breathRateRecords.clear();
                turnOverRecords.clear();
                Log.i(TAG, "onNext: zip");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.toString());
                dismissLoading();
            }

            @Override
            public void onComplete() {
                dismissLoading();
                heartRateRecords.clear();
                breathRateRecords.clear();
                turnOverRecords.clear();
            }
        });
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Restarts the counter so the breath data command goes out with sequence 0 and the next
     * command uses 1; reached both when the turnover data is done and when nothing newer is found.
     */
    private void stopMonitoring() {
        sequenceNo = 0;
        BleManager.getInstance().addPacket(BreathCommand.breathData(sequenceNo++));
        BleManager.getInstance().sendPackets();
    }

    /**
     * Begins the turnover exchange with sequence 0; the counter itself is left unchanged here.
     */
    private void startMonitoring() {
        BleManager.getInstance().addPacket(BreathCommand.turnOver(0));
        BleManager.getInstance().sendPackets();
        showLoading("");
    }

    /**
     * Saves the collected breath rates to the local table, then starts their upload; the upload's
     * response does not hold up the emitted value.
     */
    private Observable<String> breathUploadObservable() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                BreathRateDao.save(breathRateRecords);
                uploadBreathRates();
                emitter.onNext("");
            }
        });
    }

    /**
     * Builds a type 1 upload body of this device's breath rates, each time reformatted as
     * yyyy-MM-dd HH:mm:ss, and posts it as JSON bound to this activity through RxLife; the
     * response and any error are ignored.
     */
    private void uploadBreathRates() throws ParseException {
        XMUpLoadBean upLoadBean = new XMUpLoadBean();
        List<XMUpLoadBean.BreathRateBean> breathRateList = new ArrayList<>();
        for (BreathRate breathRateRecord : breathRateRecords) {
            XMUpLoadBean.BreathRateBean hBean = new XMUpLoadBean.BreathRateBean();
            hBean.setDateTime(DateUtils.formatTime(DateUtils.parseMillisInOffset(breathRateRecord.getTime(), "", DateUtils.DEFAULT_OFFSET_MILLIS), "yyyy-MM-dd HH:mm:ss"));
            hBean.setBreathRate(breathRateRecord.getBreathRate());
            breathRateList.add(hBean);
        }
        upLoadBean.setBreathRate(breathRateList);
        upLoadBean.setType(1);
        upLoadBean.setDeviceId(device.getId());
        String json = new Gson().toJson(upLoadBean);
        RxHttp.postJson("/example/app/collect/upload/mobile").addAll(json)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(response -> {

                }, error -> {
                });
    }

    /**
     * Same as breathUploadObservable, for the heart rate records.
     */
    private Observable<String> heartRateUploadObservable() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                HeartRateDao.save(heartRateRecords);
                uploadHeartRates();
                emitter.onNext("");
            }
        });
    }

    /**
     * Like uploadBreathRates, except the heart rate is sent as a string.
     */
    private void uploadHeartRates() throws ParseException {
        XMUpLoadBean upLoadBean = new XMUpLoadBean();
        List<XMUpLoadBean.HeartRateBean> heartRateList = new ArrayList<>();
        for (HeartRate heartRateRecord : heartRateRecords) {
            XMUpLoadBean.HeartRateBean hBean = new XMUpLoadBean.HeartRateBean();
            hBean.setDateTime(DateUtils.formatTime(DateUtils.parseMillisInOffset(heartRateRecord.getTime(), "", DateUtils.DEFAULT_OFFSET_MILLIS), "yyyy-MM-dd HH:mm:ss"));
            hBean.setHeartRate("" + heartRateRecord.getHeartRate());
            heartRateList.add(hBean);
        }
        upLoadBean.setHeartRate(heartRateList);
        upLoadBean.setType(1);
        upLoadBean.setDeviceId(device.getId());
        String json = new Gson().toJson(upLoadBean);
        RxHttp.postJson("/example/app/collect/upload/mobile").addAll(json)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(response -> {

                }, error -> {
                });
    }

    /**
     * Posts one sleep entry for the selected day: its time is the day with dashes, the report's
     * first start minute and :00, and its quality string is the JSON of the quality arrays with
     * brackets removed, so arrays [1,2] and [3] give 1,2,3.
     */
    private void uploadSleepData(final SleepReport report) {

        List<byte[]> qualityList = report.getSleepMinutes() != 0 ? report.getQualityList() : new ArrayList<>();
        if (report.getSleepMinutes() == 0) {
            return;
        }
        XMUpLoadBean upLoadBean = new XMUpLoadBean();
        List<XMUpLoadBean.SleepBean> sleepList = new ArrayList<>();
        XMUpLoadBean.SleepBean sBean = new XMUpLoadBean.SleepBean();
        String dateTime = "" + selectedDate.replace(".", "-") + " "
                + SleepTimeUtil.minuteToTime(report.getStartTimes().get(0)) + ":00";

        String qualityJson = new Gson().toJson(qualityList);
        sBean.setQualityArr(qualityJson.replace("[", "").replace("]", ""));
        sBean.setDateTime(dateTime);
        sBean.setQualityType("type");
        sBean.setTimeDiff(1);
        sleepList.add(sBean);
        upLoadBean.setSleepList(sleepList);
        upLoadBean.setType(1);
        upLoadBean.setDeviceId(device.getId());
        String json = new Gson().toJson(upLoadBean);
        RxHttp.postJson("/example/app/collect/upload/mobile").addAll(json)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(response -> {
                    Log.d(TAG, "submitSleepData: ");

                }, error -> {
                });
    }

    /**
     * Same as the other upload observables, for the turnover records.
     */
    private Observable<String> turnOverUploadObservable() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                TurnOverDao.save(turnOverRecords);
                uploadTurnOvers();
                emitter.onNext("");
            }
        });
    }

    /**
     * Periods are capped at 20 and truncated to whole numbers, as on the chart: 23.5 sends 20 and
     * 7.8 sends 7.
     */
    private void uploadTurnOvers() throws ParseException {
        XMUpLoadBean upLoadBean = new XMUpLoadBean();
        List<XMUpLoadBean.TurnOverBean> turnOverList = new ArrayList<>();
        for (TurnOver turnRecord : turnOverRecords) {
            XMUpLoadBean.TurnOverBean hBean = new XMUpLoadBean.TurnOverBean();
            hBean.setDateTime(DateUtils.formatTime(DateUtils.parseMillisInOffset(turnRecord.getTime(), "", DateUtils.DEFAULT_OFFSET_MILLIS), "yyyy-MM-dd HH:mm:ss"));
            hBean.setPeriodTime( turnRecord.getPeriod()>20? 20 : (int) turnRecord.getPeriod());
            turnOverList.add(hBean);
        }
        upLoadBean.setTurnOver(turnOverList);
        upLoadBean.setType(1);
        upLoadBean.setDeviceId(device.getId());
        String json = new Gson().toJson(upLoadBean);
        RxHttp.postJson("/example/app/collect/upload/mobile").addAll(json)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(response -> {

                }, error -> {
                });
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
