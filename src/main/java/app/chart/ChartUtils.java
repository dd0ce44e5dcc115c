/*
 * Static helpers that set up MPAndroidChart bar, line, combined and pie charts through three kinds
 * of calls on the same chart object. The init methods set chart-wide behaviour: description, touch
 * and zoom, legend and the no-data text. The style methods set axis colours, position, grid, label
 * formatter and granularity, and applyXAxisRange/applyXAxisRangeForMonth fix the x bounds for a
 * StatPeriod so they line up with the factory formatters. The data setters either build new
 * datasets or, when the chart already holds data, swap entries into the existing datasets by
 * index, so those refresh paths depend on an earlier call having created matching datasets.
 * Colours come from app resources through the Context passed in, and the class keeps no state of
 * its own.
 */
package app.chart;

import android.content.Context;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.fenravel.xmhealth.R;

import app.stats.period.StatPeriod;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表工具类
 * 提供统一的图表样式配置和数据设置方法
 */
public class ChartUtils {

    /**
     * 配置BarChart的坐标轴样式
     *
     * @param context        上下文
     * @param chart          BarChart实例
     * @param xAxisFormatter X轴格式化器
     */
    public static void styleBarChartAxes(Context context, BarChart chart,
                                         ValueFormatter xAxisFormatter) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(context.getResources().getColor(R.color.transparent));
        xAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.transparent));
        yAxis.setGridColor(context.getResources().getColor(R.color.transparent));
        yAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));

        YAxis yAxis2 = chart.getAxisRight();
        yAxis2.setDrawLabels(false);
        yAxis2.setEnabled(false);

        // The left axis line and grid are already transparent, so hiding its labels leaves nothing
        // of it visible, though it still sets the vertical scale of the bars.
        yAxis.setDrawLabels(false);

        // The axis stays hidden, but the formatter and granularity below are still stored, so
        // enabling the axis later brings back the formatted labels.
        xAxis.setEnabled(false);
        xAxis.setDrawLabels(false);
        xAxis.setValueFormatter(xAxisFormatter);
        // Granularity 1 keeps labels at least one unit apart. Every factory formatter here
        // truncates to an int, so without it a zoomed chart could label 1.0 and 1.5 both as the
        // first item.
        xAxis.setGranularity(1f);
    }

    /**
     * 配置BarChart的坐标轴样式（带格子线版本）
     *
     * @param context        上下文
     * @param chart          BarChart实例
     * @param xAxisFormatter X轴格式化器
     */
    public static void styleBarChartGridAxes(Context context, BarChart chart,
                                             ValueFormatter xAxisFormatter) {
        // Grid variant: the x axis keeps its labels but has no vertical grid lines, and the left
        // axis draws light horizontal grid lines with grey labels.
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);             // 取消X轴网格线

        YAxis yAxis = chart.getAxisLeft();
        // Pins the left axis minimum at 0, so bars start from the baseline even when every value
        // is large.
        yAxis.setStartAtZero(true);
        // A near-zero line width hides the axis line itself, while the grid lines in the same
        // colour stay visible.
        yAxis.setAxisLineWidth(0.01f);
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.color_e5e5e5));
        yAxis.setGridColor(context.getResources().getColor(R.color.color_e5e5e5));
        yAxis.setTextColor(context.getResources().getColor(R.color.color_666666));

        // Only the left axis is left enabled, so it alone carries labels and scale for the data.
        YAxis yAxis2 = chart.getAxisRight();
        yAxis2.setDrawLabels(false);             // Y轴右侧不绘制
        yAxis2.setEnabled(false);            // Y轴右侧不绘制标签

        // 设置X轴格式化器
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setGranularity(1f);
    }

    /**
     * 配置CombinedChart的坐标轴样式
     *
     * @param context        上下文
     * @param chart          CombinedChart实例
     * @param xAxisFormatter X轴格式化器
     */
    public static void styleCombinedChartAxes(Context context, com.github.mikephil.charting.charts.CombinedChart chart,
                                              ValueFormatter xAxisFormatter) {
        // Unlike styleBarChartAxes, the x axis stays enabled with its labels, and the left axis
        // keeps its labels over a faint visible grid.
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(context.getResources().getColor(R.color.transparent));
        xAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.transparent));
        yAxis.setGridColor(context.getResources().getColor(R.color.color_f5f5f5));
        yAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));

        YAxis yAxis2 = chart.getAxisRight();
        yAxis2.setDrawLabels(false);
        yAxis2.setEnabled(false);

        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setGranularity(1f);
    }

    /**
     * 配置LineChart的坐标轴样式
     *
     * @param context        上下文
     * @param chart          LineChart实例
     * @param xAxisFormatter X轴格式化器
     */
    public static void styleLineChartAxes(Context context, LineChart chart,
                                          ValueFormatter xAxisFormatter) {
        // Same settings as styleBarChartGridAxes, applied to a LineChart.
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);             // 取消X轴网格线

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setStartAtZero(true);
        yAxis.setAxisLineWidth(0.01f);
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.color_e5e5e5));
        yAxis.setGridColor(context.getResources().getColor(R.color.color_e5e5e5));
        yAxis.setTextColor(context.getResources().getColor(R.color.color_666666));

        YAxis yAxis2 = chart.getAxisRight();
        yAxis2.setDrawLabels(false);             // Y轴右侧不绘制
        yAxis2.setEnabled(false);            // Y轴右侧不绘制标签

        // 设置X轴格式化器
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setGranularity(1f);
    }

    /**
     * 配置LineChart的坐标轴样式（左侧Y轴变体）
     *
     * @param context        上下文
     * @param chart          LineChart实例
     * @param xAxisFormatter X轴格式化器
     */
    public static void styleLineChartAxesCompact(Context context, LineChart chart,
                                                 ValueFormatter xAxisFormatter) {
        // 使用基础样式
        styleLineChartAxes(context, chart, xAxisFormatter);

        // The base style runs first and this only turns off the left labels, so the grid lines and
        // the zero minimum from the base style stay in place.
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawLabels(false);
    }

    /**
     * 设置X轴范围
     *
     * @param xAxis      X轴实例
     * @param statPeriod 统计周期
     */
    public static void applyXAxisRange(XAxis xAxis, StatPeriod statPeriod) {
        // Passes no month string. DAY, WEEK and YEAR never read it. For MONTH, if parsing throws,
        // the axis maximum keeps whatever value it had before.
        applyXAxisRangeForMonth(xAxis, statPeriod, null);
    }

    /**
     * 根据指定月份设置X轴范围（用于月图表）
     *
     * @param xAxis      X轴实例
     * @param statPeriod 统计周期
     * @param monthStr   月份字符串 (yyyy-MM格式)
     */
    public static void applyXAxisRangeForMonth(XAxis xAxis, StatPeriod statPeriod, String monthStr) {
        // Hourly points at x = 0..24 fit inside -0.5..24.5 with half a unit of margin on each
        // side. Hour 0 sits 0.5 from the left edge, which matches createHourFormatter's zero-based
        // labels.
        if (statPeriod == StatPeriod.DAY) {
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum(24.5f);
            xAxis.setSpaceMin(3f);
            xAxis.setSpaceMax(3f);
            xAxis.setLabelCount(7);
        } else if (statPeriod == StatPeriod.WEEK) {
            // Days 1..7 are centred in 0.5..7.5, which matches createWeekdayFormatter, where 1
            // maps to the first label.
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(7.5f);
            xAxis.setLabelCount(7);
        } else if (statPeriod == StatPeriod.MONTH) {
            // 动态计算月份的天数
            try {
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.setTime(app.util.DateUtils2.parseDateWithPattern(monthStr, "yyyy-MM"));
                // The upper value follows the real month length plus half a unit, for example
                // "2024-02" gives 29.5, "2023-02" gives 28.5 and "2024-04" gives 30.5.
                int actualEndDay = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
                xAxis.setAxisMaximum(actualEndDay + 0.5f);
            } catch (Exception e) {
            }
            // The minimum is set after the try block, so it applies even when the month string
            // fails to parse and the maximum stays unchanged.
            xAxis.setAxisMinimum(0.5f);
            xAxis.setSpaceMin(5f);
        } else if (statPeriod == StatPeriod.YEAR) {
            // Months 1..12 fill 0.5..12.5 with one label each, which matches createMonthFormatter.
            // For any other period value, null included, the axis is left untouched.
            xAxis.setAxisMinimum(0.5f);
            xAxis.setAxisMaximum(12.5f);
            xAxis.setLabelCount(12);
        }
    }

    /**
     * Plays a one-second x animation from the left. The following invalidate asks the view to
     * redraw with the current data.
     */
    public static void animateChart(com.github.mikephil.charting.charts.Chart chart) {
        chart.animateX(1000);
        chart.invalidate();
    }

    /**
     * 设置BarChart多数据集
     *
     * @param context   上下文
     * @param chart     BarChart实例
     * @param dataLists 数据列表
     * @param colors    颜色列表
     * @param labels    标签列表
     */
    public static void setBarChartData(Context context, BarChart chart,
                                       List<List<BarEntry>> dataLists,
                                       List<Integer> colors,
                                       List<String> labels) {
        // Pairs element i of dataLists, colors and labels on the first build, so colors and labels
        // need at least as many items as dataLists, or get throws IndexOutOfBoundsException.
        ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> setArrayList = new ArrayList<>();

        // A chart with no data, or with data but zero datasets, gets freshly built sets. Any other
        // chart is refreshed in place.
        if (chart.getData() == null || chart.getData().getDataSetCount() <= 0) {
            for (int i = 0; i < dataLists.size(); i++) {
                BarDataSet set = new BarDataSet(dataLists.get(i), labels.get(i));
                set.setColor(colors.get(i));
                set.setHighLightAlpha(50);
                set.setValueTextSize(9f);
                set.setFormLineWidth(1f);
                // The 10-on, 5-off dash pattern applies to the legend form line, not to the bars.
                set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                set.setFormSize(15f);
                set.setDrawValues(false);
                setArrayList.add(set);
            }
            com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(setArrayList);
            chart.setData(barData);
        } else {
            // The refresh path replaces only the entries. Colours and labels are not applied again
            // here, and the cast expects the chart to already hold at least dataLists.size()
            // BarDataSets in the same order.
            for (int i = 0; i < dataLists.size(); i++) {
                ((BarDataSet) chart.getData().getDataSetByIndex(i)).setValues(dataLists.get(i));
            }
            // The data object recomputes its min/max first, then the chart recomputes axes and
            // legend from it. Without both steps the axis range would still reflect the old
            // entries.
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        }
        // Runs on both paths, so this method redraws on its own, unlike the single-set setters
        // below.
        chart.invalidate();
    }

    /**
     * 设置单线LineChart数据
     *
     * @param context    上下文
     * @param chart      LineChart实例
     * @param yVals      数据点
     */
    public static void setSingleLineChartData(Context context, LineChart chart,
                                              ArrayList<Entry> yVals) {

        if (chart.getData() == null || chart.getData().getDataSetCount() <= 0) {
            // 创建数据集
            LineDataSet setComp1 = new LineDataSet(yVals, "");
            // A dash with 5 on and 0 off draws as a solid line, while the highlight line below is
            // dashed 10 on, 5 off.
            setComp1.enableDashedLine(5f, 0f, 0f);
            setComp1.enableDashedHighlightLine(10f, 5f, 0f);
            // HORIZONTAL_BEZIER smooths the line between points. The point circles are
            // transparent, so no dots show.
            setComp1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            setComp1.setCircleColor(context.getResources().getColor(R.color.transparent));
            setComp1.setColor(context.getResources().getColor(R.color.color_E03F3F));
            setComp1.setLineWidth(2f);
            setComp1.setCircleRadius(3.0f);
            setComp1.setDrawCircleHole(false);
            setComp1.setValueTextSize(9f);
            // Filling is on, but the fill colour is transparent with alpha 0, so no area shows
            // under the line.
            setComp1.setDrawFilled(true);
            setComp1.setFormLineWidth(1f);
            setComp1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            setComp1.setFormSize(15f);
            setComp1.setDrawValues(false);
            // Both branches set the same transparent fill and zero alpha, so the result does not
            // depend on the SDK level.
            if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) { // Jelly Bean MR2+
                setComp1.setFillColor(context.getResources().getColor(R.color.transparent));
                setComp1.setFillAlpha(0);
            } else {
                setComp1.setFillColor(context.getResources().getColor(R.color.transparent));
                setComp1.setFillAlpha(0);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(setComp1);

            LineData data = new LineData(dataSets);
            chart.setData(data);
            // Neither path calls invalidate, so redrawing is left to the caller, for example
            // through animateChart.
            return;
        }

        ((LineDataSet) chart.getData().getDataSetByIndex(0)).setValues(yVals);
        // The refresh path touches only dataset 0 and keeps its existing styling, whichever setter
        // created it.
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
    }

    /**
     * 设置统一的BarChart配置
     *
     * @param chart BarChart实例
     */
    public static void initBarChart(BarChart chart) {
        // Disabling the default description and then setting a new one with empty text both lead
        // to no description label being drawn.
        chart.getDescription().setEnabled(false);
        // Scaling is turned off even though pinch zoom is turned on.
        chart.setScaleEnabled(false);
        chart.setPinchZoom(true);
        chart.setNoDataText("暂无数据");
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);

        Legend l = chart.getLegend();
        l.setYOffset(20f);
        // LegendForm.NONE removes the colour swatches, so only centred label text shows, offset 20
        // from the bottom.
        l.setForm(Legend.LegendForm.NONE);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    }

    /**
     * 设置统一的CombinedChart配置
     *
     * @param chart CombinedChart实例
     */
    public static void initCombinedChart(com.github.mikephil.charting.charts.CombinedChart chart) {
        // Touch and scaling are on but dragging is off, so the user can zoom but cannot pan the
        // zoomed view.
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);
        chart.setNoDataText("暂无数据");
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
    }

    /**
     * 设置统一的LineChart配置
     *
     * @param chart LineChart实例
     */
    public static void initLineChart(LineChart chart) {
        // Dragging and scaling are both on, and the legend draws circle swatches in the top-right
        // corner.
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);
        chart.setNoDataText("暂无数据");

        Description description = new Description();
        description.setText("");
        chart.setDescription(description);

        Legend l = chart.getLegend();
        l.setYOffset(20f);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
    }

    /**
     * 统一的X轴格式化器 - 年
     *
     * @return ValueFormatter实例
     */
    public static ValueFormatter createMonthFormatter() {
        // Truncation maps values to 1-based months: 3.0 gives "3月", 12.4 gives "12月", 0.6 and -0.5
        // both truncate to 0 and give "", and 13 gives "".
        return new ValueFormatter() {
            private final String[] monthList
                    = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};

            @Override
            public String getFormattedValue(float value) {
                // Dividing by 1f leaves the value unchanged. The int cast drops the fraction
                // toward zero.
                int i = (int) (value / 1f);
                if (i > 0) {
                    if (i > 12) {
                        return "";
                    }
                    return monthList[i - 1];
                }
                return "";
            }
        };
    }

    /**
     * 统一的X轴格式化器 - 周
     *
     * @return ValueFormatter实例
     */
    public static ValueFormatter createWeekdayFormatter() {
        return new ValueFormatter() {
            private final String[] daysList = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

            @Override
            public String getFormattedValue(float value) {
                int i = (int) (value / 1f);
                if (i > 0) {
                    if (i > 7) {
                        return "";
                    }
                    return daysList[i - 1];
                }
                return "";
            }
        };
    }

    /**
     * Zero-based, unlike the month and week formatters: 0 gives "热身", 4 gives "激烈", 5 gives "".
     */
    public static ValueFormatter createIntensityFormatter() {
        return new ValueFormatter() {
            private final String[] zoneLabels = new String[]{"热身", "燃脂", "有氧", "无氧", "激烈"};

            @Override
            public String getFormattedValue(float value) {
                int i = (int) (value / 1f);
                // The check is on the float, not the truncated int, so -0.5, which truncates to 0,
                // still gives "" instead of the first label.
                if (value >= 0) {
                    if (i >= zoneLabels.length) {
                        return "";
                    }
                    return zoneLabels[i];
                }
                return "";
            }
        };
    }

    /**
     * 为图表添加睡眠基准线（LineChart专用）
     *
     * @param context  上下文
     * @param lineChart LineChart实例
     */
    public static void addSleepLimitLines(Context context, LineChart lineChart) {
        // Places three dashed horizontal lines at y = 8, 40 and 150 on the left axis, each with
        // its label at the top left.
        com.github.mikephil.charting.components.AxisBase leftAxis = lineChart.getAxisLeft();

        // 深度睡眠基准线
        com.github.mikephil.charting.components.LimitLine deepSleepLimit = new com.github.mikephil.charting.components.LimitLine(8f, "深睡");
        deepSleepLimit.setLineWidth(2f);
        deepSleepLimit.setTextSize(10f);
        deepSleepLimit.setLineColor(context.getResources().getColor(R.color.color_6A58DE));
        deepSleepLimit.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));
        deepSleepLimit.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.LEFT_TOP);
        deepSleepLimit.enableDashedLine(15f, 7f, 0f);

        // 浅度睡眠基准线
        com.github.mikephil.charting.components.LimitLine lightSleepLimit = new com.github.mikephil.charting.components.LimitLine(40f, "浅睡");
        lightSleepLimit.setLineWidth(2f);
        lightSleepLimit.setTextSize(10f);
        lightSleepLimit.setLineColor(context.getResources().getColor(R.color.color_FE6666));
        lightSleepLimit.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));
        lightSleepLimit.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.LEFT_TOP);
        lightSleepLimit.enableDashedLine(15f, 7f, 0f);

        // 清醒基准线
        com.github.mikephil.charting.components.LimitLine awakeLimit = new com.github.mikephil.charting.components.LimitLine(150f, "清醒");
        awakeLimit.setLineWidth(2f);
        awakeLimit.setTextSize(10f);
        awakeLimit.setLineColor(context.getResources().getColor(R.color.color_90C990));
        awakeLimit.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));
        awakeLimit.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.LEFT_TOP);
        awakeLimit.enableDashedLine(15f, 7f, 0f);

        // The lines are drawn behind the data so the curves stay on top.
        leftAxis.setDrawLimitLinesBehindData(true);
        // Clearing first keeps repeated calls from stacking copies of the same three lines. It
        // also removes any other limit lines already on the left axis.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(deepSleepLimit);
        leftAxis.addLimitLine(lightSleepLimit);
        leftAxis.addLimitLine(awakeLimit);
    }

    /**
     * 统一的X轴格式化器 - 时
     *
     * @return ValueFormatter实例
     */
    public static ValueFormatter createHourFormatter() {
        // Zero-based with 25 labels, so x = 24 gives "24:00" and 25 gives "". The check is on the
        // truncated int, so -0.5 truncates to 0 and gives "0:00", the left edge of the DAY range.
        return new ValueFormatter() {
            private final String[] hourLabels
                    = new String[]{"0:00", "1:00", "2:00", "3:00",
                    "4:00", "5:00", "6:00", "7:00",
                    "8:00", "9:00", "10:00", "11:00",
                    "12:00", "13:00", "14:00", "15:00",
                    "16:00", "17:00", "18:00", "19:00",
                    "20:00", "21:00", "22:00", "23:00",
                    "24:00"};

            @Override
            public String getFormattedValue(float value) {
                int i = (int) (value / 1f);
                if (i >= 0) {
                    if (i > 24) {
                        return "";
                    }
                    return hourLabels[i];
                }
                return "";
            }
        };
    }

    /**
     * 统一的X轴格式化器 - 动态月内天数
     *
     * @param monthStr "yyyy-MM"格式的月份字符串
     * @return ValueFormatter实例
     */
    public static ValueFormatter createDayOfMonthFormatter(String monthStr) {
        // On a ParseException the stack trace is printed and the calendar keeps the current time,
        // so the labels follow the current month's length.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM");
        java.util.Calendar cal = java.util.Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(monthStr));
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        // The month's real length sets the label count: "2024-02" gives 29 labels "1".."29", and
        // "2024-04" gives 30.
        int max = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        // The array is built once when the factory is called, so showing a different month needs a
        // new formatter.
        final String[] daysList = new String[max];
        for (int i = 0; i < max; i++) {
            daysList[i] = "" + (i + 1);
        }

        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int i = (int) (value / 1f);
                if (i > 0) {
                    // Values past the month's end are blank, so with "2024-02", x = 30 gives ""
                    // while x = 29 gives "29".
                    if (i > max) {
                        return "";
                    }
                    return daysList[i - 1];
                }
                return "";
            }
        };
    }
    public static ValueFormatter createSecondsFormatter(){
        // 121 labels cover 0..120 inclusive and are built once per formatter.
        final String[] secondLabels=new String[121];
        for (int i = 0; i < secondLabels.length; i++) {
            secondLabels[i] = ""+i;
        }
        // Only the last label carries the unit suffix, so the unit is named once, at the end of
        // the axis.
        secondLabels[120] = "120（秒）";

        return new ValueFormatter() {


            @Override
            public String getFormattedValue(float value) {
                // The label is the whole number of seconds, so 50 gives "50" and 120 gives
                // "120（秒）". From 121 on, or below 0, the label is empty.
                int i = (int) (value / 1f);
                if (value>=0) {
                    if (i > 120) {
                        return "";
                    }
                    return secondLabels[i];
                }
                return "";
            }
        };
    }

    /**
     * 统一的X轴格式化器 - 按数据下标取标签
     *
     * @param labels 第i个标签对应x=i的数据点
     * @return ValueFormatter实例
     */
    public static ValueFormatter createLabelFormatter(final List<String> labels) {
        // The anonymous class keeps a reference to the list passed in rather than a copy, so later
        // changes to that list change the labels shown.
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int i = (int) value;
                // Zero-based index. With two labels, 1.7 gives the second label, 2 gives "", and
                // -0.3 gives "" because the float check runs before truncation.
                if (value >= 0 && i < labels.size()) {
                    return labels.get(i);
                }
                return "";
            }
        };
    }

    /**
     * 设置统一的PieChart配置
     *
     * @param chart PieChart实例
     */
    public static void initPieChart(PieChart chart) {
        // The pie chart shows neither description nor legend, only the no-data text when empty.
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setNoDataText("暂无数据");
    }

    /**
     * 简化的调试格式化器
     */
    public static class LoggingValueFormatter extends ValueFormatter {

        /**
         * Each overload writes a line to the error log under the same tag before it returns.
         */
        public LoggingValueFormatter() {
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
            // The pattern ".00" always shows two decimals but no required integer digit: 3.14159
            // gives "3.14" and 0.5 gives ".50".
            String formattedValue = new java.text.DecimalFormat(".00").format(value);
            // Logs the entry's x position, not the formatted value.
            android.util.Log.e("gggggg", "getFormattedValue1: " + entry.getX() );
            return formattedValue;
        }

        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
            android.util.Log.e("gggggg", "getFormattedValue2: " );
            // Leaves the label itself to the base class implementation.
            return super.getFormattedValue(value, axis);
        }

        @Override
        public String getFormattedValue(float value) {
            android.util.Log.e("gggggg", "getFormattedValue3: " );
            return super.getFormattedValue(value);
        }
    }

    /**
     * 配置BarChart的坐标轴样式（零基线版本）
     * 用于需要从0开始的图表
     *
     * @param context        上下文
     * @param chart          BarChart实例
     * @param xAxisFormatter X轴格式化器
     */
    public static void styleBarChartAxesZeroBase(Context context, BarChart chart,
                                                 ValueFormatter xAxisFormatter) {
        // Unlike styleBarChartAxes, the x axis and the left labels stay visible, and the left
        // minimum is fixed at 0 while the maximum still follows the data.
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(context.getResources().getColor(R.color.transparent));
        xAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.transparent));
        yAxis.setGridColor(context.getResources().getColor(R.color.transparent));
        yAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));
        yAxis.setAxisMinimum(0f);  // 从0开始

        YAxis yAxis2 = chart.getAxisRight();
        yAxis2.setDrawLabels(false);
        yAxis2.setEnabled(false);

        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setGranularity(1f);
    }

    /**
     * 配置CombinedChart的坐标轴样式（零基线版本）
     * 用于需要从0开始的图表
     *
     * @param context        上下文
     * @param chart          CombinedChart实例
     * @param xAxisFormatter X轴格式化器
     */
    public static void styleCombinedChartAxesZeroBase(Context context, com.github.mikephil.charting.charts.CombinedChart chart,
                                                      ValueFormatter xAxisFormatter) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(context.getResources().getColor(R.color.transparent));
        xAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.transparent));
        yAxis.setGridColor(context.getResources().getColor(R.color.transparent));
        yAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));
        // Left labels and grid are hidden here, and the zero minimum set at the end means the bars
        // start from the baseline even though nothing of that axis shows.
        yAxis.setDrawLabels(false);

        YAxis yAxis2 = chart.getAxisRight();
        yAxis2.setDrawLabels(false);
        yAxis2.setEnabled(false);

        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setGranularity(1f);

        // 设置Y轴从0开始
        yAxis.setAxisMinimum(0f);
    }

    /**
     * 设置单个BarChart数据（带条形图显示）
     *
     * @param context   上下文
     * @param chart     BarChart实例
     * @param values    数据点
     */
    public static void setSingleBarChartData(Context context, BarChart chart,
                                            ArrayList<BarEntry> values) {
        // Unlike the multi-set bar setter, this shows each bar's value above it, in grey text.
        if (chart.getData() == null || chart.getData().getDataSetCount() <= 0) {
            // 创建数据集
            BarDataSet set = new BarDataSet(values, "");
            set.setColor(context.getResources().getColor(R.color.color_FC973C));
            set.setHighLightAlpha(50);
            set.setValueTextSize(9f);
            set.setFormLineWidth(1f);
            set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set.setFormSize(15f);
            set.setValueTextColor(context.getResources().getColor(R.color.color_9D9D9D));
            set.setDrawValues(true);

            ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(dataSets);
            // The formatter is attached only when the data is first built. The refresh path keeps
            // the same BarData, so the formatter carries over.
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
                    // The float's string form is used as is, so 5f shows "5.0" and 12.5f shows
                    // "12.5".
                    String formattedValue = entry.getY() + "";
                    return formattedValue;
                }
            });

            chart.setData(data);
        } else {
            ((BarDataSet) chart.getData().getDataSetByIndex(0)).setValues(values);
            // Only dataset 0 gets the new values, and there is no invalidate here, so the caller
            // must redraw.
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        }
    }

    /**
     * 设置CombinedChart数据（柱状图 + 折线图）
     *
     * @param context   上下文
     * @param chart     CombinedChart实例
     * @param barVals   柱状图数据点
     * @param lineVals  折线图数据点
     */
    public static void setCombinedChartData(Context context, com.github.mikephil.charting.charts.CombinedChart chart,
                                            ArrayList<BarEntry> barVals, ArrayList<Entry> lineVals) {
        // 折线数据集
        LineDataSet lineSet = new LineDataSet(lineVals, "");
        // Every call builds new bar and line data without reusing what the chart holds, so styling
        // is set again each time.
        lineSet.enableDashedLine(5f, 0f, 0f);
        lineSet.enableDashedHighlightLine(10f, 5f, 0f);
        lineSet.setColor(context.getResources().getColor(R.color.color_FE6666));
        lineSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        // Unlike the other line setters, the point circles here are visible, in the same colour as
        // the line.
        lineSet.setCircleColor(context.getResources().getColor(R.color.color_FE6666));
        lineSet.setLineWidth(2f);
        lineSet.setCircleRadius(3.0f);
        lineSet.setDrawCircleHole(false);
        lineSet.setValueTextSize(9f);
        lineSet.setDrawFilled(false);
        lineSet.setFormLineWidth(1f);
        lineSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        lineSet.setFormSize(15f);
        lineSet.setDrawValues(false);

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineSet);

        LineData lineData = new LineData(lineDataSets);

        // 柱状数据集
        BarDataSet barSet = new BarDataSet(barVals, "");
        barSet.setColor(context.getResources().getColor(R.color.color_5B4AC6));
        barSet.setHighLightAlpha(50);
        barSet.setValueTextSize(9f);
        barSet.setFormLineWidth(1f);
        barSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        barSet.setFormSize(15f);
        barSet.setDrawValues(false);

        ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(barSet);

        com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(barDataSets);

        // The two setData calls fill separate bar and line slots of CombinedData, so the second
        // does not replace the first.
        com.github.mikephil.charting.data.CombinedData combinedData = new com.github.mikephil.charting.data.CombinedData();
        combinedData.setData(barData);
        combinedData.setData(lineData);
        chart.setData(combinedData);
    }

    /**
     * 设置双线LineChart数据
     *
     * @param context 上下文
     * @param chart   LineChart实例
     * @param yVals1  紫色线数据点
     * @param yVals2  红色线数据点
     */
    public static void setTwoLineChartData(Context context, LineChart chart, ArrayList<Entry> yVals1, ArrayList<Entry> yVals2) {
        //添加数据集
        //红
        LineDataSet setComp1 = new LineDataSet(yVals2, "");
        // The second argument becomes the red line and is added first, at index 0, while the first
        // argument becomes the purple line at index 1.
        setComp1.enableDashedLine(5f, 0f, 0f);
        setComp1.enableDashedHighlightLine(10f, 5f, 0f);
        setComp1.setColor(context.getResources().getColor(R.color.color_FE6666));
        setComp1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        setComp1.setCircleColor(context.getResources().getColor(R.color.transparent));
        setComp1.setLineWidth(2f);
        setComp1.setCircleRadius(3.0f);
        setComp1.setDrawCircleHole(false);
        setComp1.setValueTextSize(9f);
        setComp1.setDrawFilled(false);
        setComp1.setFormLineWidth(1f);
        setComp1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        setComp1.setFormSize(15f);
        setComp1.setDrawValues(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(setComp1);

        LineData data = new LineData(dataSets);
        //紫
        LineDataSet setComp2 = new LineDataSet(yVals1, "");
        setComp2.enableDashedLine(5f, 0f, 0f);
        setComp2.enableDashedHighlightLine(10f, 5f, 0f);
        setComp2.setColor(context.getResources().getColor(R.color.color_CA50FF));
        setComp2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        setComp2.setCircleColor(context.getResources().getColor(R.color.transparent));
        setComp2.setLineWidth(2f);
        setComp2.setCircleRadius(3.0f);
        setComp2.setDrawCircleHole(false);
        setComp2.setValueTextSize(9f);
        // Only the purple line is filled, so its area shows under the curves while the red line
        // has no fill.
        setComp2.setDrawFilled(true);
        setComp2.setFormLineWidth(1f);
        setComp2.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        setComp2.setFormSize(15f);
        setComp2.setDrawValues(false);
        // Both branches set the same fill colour, so the SDK level does not change the result.
        if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) { // Jelly Bean MR2+
            setComp2.setFillColor(context.getResources().getColor(R.color.color_C2B3FF));
        } else {
            setComp2.setFillColor(context.getResources().getColor(R.color.color_C2B3FF));
        }
        data.addDataSet(setComp2);
        // Replaces the chart's data on every call, with no in-place refresh and no invalidate.
        chart.setData(data);
    }

    /**
     * 设置单个紫色LineChart数据
     *
     * @param context    上下文
     * @param chart      LineChart实例
     * @param yVals      数据点
     */
    public static void setPurpleLineChartData(Context context, LineChart chart,
                                            ArrayList<Entry> yVals) {

        // The condition is the reverse of the one in setSingleLineChartData, but the result is the
        // same: existing data is refreshed and only dataset 0 is touched. If that set was created
        // by another setter, it keeps that setter's colour and fill.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            ((LineDataSet) chart.getData().getDataSetByIndex(0)).setValues(yVals);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // 创建数据集
            LineDataSet setComp1 = new LineDataSet(yVals, "");
            setComp1.enableDashedLine(5f, 0f, 0f);
            setComp1.enableDashedHighlightLine(10f, 5f, 0f);
            setComp1.setColor(context.getResources().getColor(R.color.color_CA50FF));
            setComp1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            setComp1.setCircleColor(context.getResources().getColor(R.color.transparent));
            setComp1.setLineWidth(2f);
            setComp1.setCircleRadius(3.0f);
            setComp1.setDrawCircleHole(false);
            setComp1.setValueTextSize(9f);
            setComp1.setDrawFilled(true);
            setComp1.setFormLineWidth(1f);
            setComp1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            setComp1.setFormSize(15f);
            setComp1.setDrawValues(false);
            if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) { // Jelly Bean MR2+
                setComp1.setFillColor(context.getResources().getColor(R.color.color_C2B3FF));
            } else {
                setComp1.setFillColor(context.getResources().getColor(R.color.color_C2B3FF));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(setComp1);

            LineData data = new LineData(dataSets);
            chart.setData(data);
        }
    }

    /**
     * 设置LineChart多数据集
     */
    public static void setLineChartMultiData(Context context, LineChart chart,
                                             List<List<Entry>> dataLists,
                                             List<Integer> colors,
                                             List<String> labels) {

        // Pairs colors and labels with dataLists by index on the first build, so both lists need
        // at least dataLists.size() items.
        ArrayList<ILineDataSet> setArrayList = new ArrayList<>();
        if (chart.getData() == null || chart.getData().getDataSetCount() <= 0) {

            for (int i = 0; i < dataLists.size(); i++) {
                LineDataSet set = new LineDataSet(dataLists.get(i), labels.get(i));
                // With exactly one series the legend swatch is hidden and the label centred. With
                // more, the legend keeps whatever the chart had, such as the circle forms from
                // initLineChart.
                if (dataLists.size() == 1) {
                    Legend l = chart.getLegend();
                    l.setYOffset(20f);
                    l.setForm(Legend.LegendForm.NONE);
                    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                }
                set.setColor(colors.get(i));
                set.enableDashedLine(5f, 0f, 0f);
                set.enableDashedHighlightLine(10f, 5f, 0f);
                set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                set.setCircleColor(colors.get(i));
                // Circles are turned off, so the circle colour and radius set around this line
                // only matter if circles are turned back on.
                set.setDrawCircles(false);
                set.setLineWidth(2f);
                set.setCircleRadius(3.0f);
                set.setDrawCircleHole(false);
                set.setValueTextSize(9f);
                set.setDrawFilled(false);
                set.setFormLineWidth(1f);
                set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                // Legend forms are 10 here, smaller than the 15 used by the other setters.
                set.setFormSize(10f);
                set.setDrawValues(false);
                setArrayList.add(set);
            }

            LineData data = new LineData(setArrayList);
            chart.setData(data);
        } else {
            // The refresh path casts each existing set to LineDataSet by index and replaces only
            // its entries, so the chart must already hold at least dataLists.size() line sets.
            // Colours and labels are not applied again.
            for (int i = 0; i < dataLists.size(); i++) {
                ((LineDataSet) chart.getData().getDataSetByIndex(i)).setValues(dataLists.get(i));
            }
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        }
        // Redraws on both paths, like setBarChartData.
        chart.invalidate();

    }
}
