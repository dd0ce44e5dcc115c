/*
 * Shows a sleep-quality rating on an HRVReportView, with a matching advice text. onCreateView
 * registers four rating levels (backgrounds, icons and labels for abnormal, poor, good and
 * excellent at positions 0 to 3) and selects position 3 as the default. bindSleepReport maps the
 * record's quality 1 to 4 onto positions 3 down to 0 and sets the advice for that level. A null
 * record moves the position to -1 and clears the text.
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
import com.fenravel.xmhealth.bean.health.HealthSleepDayBean;
import com.fenravel.xmhealth.view.health.HRVReportView;

public class SleepReportFragment extends Fragment {

    public SleepReportViewModel viewModel;
    public View rootView;
    public HRVReportView reportView;
    public TextView tipsView;

    public static SleepReportFragment newInstance() {
        return new SleepReportFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SleepReportViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sleep_report_fragment, container, false);
        reportView = (HRVReportView)rootView.findViewById(R.id.report_view);
        tipsView = rootView.findViewById(R.id.tips);

        // The three arrays are parallel: position i uses the i-th background, icon and label.
        reportView.setItems(
                new int[]{
                        R.drawable.bg_sleepreport_abnormal,
                        R.drawable.bg_sleepreport_bad,
                        R.drawable.bg_sleepreport_good,
                        R.drawable.bg_sleepreport_ex,
                },
                new int[]{
                        R.drawable.icon_sleep_abnormal,
                        R.drawable.icon_sleep_bad,
                        R.drawable.icon_sleep_good,
                        R.drawable.icon_sleep_ex,
                },
                new String[]{
                        "异常",
                        "不良",
                        "良好",
                        "优秀",
                }
        );

        // Position 3, the excellent level, stays selected until a record is bound.
        reportView.setHeartRatePosition(3);

        return rootView;
    }

    public void bindSleepReport(HealthSleepDayBean result){
        if(result == null){
            // -1 lies outside the four registered positions 0 to 3.
            reportView.setHeartRatePosition(-1);
            tipsView.setText("");
            return;
        } 
        // For qualities 1 to 4 the switch below replaces this position. Any other value keeps
        // quality minus 1 and leaves the advice text as it was.
        reportView.setHeartRatePosition(result.getSleepQuality() - 1);

        switch (result.getSleepQuality()){
            // Quality 1 is the best level and selects position 3 (excellent); quality 4 selects
            // position 0 (abnormal).
            case 1:
                reportView.setHeartRatePosition(3);
                tipsView.setText("非常棒，您目前的睡眠质量非常高，请您继续保持。持续良好的生活习惯。睡觉、起床时间有规律能起镇静作用；注意膳食健康，一日三餐营养均衡搭配；小米粥、桂圆、热牛奶、食醋等食材可以帮您保持良好睡眠；保持良好的心情，稳定的作息；一周保持运动三次，每次微微出汗；可以坚持睡前泡脚、阅读，提升睡眠幸福感。");
                return;
            case 2:
                reportView.setHeartRatePosition(2);
                tipsView.setText("您的睡眠质量舒适，注意生活工作压力，调整心态，向甜美睡眠进发！睡前勿猛吃猛喝，可吃一点养心阴的东西，如冰糖百合莲子羹、小米红枣粥、藕粉或桂圆肉水；睡前可以适当静坐、散步、看慢节奏的电视、听低缓的音乐等；睡前减慢呼吸节奏；体育运动、经常活动有助于睡眠。");
                return;
            case 3:
                reportView.setHeartRatePosition(1);
                tipsView.setText("请高度注意，您的睡眠质量非常劣质！可能已经到了令您非常头痛的地步，长期的睡眠不足，导致身体健康状况的严重恶化；工作状态力不从心，情绪不稳定；合理膳食，一日三餐饮食宜清淡，多蔬菜及优质蛋白，忌寒性高糖食物，睡前建议用艾叶温水泡脚，可以促进心肾相交；睡前听轻音乐、白噪音可以放松神经；跑步、瑜伽、健身操等运动有助睡眠；睡眠引起身体上长期不适建议您及时就医，以免身体状态愈加恶化。");
                return;
            case 4:
                reportView.setHeartRatePosition(0);
                tipsView.setText("请注意，您的睡眠状态异常。坚持有规律的作息时间，合理膳食，一日三餐饮食宜清淡，多蔬菜及优质蛋白，忌寒性高糖食物，睡前建议用艾叶温水泡脚，可以促进心肾相交；睡前听轻音乐、白噪音可以放松神经；跑步、瑜伽、健身操等运动有助睡眠。");
                return;
        }
    }
}
