/*
 * Shows live status for one device: a body image and ring coloured by the abnormal flag, state and
 * breathing-rate captions, breathing-rate and heart-rate line charts, and the wearer's name, age
 * and sex. createPresenter reads the device id and name from the intent, prepares the status
 * layout and charts, then fires three requests whose callbacks fill homeBean, deviceInfo and
 * deviceList. Choosing another device in the picker clears the views, swaps deviceId and
 * deviceName, and repeats the config and real-time requests. A DeviceRemarkEvent renames the
 * device and reloads its config.
 */
package com.fenravel.xmhealth.device.vica;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.XMBreathRateActivity;
import com.fenravel.xmhealth.bean.ViDeviceInfoBean;
import com.fenravel.xmhealth.bean.ViHomeBean;
import com.fenravel.xmhealth.bean.VicaListBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.BubbleView;
import com.fenravel.xmhealth.view.CustomMarkerView;
import com.fenravel.xmhealth.view.ViCircleRunView;
import com.fenravel.xmhealth.view.XMListENoDataView;
import com.fenravel.xmhealth.view.XMToolbar;

import health.common.core.event.DeviceRemarkEvent;
import app.api.ApiException;
import app.api.OnError;
import app.util.ListUtils;
import app.util.DateUtils2;
import app.chart.ChartUtils;
import app.stats.period.StatPeriod;
import health.common.core.widget.status.StatusLayout;
import health.common.core.widget.status.view.StatusLoadingView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rxhttp.RxHttp;

public class ViHomeActivity extends XMBaseActivity {
  @BindView(R.id.action)
  public TextView action;
  @BindView(R.id.switch_view)
  public Button switchView;
  @BindView(R.id.circul_view)
  public ViCircleRunView circulView;
  @BindView(R.id.body)
  public ImageView body;
  @BindView(R.id.status)
  public TextView status;
  @BindView(R.id.des)
  public TextView des;
  @BindView(R.id.tv_history_b)
  public TextView tvHistoryB;
  @BindView(R.id.arrow1)
  public ImageView arrow1;
  @BindView(R.id.breath_rate)
  public LineChart breathRate;
  @BindView(R.id.tv_history_h)
  public TextView tvHistoryH;
  @BindView(R.id.arrow2)
  public ImageView arrow2;
  @BindView(R.id.heart_rate)
  public LineChart heartRate;
  @BindView(R.id.in_out)
  public Button inOut;
  @BindView(R.id.abnormal)
  public Button abnormal;
  @BindView(R.id.toolbar)
  public XMToolbar toolbar;
  @BindView(R.id.rootView)
  public NestedScrollView rootView;

  /**
   * The current device. It comes from the "extra_deviceid" extra, is replaced when the picker
   * selects a device, and is sent with every request and every history screen launch.
   */
  public String deviceId;
  public String deviceName;
  /**
   * Picker labels, rebuilt from deviceList on each showDevicePicker call so that index i always
   * names deviceList.get(i).
   */
  public List<String> deviceNames;
  /**
   * Starts empty in createPresenter and is replaced wholesale by each device-list response. While
   * it is empty, the switch button fetches the list before showing the picker.
   */
  public List<VicaListBean> deviceList;
  public ViDeviceInfoBean deviceInfo;
  public ViHomeBean homeBean;
  /**
   * Launch source read from "extra_from". Only the exact value "share" hides device switching and
   * the management icon.
   */
  public String from;

  public List<String> labels = new ArrayList<>();

  /**
   * Built in createPresenter over rootView. It shows loading until the first real-time response,
   * then content, or the error view if that request fails.
   */
  public StatusLayout statusLayout;

  /**
   * The toolbar listener reads this at click time, so the management screen gets whichever device
   * is current after any switches.
   */
  public static String getDeviceId(ViHomeActivity activity) {
    return activity.deviceId;
  }

  public static String getDeviceName(ViHomeActivity activity) {
    return activity.deviceName;
  }

