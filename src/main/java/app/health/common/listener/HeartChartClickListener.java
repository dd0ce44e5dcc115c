package app.health.common.listener;

import com.fenravel.xmhealth.activity.HealthSportActivity;
import com.fenravel.xmhealth.bean.health.HealthSportDayBean;
import com.fenravel.xmhealth.view.health.sport.SportHeartChartView;

import java.util.List;
import java.util.Locale;

/**
 * A tapped hour of the day's step and heart-rate chart: shows that hour's steps, average heart
 * rate and start time under the chart. entries and details share indexes.
 */
public class HeartChartClickListener implements SportHeartChartView.PointClickListener {

    public final HealthSportActivity activity;
    public final List<SportHeartChartView.HeartChartEntry> entries;
    public final List<HealthSportDayBean.Details> details;

    public HeartChartClickListener(HealthSportActivity activity, List<SportHeartChartView.HeartChartEntry> entries,
                                   List<HealthSportDayBean.Details> details) {
        this.activity = activity;
        this.entries = entries;
        this.details = details;
    }

    @Override
    public void onPointClick(int index) {
        HealthSportDayBean.Details detail = details.get(index);
        activity.stepsUnitView.setText(detail.getSteps() + "/步");
        activity.heartRateUnitView.setText(detail.getAvgHeartRate() + "/bpm");
        activity.eachTimeView.setText(String.format(Locale.US, "%02d:00", entries.get(index).hour));
    }
}
