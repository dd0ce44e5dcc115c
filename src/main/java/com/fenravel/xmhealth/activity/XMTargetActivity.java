/*
 * Shows the user's step target and sleep window in a list header above a paged history of past
 * targets, and saves edits to them. createPresenter sets up the adapter and header views, fills
 * the fields from the cached XMApplication.user and requests page 1. onLoadMoreRequested fetches
 * later pages, and showRecords appends or replaces rows. The header pickers write into the text
 * views and, for times, into startHour, startMinute, endHour and endMinute, which every duration
 * calculation reads. The toolbar's right button sends the three texts as shown and, on success,
 * copies them into the cached user and stores it with UserStore.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMTargetHistoryAdapter;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.TargetBean;
import com.fenravel.xmhealth.bean.XMUserBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.XMToolbar;

import app.chart.UserStore;
import app.api.OnError;
import app.util.ListUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class XMTargetActivity extends XMBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.tb_my_target)
    public XMToolbar tbMyTarget;
    @BindView(R.id.target_list)
    public RecyclerView targetList;

    //header中的控件
    public LinearLayout stepLayout;
    public TextView stepTargetView, startView, endView, timeView;
    public String targetStep, sleepTime, wakeTime;
    public TargetBean target;
    public XMTargetHistoryAdapter historyAdapter;
    /**
     * Page number last requested; the first request sends 1, and the value is decremented again
     * when a load-more request fails.
     */
    public int pageNo = 1;
    public OptionsPickerView<String> stepPicker;
    //就寝、起床时间选择器
    public OptionsPickerView<String> startPicker, endPicker;
    /**
     * Parsed sleep and wake times, defaulting to 22:00 and 07:00. Duration is (24 - startHour) *
     * 60 - startMinute + endHour * 60 + endMinute minutes, which counts bedtime as before midnight
     * and waking as after it: 22:00 to 07:00 gives 120 + 420 = 540 minutes, shown as 9时0分.
     */
    public int startHour = 22, startMinute = 0, endHour = 7, endMinute = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, XMTargetActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_my_target_v2;
    }

    @Override
    public XMBasePresenter createPresenter() {
        // The adapter is attached to targetList here, so the bound views must already be set when
        // createPresenter runs.
        historyAdapter = new XMTargetHistoryAdapter();
        historyAdapter.bindToRecyclerView(targetList);
        historyAdapter.setOnItemClickListener(this);
        historyAdapter.setOnLoadMoreListener(this);
        targetList.setAdapter(historyAdapter);
        // The header is inflated with targetList as parent but not attached, so addHeaderView can
        // place it as the list's first row.
        View headerView = getLayoutInflater().inflate(R.layout.header_my_target, targetList, false);
        historyAdapter.addHeaderView(headerView);
        //绑定header的控件
        stepLayout = headerView.findViewById(R.id.step_layout);
        stepTargetView = headerView.findViewById(R.id.tv_step_target);
        startView = headerView.findViewById(R.id.tv_start);
        endView = headerView.findViewById(R.id.tv_end);
        timeView = headerView.findViewById(R.id.tv_time);
        stepTargetView.setOnClickListener(this);
        startView.setOnClickListener(this);
        endView.setOnClickListener(this);
        stepLayout.setOnClickListener(this);
        // Saving reads whatever the three header texts show at tap time, including layout default
        // text if neither the cached user nor a picker has set them.
        tbMyTarget.setOnClickRightTv(v -> saveTargets(stepTargetView.getText().toString(), startView.getText().toString(), endView.getText().toString()));

        /***** 开始页面赋值 ********/
        XMUserBean bean = XMApplication.user;
        // With no cached user all three values stay null and the views keep their layout text.
        if (bean != null) {
            targetStep = bean.getTargetStep();
            sleepTime = bean.getSleepTime();
            wakeTime = bean.getWakeTime();
        }
        if (!TextUtils.isEmpty(targetStep)) {
            stepTargetView.setText(targetStep);
        }
        // Both times must be present to fill the time fields. If either is empty, the fields keep
        // their layout defaults and the history list is still requested.
        if (!TextUtils.isEmpty(sleepTime) && !TextUtils.isEmpty(wakeTime)) {
            startView.setText(sleepTime);
            endView.setText(wakeTime);
            // Times are expected as "HH:mm", and each part goes through Integer.parseInt, so
            // non-numeric parts throw NumberFormatException. For 23:30 to 06:45 the duration is 60
            // - 30 + 360 + 45 = 435 minutes, shown as 7时15分.
            if (sleepTime.contains(":") && wakeTime.contains(":")) {
                String[] startStr = sleepTime.split(":");
                String[] endStr = wakeTime.split(":");
                startHour = Integer.parseInt(startStr[0]);
                startMinute = Integer.parseInt(startStr[1]);
                endHour = Integer.parseInt(endStr[0]);
                endMinute = Integer.parseInt(endStr[1]);
                timeView.setText(((24 - startHour) * 60 - (startMinute) + endHour * 60 + endMinute) / 60 + "时" + ((24 - startHour) * 60 - (startMinute) + endHour * 60 + endMinute) % 60 + "分");
            } else {
                // Without a colon the text fields still show the raw strings, but the duration
                // comes from the fields as they stand, here the defaults, giving 9时0分.
                timeView.setText(((24 - startHour) * 60 - (startMinute) + endHour * 60 + endMinute) / 60 + "时" + ((24 - startHour) * 60 - (startMinute) + endHour * 60 + endMinute) % 60 + "分");
            }

        }

        // Reset to the first page; neither refresh nor load-more, so showRecords replaces the list
        // contents.
        pageNo = 1;
        loadHistory(pageNo, false, false);

        return super.createPresenter();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo advances before the request and steps back if the request fails.
        loadHistory(++pageNo, false, true);
    }

    /**
     * 历史目标列表
     *
     * @param pageNo
     * @param isRefresh
     * @param isLoadMore
     */
    private void loadHistory(int pageNo, boolean isRefresh, boolean isLoadMore) {
        // Request body is {"page":{"current":pageNo,"size":10},"params":{"todayTarget":1}}. The
        // size of 10 must match the threshold in showRecords that decides whether more pages
        // exist. A JSONException is only logged, and the request is sent with whatever was put
        // before it.
        JSONObject jsonObject = new JSONObject();
        JSONObject page = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            page.put("current", pageNo);
            page.put("size", 10);
            params.put("todayTarget", 1);
            jsonObject.put("page", page);
            jsonObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /**
         * 历史目标
         */
        RxHttp.postJson("/acme/app/user/target/log/page").addAll(jsonObject.toString()).asResponse(TargetBean.class)
                .to(RxLife.toMain(this))
                .subscribe(target -> {
                    // RxLife.toMain delivers results on the main thread and ends the subscription
                    // with the activity's lifecycle, so views can be updated here.
                    this.target = target;
                    showRecords(target, isRefresh, isLoadMore);
                }, (OnError) error -> {
                    error.show(this);
                    if (isLoadMore) {
                        // The parameter shadows the field, so this. is needed to undo the
                        // increment made in onLoadMoreRequested; loadMoreFail puts the footer into
                        // its failed state so the page can be retried.
                        this.pageNo--;
                        historyAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * A null or empty records list counts as zero rows. On load-more, rows are appended only when
     * there are some; otherwise the list is replaced, and zero rows clears it through
     * setNewData(null). Fewer than 10 rows marks the end, so a page of exactly 10 still leads to
     * one more request, which may come back empty.
     */
    private void showRecords(TargetBean target, boolean isRefresh, boolean isLoadMore) {
        int number = 0;
        if (ListUtils.isEmpty(target.getRecords())) {
            number = 0;
        } else {
            number = target.getRecords().size();
        }
        if (isLoadMore) {
            //加载更多
            if (number > 0) {
                historyAdapter.addData(target.getRecords());
            }
        } else {
            if (number == 0) {
                historyAdapter.setNewData(null);
            } else {
                historyAdapter.setNewData(target.getRecords());
            }

        }
        if (number < 10) {
            //到底
            historyAdapter.loadMoreEnd(true);
        } else {
            //继续加载
            historyAdapter.loadMoreComplete();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (historyAdapter != null && historyAdapter.getItem(position) != null) {
            // The record's createTime is passed as the date string the detail screen loads.
            XMTargetDetailActivity.start(this, historyAdapter.getItem(position).getCreateTime());
        }
    }


    public void showStepTargetPicker() {
        // 添加数据源
        List<String> items = new ArrayList<>();
        // 1000 to 60000 in steps of 100 gives 591 entries; the selected index maps straight back
        // into this list.
        for (int i = 1000; i <= 60000; i += 100) {
            items.add(i + "");
        }
        // The picker and its listener are created on the first call and reused afterwards.
        if (stepPicker == null) {
            stepPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    stepTargetView.setText(items.get(options1));
                }
            }).setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF))
                    .setTextColorCenter(getResources().getColor(R.color.color_333333))
                    .setDividerColor(getResources().getColor(R.color.color_f8f8f8))

                    .build();

            stepPicker.setPicker(items);
        }
        stepPicker.show();
    }


    //保存目标
    public void saveTargets(String targetStep, String startTime, String endTime) {
        /**
         * 修改用户
         */
        RxHttp.postJson("/acme/app/user/update/aims").add("targetStep", targetStep).add("sleepTime", startTime).add("wakeTime", endTime).asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(user -> {
                    // The cached user fields are updated and written with UserStore only on
                    // success, so a failed save leaves the cached user unchanged.
                    Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_LONG).show();
                    XMApplication.user.setTargetStep(targetStep);
                    XMApplication.user.setSleepTime(startTime);
                    XMApplication.user.setWakeTime(endTime);
                    UserStore.saveUser(this.getApplicationContext(), XMApplication.user);
                }, (OnError) error -> error.show(getApplicationContext()));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // step_layout has no break and falls through, so tapping either the row or the value
            // opens the step picker.
            case R.id.step_layout:
                //步数自定义
            case R.id.tv_step_target:
                showStepTargetPicker();
                break;
            case R.id.tv_start:
                showStartTimePicker();
                break;
            case R.id.tv_end:
                showEndTimePicker();
                break;
            default:
                break;
        }
    }


    private void showStartTimePicker() {
        List<String> option1 = new ArrayList<>();
        List<String> option2 = new ArrayList<>();
        // Bedtime hours run 18 to 23 and minutes 00 to 59, all as two-digit strings.
        for (int i = 18; i <= 23; i++) {
            if (i<10){
                option1.add("0"+i+"");
            }else{
                option1.add(i + "");
            }
        }
        for (int i = 0; i <= 59; i++) {
            if (i<10){
                option2.add("0"+i+"");
            }else {
                option2.add(i + "");
            }
        }

        if (startPicker == null) {
            startPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    startView.setText(option1.get(options1)+":"+option2.get(options2));
                    // Only the start fields change, and the duration uses the current end values:
                    // 23:30 with 07:00 gives 60 - 30 + 420 = 450 minutes, shown as 7时30分.
                    startHour=Integer.parseInt(option1.get(options1));
                    startMinute=Integer.parseInt(option2.get(options2));
                    timeView.setText(((24-startHour)*60-startMinute+ endHour *60+ endMinute)/60+"时"+((24-startHour)*60-startMinute+ endHour *60+ endMinute)%60+"分");
                }
            }).setTitleText("选择就寝时间")
                    .setCyclic(true, true, true)
                    .setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF))
                    .setTextColorCenter(getResources().getColor(R.color.color_333333))
                    .setDividerColor(getResources().getColor(R.color.color_f8f8f8))
                    .build();

            startPicker.setNPicker(option1, option2,null);
        }
        startPicker.show();
    }

    private void showEndTimePicker() {
        List<String> option1 = new ArrayList<>();
        List<String> option2 = new ArrayList<>();
        // Wake hours run 00 to 11 and minutes 00 to 59.
        for (int i = 0; i <=11; i++) {
            if (i<10){
                option1.add("0"+i+"");
            }else {
                option1.add(i + "");
            }
        }
        for (int i = 0; i <= 59; i++) {
            if (i<10){
                option2.add("0"+i+"");
            }else {
                option2.add(i + "");
            }
        }

        if (endPicker == null) {
            endPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    endView.setText(option1.get(options1)+":"+option2.get(options2));
                    // With start 22:00, choosing 06:15 gives 120 + 360 + 15 = 495 minutes, shown
                    // as 8时15分.
                    endHour=Integer.parseInt(option1.get(options1));
                    endMinute=Integer.parseInt(option2.get(options2));
                    timeView.setText(((24-startHour)*60-startMinute+ endHour *60+ endMinute)/60+"时"+((24-startHour)*60-startMinute+ endHour *60+ endMinute)%60+"分");
                }
            }).setTitleText("选择就寝时间")
                    .setCyclic(true, true, true)
                    .setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF))
                    .setTextColorCenter(getResources().getColor(R.color.color_333333))
                    .setDividerColor(getResources().getColor(R.color.color_f8f8f8))
                    .build();

            endPicker.setNPicker(option1, option2,null);
        }
        endPicker.show();
    }


}