  /**
   * 获取设备列表
   */
  private void loadDeviceList(boolean showPicker) {
    // Results arrive on the main thread, tied to this activity's lifecycle through RxLife.
    // showPicker is true only when the user tapped switch with no cached list, so the start-up
    // prefetch never opens the picker.
    RxHttp.postJson("/fenravel/app/device/vica/status")
        .asResponseList(VicaListBean.class)
        .to(RxLife.toMain(ViHomeActivity.this))
        .subscribe(result -> {
          deviceList = result;
          //显示设备选择器
          if (showPicker){
            showDevicePicker();
          }
        }, (OnError) this::onDeviceListError);
  }

  public StatPeriod dateType;

  /**
   * 请求实时数据
   */
  private void loadRealTimeData() {
    // Sends the current deviceId. Any successful response swaps the status layout to content, but
    // the captions and charts are redrawn only when homeBean is non-null.
    RxHttp.postJson("/fenravel/app/device/vica/realTime")
        .add("deviceId", deviceId)
        .asResponse(ViHomeBean.class)
        .to(RxLife.toMain(ViHomeActivity.this))
        .subscribe(result -> {
          statusLayout.showContent();
          homeBean = result;
          if (homeBean != null) {
            updateViews();
          }
        }, (OnError) this::onRealTimeError);
  }


  /**
   * 获取设备配置
   */
  private void loadDeviceConfig() {
    // Fetches the wearer profile for deviceId. It runs again after a device switch or a remark
    // change so that des follows the current device.
    RxHttp.postJson("/fenravel/app/device/config")
        .add("deviceId", deviceId)
        .asResponse(ViDeviceInfoBean.class)
        .to(RxLife.toMain(ViHomeActivity.this))
        .subscribe(result -> {
          deviceInfo = result;
          showDeviceInfo();
        }, (OnError) this::onConfigError);
  }

  /**
   * 更新呼吸率收据
   */
  private void showBreathRateByTime() {

    if (ListUtils.isEmpty(homeBean.getRespiratoryRateList())) {
      return;
    }

    List<ViHomeBean.RespiratoryRateListBean> dataList = homeBean.getRespiratoryRateList();

    List<Entry> values = new ArrayList<>();
    // 实际数据的值
    for (ViHomeBean.RespiratoryRateListBean rateListBean : dataList) {
      String collectTime = rateListBean.getCollectTime();
      // 取时间部分 时:分:秒
      String[] times = collectTime.split(" ")[1].split(":");
      float x = Float.parseFloat(times[0]) + (Float.parseFloat(times[1]) * 60 + Float.parseFloat(times[2])) / 3600;
      float y = rateListBean.getRespiratoryRate();
      values.add(new Entry(x, y));

    }
    List<List<Entry>> valuesList = new ArrayList<>();
    valuesList.add(values);

    List<String> lineLabels = new ArrayList<>();
    lineLabels.add("");

    List<Integer> lineColors = new ArrayList<>();
    lineColors.add(getResources().getColor(R.color.color_FF8100));

    // 有实际数据的情况下，才初始化x轴坐标点
    ChartUtils.styleLineChartAxes(ViHomeActivity.this, breathRate, ChartUtils.createHourFormatter());
    ChartUtils.applyXAxisRange(
        breathRate.getXAxis(),
        dateType);

    breathRate.clear();
    if (!ListUtils.isEmpty(dataList)) {
      ChartUtils.setLineChartMultiData(ViHomeActivity.this, breathRate, valuesList, lineColors, lineLabels);
    }

  }

  /**
   * 更新呼吸率收据
   */
  private void showBreathRateByIndex() {

    // With no entries the method returns before touching the chart, so whatever the chart last
    // held stays on screen.
    if (ListUtils.isEmpty(homeBean.getRespiratoryRateList())) {
      return;
    }

    List<ViHomeBean.RespiratoryRateListBean> dataList = homeBean.getRespiratoryRateList();

    List<String> xLabels = new ArrayList<>();
    List<Entry> values = new ArrayList<>();
    // 实际数据的值
    for (int i = 0; i < dataList.size(); i++) {
      ViHomeBean.RespiratoryRateListBean rateListBean = dataList.get(i);
      String collectTime = rateListBean.getCollectTime();
      // 取时间部分 时:分:秒
      String[] times = collectTime.split(" ")[1].split(":");
      // collectTime must look like "<date> HH:mm:ss". The part after the first space, split on
      // ':', gives 08, 30 and 15 for "08:30:15", so the label is "08:30". A value without a space
      // throws ArrayIndexOutOfBoundsException.
      xLabels.add(times[0] + ":" + times[1]);
      float y = rateListBean.getRespiratoryRate();
      // The x value is the list position, not the time, so points are evenly spaced. The xLabels
      // entry at the same index supplies the text for that position.
      values.add(new Entry(i, y));
    }



    // setLineChartMultiData takes one list of entries, one colour and one label per line; here
    // there is a single line with an empty label.
    List<List<Entry>> valuesList = new ArrayList<>();
    valuesList.add(values);

    List<String> lineLabels = new ArrayList<>();
    lineLabels.add("");

    List<Integer> lineColors = new ArrayList<>();
    lineColors.add(getResources().getColor(R.color.color_FF8100));

    // 有实际数据的情况下，才初始化x轴坐标点
    ChartUtils.styleLineChartAxes(ViHomeActivity.this, breathRate, ChartUtils.createLabelFormatter(xLabels));
    // Asks MPAndroidChart for five x-axis labels however many samples there are.
    breathRate.getXAxis().setLabelCount(5);

    // The chart's existing data is removed before the new set is applied.
    breathRate.clear();
    if (!ListUtils.isEmpty(dataList)) {
      ChartUtils.setLineChartMultiData(ViHomeActivity.this, breathRate, valuesList, lineColors, lineLabels);
    }

  }

  /**
   * 更新UI
   */
  private void updateViews() {
    // Status captions are updated first, then the two charts. Each chart method returns early on
    // its own empty list, so one empty series does not stop the other.
    updateStatusViews();
    resetChartData();
    this.showBreathRateByIndex();

    this.showHeartRateChart();
  }


  /**
   * 更新心率收据
   */
  private void showHeartRateChart() {
    // Mirrors the breathing chart, with the same "HH:mm" labels and index-based x values, but
    // plots getHeartRate on the heartRate chart.
    if (ListUtils.isEmpty(homeBean.getHeartRateList())) {
      return;
    }
    List<ViHomeBean.HeartRateListBean> dataList = homeBean.getHeartRateList();

    List<String> xLabels = new ArrayList<>();
    List<Entry> values = new ArrayList<>();
    // 实际数据的值
    for (int i = 0; i < dataList.size(); i++) {
      ViHomeBean.HeartRateListBean rateListBean = dataList.get(i);
      String collectTime = rateListBean.getCollectTime();
      // 取时间部分 时:分:秒
      String[] times = collectTime.split(" ")[1].split(":");
      xLabels.add(times[0] + ":" + times[1]);
      float y = rateListBean.getHeartRate();
      values.add(new Entry(i, y));
    }



    List<List<Entry>> valuesList = new ArrayList<>();
    valuesList.add(values);

    List<String> lineLabels = new ArrayList<>();
    lineLabels.add("");

    List<Integer> lineColors = new ArrayList<>();
    lineColors.add(getResources().getColor(R.color.color_FF8100));

    // 有实际数据的情况下，才初始化x轴坐标点
    ChartUtils.styleLineChartAxes(ViHomeActivity.this, heartRate, ChartUtils.createLabelFormatter(xLabels));
    heartRate.getXAxis().setLabelCount(5);

    heartRate.clear();
    if (!ListUtils.isEmpty(dataList)) {
      ChartUtils.setLineChartMultiData(ViHomeActivity.this, heartRate, valuesList, lineColors, lineLabels);
    }
  }

  private void resetChartData() {
  }

  /**
   * Both branches set circulView, so it always matches the body image.
   */
  private void setBodyState(boolean normal) {
    if (normal) {
      body.setImageResource(R.drawable.img_renti_blue);
      circulView.setStatus(true);
    } else {
      body.setImageResource(R.drawable.img_renti_orange);
      circulView.setStatus(false);
    }
  }


  /**
   * 更新状态view
   */
  private void updateStatusViews() {

    // Only abnormal == 0 counts as normal. Any other value, negatives included, shows the orange
    // body, ring and status badge.
    if (homeBean.getAbnormal() == 0) {
      setBodyState(true);
      status.setBackgroundResource(R.drawable.ic_lanse);
    } else {
      setBodyState(false);
      status.setBackgroundResource(R.drawable.ic_chengse);
    }

    // The caption uses the single getRespiratoryRate value, not the list charted below.
    status.setText("呼吸率 " + homeBean.getRespiratoryRate() + "次/分钟");

    // States 0 to 6 map to fixed captions. Any other code blanks the caption rather than keeping
    // the previous device's text.
    switch (homeBean.getState()) {
      case 0:
        action.setText("无人");
        break;
      case 1:
        action.setText("平静");
        break;
      case 2:
        action.setText("安静");
        break;
      case 3:
        action.setText("小动作");
        break;
      case 4:
        action.setText("持续动作");
        break;
      case 5:
        action.setText("呼吸骤停");
        break;
      case 6:
        action.setText("跌倒");
        break;
      default:
        action.setText("");
        break;
    }
  }


  /**
   * 切换设备时，重置图表为初始化时的状态
   */
  private void initView() {
    // Runs at start-up and before each device switch, so the old device's captions and charts are
    // gone while new requests are pending. The status caption and body image are left as they are.
    action.setText(null);
    des.setText(null);

    breathRate.clear();
    heartRate.clear();
  }

  /**
   * 显示设备信息
   */
  private void showDeviceInfo() {
    // Called from the config callback; a null profile leaves des untouched.
    if (deviceInfo == null) {
      return;
    }
    try {
      // Builds, for example, "name 30岁 sex", with the age computed from the birth date parsed as
      // yyyy-MM-dd. If any step throws, the trace is printed and des keeps its previous text.
      des.setText(deviceInfo.getName() + " " + DateUtils2.getAge(DateUtils2.parseDateWithPattern(deviceInfo.getBirth(), "yyyy-MM-dd")) + "岁" + " " + deviceInfo.getSex());

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * 初始化设备选择弹窗
   */
  private void showDevicePicker() {
    // Does nothing until deviceList holds entries; the switch click fetches the list first in that
    // case.
    if (ListUtils.isEmpty(deviceList)) {
      return;
    }
    // Cleared first so that opening the picker again does not append duplicate names.
    deviceNames.clear();
    for (int i = 0; i < deviceList.size(); i++) {
      // Each label is the device remark followed by an online or offline tag chosen by isStatus.
      deviceNames.add(deviceList.get(i).getDeviceRemark() + "(" + (deviceList.get(i).isStatus() ? "在线）" : "离线）"));
    }

    OptionsPickerView pvCustomOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(
        ViHomeActivity.this,
        (options1, option2, options3, v) -> {
          // 切换设备后，清空旧的数据变量
          initView();

          // options1 indexes deviceList directly because deviceNames was built in the same order.
          // Concatenating with "" turns the id into a String.
          deviceId = deviceList.get(options1).getId() + "";
          deviceName = deviceList.get(options1).getDeviceRemark();
          toolbar.setMainTitle(deviceName);
          // Only the config and real-time data reload. deviceList is kept, and the status layout
          // is not put back into loading.
          loadDeviceConfig();
          loadRealTimeData();
        })
        .build();

    pvCustomOptions.setPicker(deviceNames);
    pvCustomOptions.show();
  }

  public static void start(Context from, String deviceId, String deviceName) {
    // With no launch source, the management icon and switch button are shown.
    startWithFrom(from, deviceId, deviceName, null);
  }

  /**
   * These extra keys must match the ones read in createPresenter.
   */
  public static void startWithFrom(Context from, String deviceId, String deviceName, String url) {
    Intent intent = new Intent(from, ViHomeActivity.class);
    intent.putExtra("extra_deviceid", deviceId);
    intent.putExtra("extra_device_name", deviceName);
    intent.putExtra("extra_from", url);
    from.startActivity(intent);
  }

  @Override
  public XMBasePresenter createPresenter() {
    // Registered here and unregistered in onDestroy. This method uses views bound with @BindView,
    // so binding must be done before it runs.
    EventBus.getDefault().register(this);
    //状态布局
    statusLayout=new StatusLayout.Builder(this,rootView)
        .setEmptyView(new XMListENoDataView(this))
        .setLoadingView(new StatusLoadingView(this))
        .build();
    statusLayout.attach(this);
    statusLayout.showLoading();



    // A missing extra yields null here.
    deviceId = getIntent().getStringExtra("extra_deviceid");
    deviceName = getIntent().getStringExtra("extra_device_name");
    from = getIntent().getStringExtra("extra_from");

    toolbar.setMainTitle(deviceName);

    deviceNames = new ArrayList<>();
    deviceList = new ArrayList<>();

    // Only the exact string "share" hides the switch button and passes -1 as the right image; null
    // or any other source shows both.
    if ("share".equals(from)) {
      toolbar.setRightImg(-1);
      switchView.setVisibility(View.GONE);
    } else {
      toolbar.setRightImg(R.drawable.ic_administration);
      switchView.setVisibility(View.VISIBLE);
    }
    toolbar.setOnClickRightImg(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ViDeviceManagerActivity.start(ViHomeActivity.this, getDeviceId(ViHomeActivity.this), getDeviceName(ViHomeActivity.this));
      }
    });


    ChartUtils.initLineChart(breathRate);
    MarkerView breathRateMarker = new CustomMarkerView(ViHomeActivity.this, R.layout.item_markview, breathRate, BubbleView.BubbleType.HeartRate);
    breathRateMarker.setChartView(breathRate); // For bounds control
    breathRate.setMarker(breathRateMarker);

    ChartUtils.initLineChart(heartRate);
    MarkerView heartRateMarker = new CustomMarkerView(ViHomeActivity.this, R.layout.item_markview, heartRate, BubbleView.BubbleType.HeartRate);
    heartRateMarker.setChartView(heartRate); // For bounds control
    heartRate.setMarker(heartRateMarker);

    dateType=StatPeriod.DAY;
    initView();
    // The three requests are not chained, so their callbacks may arrive in any order. The list is
    // fetched without opening the picker.
    loadRealTimeData();
    loadDeviceConfig();
    loadDeviceList(false);

    return super.createPresenter();
  }

  public void onDeviceListError(ApiException apiError) throws Exception {
    apiError.show(this);
  }

  public void onRealTimeError(ApiException apiError) throws Exception {
    // Only a real-time failure swaps the layout to the error view; list and config failures just
    // show the message.
    statusLayout.showError();
    apiError.show(this);
  }

  public void onConfigError(ApiException apiError) throws Exception {
    apiError.show(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(DeviceRemarkEvent event) {
    // Runs on the main thread because of ThreadMode.MAIN. The new name is taken from the event,
    // while the profile is fetched again.
    loadDeviceConfig();
    this.deviceName = event.remark;
    toolbar.setMainTitle(deviceName);
  }

  @OnClick({R.id.tv_history_b, R.id.tv_history_h, R.id.switch_view, R.id.in_out, R.id.abnormal, R.id.arrow1, R.id.arrow2})
  public void onViewClicked(View view) {
    switch (view.getId()) {

      // The label and the arrow of each history row open the same screen, both passing the current
      // deviceId.
      case R.id.tv_history_b:
      case R.id.arrow1:
        // 呼吸率
        XMBreathRateActivity.start(this, deviceId);
        break;
      case R.id.tv_history_h:
      case R.id.arrow2:
        // 心率
        ViHeartRateActivity.start(this, deviceId);
        break;
      // With no cached list, the list is fetched with showPicker true so the picker opens when it
      // arrives. Otherwise the cached list is shown without refreshing its online tags.
      case R.id.switch_view:
        // 点击切换设备，显示popuwindow
        if (ListUtils.isEmpty(deviceList)) {
          loadDeviceList(true);
        } else {
          showDevicePicker();
        }
        break;

      case R.id.in_out:
        ViInOutActivity.start(this, deviceId);
        break;
      case R.id.abnormal:
        // 异常详情
        ViAbnormalActivity.start(ViHomeActivity.this, deviceId);
        break;

      default:
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_vi_home;
  }
}
