package app.chart;

import android.content.Context;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.fenravel.xmhealth.R;

import app.stats.period.StatPeriod;
import g.i.a.a.f.c_2;
import g.i.a.a.f.e_2;
import g.i.a.a.f.j_2;
import g.i.a.a.f.k_2;
import g.i.a.a.g.b;
import g.i.a.a.g.n;
import g.i.a.a.g.o_2;
import g.i.a.a.i.l_2;
import g.i.a.a.k.b.f_2;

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
                                         l_2 xAxisFormatter) {
        j_2 xAxis = chart.getXAxis();
        xAxis.A0(j_2.a.BOTTOM);
        xAxis.n0(context.getResources().getColor(R.color.transparent));
        xAxis.h(context.getResources().getColor(R.color.color_b4b4b4));

        k_2 yAxis = chart.getAxisLeft();
        yAxis.Y(context.getResources().getColor(R.color.transparent));
        yAxis.n0(context.getResources().getColor(R.color.transparent));
        yAxis.h(context.getResources().getColor(R.color.color_b4b4b4));

        k_2 yAxis2 = chart.getAxisRight();
        yAxis2.j0(false);
        yAxis2.g(false);

        yAxis.j0(false);

        xAxis.g(false);
        xAxis.j0(false);
        xAxis.u0(xAxisFormatter);
        xAxis.l0(1f);
    }

    /**
     * 配置BarChart的坐标轴样式（带格子线版本）
     *
     * @param context        上下文
     * @param chart          BarChart实例
     * @param xAxisFormatter X轴格式化器
     */
    public static void styleBarChartGridAxes(Context context, BarChart chart,
                                             l_2 xAxisFormatter) {
        j_2 xAxis = chart.getXAxis();
        xAxis.A0(j_2.a.BOTTOM);
        xAxis.h0(false);             // 取消X轴网格线

        k_2 yAxis = chart.getAxisLeft();
        yAxis.U0(true);
        yAxis.a0(0.01f);
        yAxis.Y(context.getResources().getColor(R.color.color_e5e5e5));
        yAxis.n0(context.getResources().getColor(R.color.color_e5e5e5));
        yAxis.h(context.getResources().getColor(R.color.color_666666));

        k_2 yAxis2 = chart.getAxisRight();
        yAxis2.j0(false);             // Y轴右侧不绘制
        yAxis2.g(false);            // Y轴右侧不绘制标签

        // 设置X轴格式化器
        xAxis.u0(xAxisFormatter);
        xAxis.l0(1f);
    }

    /**
     * 配置CombinedChart的坐标轴样式
     *
     * @param context        上下文
     * @param chart          CombinedChart实例
     * @param xAxisFormatter X轴格式化器
     */
    public static void styleCombinedChartAxes(Context context, g.i.a.a.e.e_2 chart,
                                              l_2 xAxisFormatter) {
        j_2 xAxis = chart.getXAxis();
        xAxis.A0(j_2.a.BOTTOM);
        xAxis.n0(context.getResources().getColor(R.color.transparent));
        xAxis.h(context.getResources().getColor(R.color.color_b4b4b4));

        k_2 yAxis = chart.getAxisLeft();
        yAxis.Y(context.getResources().getColor(R.color.transparent));
        yAxis.n0(context.getResources().getColor(R.color.color_f5f5f5));
        yAxis.h(context.getResources().getColor(R.color.color_b4b4b4));

        k_2 yAxis2 = chart.getAxisRight();
        yAxis2.j0(false);
        yAxis2.g(false);

        xAxis.u0(xAxisFormatter);
        xAxis.l0(1f);
    }

    /**
     * 配置LineChart的坐标轴样式
     *
     * @param context        上下文
     * @param chart          LineChart实例
     * @param xAxisFormatter X轴格式化器
     */
    public static void styleLineChartAxes(Context context, LineChart chart,
                                          l_2 xAxisFormatter) {
        j_2 xAxis = chart.getXAxis();
        xAxis.A0(j_2.a.BOTTOM);
        xAxis.h0(false);             // 取消X轴网格线

        k_2 yAxis = chart.getAxisLeft();
        yAxis.U0(true);
        yAxis.a0(0.01f);
        yAxis.Y(context.getResources().getColor(R.color.color_e5e5e5));
        yAxis.n0(context.getResources().getColor(R.color.color_e5e5e5));
        yAxis.h(context.getResources().getColor(R.color.color_666666));

        k_2 yAxis2 = chart.getAxisRight();
        yAxis2.j0(false);             // Y轴右侧不绘制
        yAxis2.g(false);            // Y轴右侧不绘制标签

        // 设置X轴格式化器
        xAxis.u0(xAxisFormatter);
        xAxis.l0(1f);
    }

    /**
     * 配置LineChart的坐标轴样式（左侧Y轴变体）
     *
     * @param context        上下文
     * @param chart          LineChart实例
     * @param xAxisFormatter X轴格式化器
     */
    public static void styleLineChartAxesCompact(Context context, LineChart chart,
                                                 l_2 xAxisFormatter) {
        // 使用基础样式
        styleLineChartAxes(context, chart, xAxisFormatter);

        // This runs after the base style, so this left-axis setting is the last one applied.
        // Everything else matches styleLineChartAxes.
        k_2 yAxis = chart.getAxisLeft();
        yAxis.j0(false);
    }

    /**
     * 设置X轴范围
     *
     * @param xAxis      X轴实例
     * @param statPeriod 统计周期
     */
    public static void applyXAxisRange(j_2 xAxis, StatPeriod statPeriod) {
        applyXAxisRangeForMonth(xAxis, statPeriod, null);
    }

    /**
     * 根据指定月份设置X轴范围（用于月图表）
     *
     * @param xAxis      X轴实例
     * @param statPeriod 统计周期
     * @param monthStr   月份字符串 (yyyy-MM格式)
     */
    public static void applyXAxisRangeForMonth(j_2 xAxis, StatPeriod statPeriod, String monthStr) {
        // monthStr is read only for MONTH; every other period ignores it, which is why
        // applyXAxisRange can pass null. A period matching none of the branches leaves the axis
        // untouched.
        if (statPeriod == StatPeriod.DAY) {
            // The pair -0.5 / 24.5 brackets the 25 hour positions 0 to 24 used by
            // createHourFormatter, with half a unit on each side.
            xAxis.e0(-0.5f);
            xAxis.c0(24.5f);
            xAxis.t0(3f);
            xAxis.s0(3f);
            xAxis.q0(7);
        } else if (statPeriod == StatPeriod.WEEK) {
            // The pair 0.5 / 7.5 brackets positions 1 to 7, which are the only values
            // createWeekdayFormatter labels.
            xAxis.e0(0.5f);
            xAxis.c0(7.5f);
            xAxis.q0(7);
        } else if (statPeriod == StatPeriod.MONTH) {
            // 动态计算月份的天数
            try {
                // Any exception from parsing or the calendar, including a missing or malformed
                // monthStr, is swallowed. In that case only the upper value below is skipped, so
                // whatever upper value the axis already had stays, while 0.5 and 5 are still
                // applied.
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.setTime(app.util.DateUtils2.parseDateWithPattern(monthStr, "yyyy-MM"));
                // The upper value follows the real month length, for example "2024-02" gives 29,
                // "2023-02" gives 28 and "2024-04" gives 30.
                int actualEndDay = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
                xAxis.c0(actualEndDay);
            } catch (Exception e) {
            }
            xAxis.e0(0.5f);
            xAxis.t0(5f);
        } else if (statPeriod == StatPeriod.YEAR) {
            // The pair 0.5 / 12.5 brackets positions 1 to 12, which are the only values
            // createMonthFormatter labels.
            xAxis.e0(0.5f);
            xAxis.c0(12.5f);
            xAxis.q0(12);
        }
    }

    public static void animateChart(g.i.a.a.e.d_2 chart) {
        // invalidate here forces a redraw straight after the call above, so the chart does not
        // wait for the next layout pass.
        chart.h(1000);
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
        ArrayList<g.i.a.a.k.b.a> setArrayList = new ArrayList<>();

        // New data is built only when the chart has none or the check on its existing data fails.
        // Otherwise the existing data sets are reused by index. In the build branch, colors and
        // labels must be at least as long as dataLists, because each index reads all three lists.
        if (chart.getData() == null || ((g.i.a.a.g.a) chart.getData()).m() <= 0) {
            for (int i = 0; i < dataLists.size(); i++) {
                b set = new b(dataLists.get(i), labels.get(i));
                set.y1(colors.get(i));
                set.c2(50);
                set.z0(9f);
                set.G1(1f);
                // The dash pattern draws 10 px, then leaves a 5 px gap, starting at phase 0. Every
                // data set in this class uses the same pattern.
                set.F1(new DashPathEffect(new float[]{10f, 5f}, 0f));
                set.H1(15f);
                set.c1(false);
                setArrayList.add(set);
            }
            g.i.a.a.g.a barData = new g.i.a.a.g.a(setArrayList);
            chart.setData(barData);
        } else {
            // The update path reads neither colors nor labels, so styling passed on later calls is
            // ignored. Each list needs an existing set at the same index. Both branches end with
            // the redraw below.
            for (int i = 0; i < dataLists.size(); i++) {
                ((b) ((g.i.a.a.g.a) chart.getData()).k(i)).Q1(dataLists.get(i));
            }
            ((g.i.a.a.g.a) chart.getData()).E();
            chart.O();
        }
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

        // Unlike setBarChartData, neither branch here calls invalidate, so the caller must trigger
        // the redraw.
        if (chart.getData() == null || ((n) chart.getData()).m() <= 0) {
            // 创建数据集
            o_2 setComp1 = new o_2(yVals, "");
            setComp1.j2(5f, 0f, 0f);
            setComp1.W1(10f, 5f, 0f);
            setComp1.z2(o_2.a.HORIZONTAL_BEZIER);
            setComp1.n2(context.getResources().getColor(R.color.transparent));
            setComp1.y1(context.getResources().getColor(R.color.color_E03F3F));
            setComp1.g2(2f);
            setComp1.t2(3.0f);
            setComp1.w2(false);
            setComp1.z0(9f);
            setComp1.q0(true);
            setComp1.G1(1f);
            setComp1.F1(new DashPathEffect(new float[]{10f, 5f}, 0f));
            setComp1.H1(15f);
            setComp1.c1(false);
            if (g.i.a.a.q.k_2.C() >= 18) { // Jelly Bean MR2+
                setComp1.e2(context.getResources().getColor(R.color.transparent));
                setComp1.d2(0);
            } else {
                setComp1.e2(context.getResources().getColor(R.color.transparent));
                setComp1.d2(0);
            }

            ArrayList<f_2> dataSets = new ArrayList<>();
            dataSets.add(setComp1);

            n data = new n(dataSets);
            chart.setData(data);
            return;
        }

        ((o_2) ((n) chart.getData()).k(0)).Q1(yVals);
        ((n) chart.getData()).E();
        chart.O();
    }

    /**
     * 设置统一的BarChart配置
     *
     * @param chart BarChart实例
     */
    public static void initBarChart(BarChart chart) {
        chart.getDescription().g(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(true);
        chart.setNoDataText("暂无数据");
        c_2 description = new c_2();
        description.q("");
        chart.setDescription(description);

        e_2 l = chart.getLegend();
        l.l(20f);
        l.T(e_2.c_2.NONE);
        l.Y(e_2.d_2.CENTER);
    }

    /**
     * 设置统一的CombinedChart配置
     *
     * @param chart CombinedChart实例
     */
    public static void initCombinedChart(g.i.a.a.e.e_2 chart) {
        chart.setDrawGridBackground(false);
        chart.getDescription().g(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);
        chart.setNoDataText("暂无数据");
        c_2 description = new c_2();
        description.q("");
        chart.setDescription(description);
    }

    /**
     * 设置统一的LineChart配置
     *
     * @param chart LineChart实例
     */
    public static void initLineChart(LineChart chart) {
        chart.setDrawGridBackground(false);
        chart.getDescription().g(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);
        chart.setNoDataText("暂无数据");

        c_2 description = new c_2();
        description.q("");
        chart.setDescription(description);

        e_2 l = chart.getLegend();
        l.l(20f);
        l.T(e_2.c_2.CIRCLE);
        l.Y(e_2.d_2.RIGHT);
        l.c0(e_2.f_2.TOP);
    }

    /**
     * 统一的X轴格式化器 - 年
     *
     * @return l_2实例
     */
    public static l_2 createMonthFormatter() {
        return new l_2() {
            private final String[] monthList
                    = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};

            @Override
            public String h(float value) {
                // The cast truncates toward zero, so 3.7 gives "3月" and 12.5 gives "12月". 0, 0.5
                // and negative values give an empty label, and 13 or more also gives an empty
                // label.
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
     * @return l_2实例
     */
    public static l_2 createWeekdayFormatter() {
        return new l_2() {
            private final String[] daysList = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

            @Override
            public String h(float value) {
                // Same mapping as the month labels: 1 to 7 give 周一 to 周日, and 0.5 or 8 give an
                // empty label.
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

    public static l_2 createIntensityFormatter() {
        return new l_2() {
            private final String[] daysList = new String[]{"热身", "燃脂", "有氧", "无氧", "激烈"};

            @Override
            public String h(float value) {
                int i = (int) (value / 1f);
                // The check is on the raw value, not the truncated index, so -0.5 gives an empty
                // label even though it truncates to 0. 0 to 4.99 map to the five labels, for
                // example 4.9 gives "激烈", and 5 or more gives an empty label.
                if (value >= 0) {
                    if (i >= daysList.length) {
                        return "";
                    }
                    return daysList[i];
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
        g.i.a.a.f.a leftAxis = lineChart.getAxisLeft();

        // 深度睡眠基准线
        g.i.a.a.f.g_2 deepSleepLimit = new g.i.a.a.f.g_2(8f, "深睡");
        deepSleepLimit.z(2f);
        deepSleepLimit.i(10f);
        deepSleepLimit.y(context.getResources().getColor(R.color.color_6A58DE));
        deepSleepLimit.h(context.getResources().getColor(R.color.color_b4b4b4));
        deepSleepLimit.x(g.i.a.a.f.g_2.a.LEFT_TOP);
        deepSleepLimit.n(15f, 7f, 0f);

        // 浅度睡眠基准线
        g.i.a.a.f.g_2 lightSleepLimit = new g.i.a.a.f.g_2(40f, "浅睡");
        lightSleepLimit.z(2f);
        lightSleepLimit.i(10f);
        lightSleepLimit.y(context.getResources().getColor(R.color.color_FE6666));
        lightSleepLimit.h(context.getResources().getColor(R.color.color_b4b4b4));
        lightSleepLimit.x(g.i.a.a.f.g_2.a.LEFT_TOP);
        lightSleepLimit.n(15f, 7f, 0f);

        // 清醒基准线
        g.i.a.a.f.g_2 awakeLimit = new g.i.a.a.f.g_2(150f, "清醒");
        awakeLimit.z(2f);
        awakeLimit.i(10f);
        awakeLimit.y(context.getResources().getColor(R.color.color_90C990));
        awakeLimit.h(context.getResources().getColor(R.color.color_b4b4b4));
        awakeLimit.x(g.i.a.a.f.g_2.a.LEFT_TOP);
        awakeLimit.n(15f, 7f, 0f);

        leftAxis.k0(true);
        leftAxis.U();
        // The lines are added in ascending order, 8, 40 and 150. All three share width, text size,
        // label position and dash pattern; only position, label and colour differ.
        leftAxis.m(deepSleepLimit);
        leftAxis.m(lightSleepLimit);
        leftAxis.m(awakeLimit);
    }

    /**
     * 统一的X轴格式化器 - 时
     *
     * @return l_2实例
     */
    public static l_2 createHourFormatter() {
        return new l_2() {
            private final String[] daysList
                    = new String[]{"0:00", "1:00", "2:00", "3:00",
                    "4:00", "5:00", "6:00", "7:00",
                    "8:00", "9:00", "10:00", "11:00",
                    "12:00", "13:00", "14:00", "15:00",
                    "16:00", "17:00", "18:00", "19:00",
                    "20:00", "21:00", "22:00", "23:00",
                    "24:00"};

            @Override
            public String h(float value) {
                // The cast truncates toward zero, so -0.5 becomes 0 and passes the check, giving
                // "0:00". 24.9 gives "24:00", and 25 or more gives an empty label.
                int i = (int) (value / 1f);
                if (i >= 0) {
                    if (i > 24) {
                        return "";
                    }
                    return daysList[i];
                }
                return "";
            }
        };
    }

    /**
     * 统一的X轴格式化器 - 动态月内天数
     *
     * @param monthStr "yyyy-MM"格式的月份字符串
     * @return l_2实例
     */
    public static l_2 createDayOfMonthFormatter(String monthStr) {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM");
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // Only ParseException is caught. If parsing fails, cal keeps the current time from
        // getInstance, so the labels follow the current month's length.
        try {
            cal.setTime(sdf.parse(monthStr));
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        // The day count is fixed when the formatter is built. For "2024-02" the labels run "1" to
        // "29", and a value of 30 gives an empty label.
        int max = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        final String[] daysList = new String[max];
        for (int i = 0; i < max; i++) {
            daysList[i] = "" + (i + 1);
        }

        return new l_2() {
            @Override
            public String h(float value) {
                int i = (int) (value / 1f);
                if (i > 0) {
                    if (i > max) {
                        return "";
                    }
                    return daysList[i - 1];
                }
                return "";
            }
        };
    }
    public static l_2 createSecondsFormatter(){
        final String[] daysList=new String[120];
        for (int i = 0; i < daysList.length; i++) {
            daysList[i] = ""+i;
        }
        daysList[119] = "120（秒）";

        return new l_2() {


            @Override
            public String h(float value) {
                // Values are grouped in steps of 15. 0 to 14.9 fall in bucket 0, 50 falls in
                // bucket 3, and 105 to 119.9 fall in bucket 7. From 120 on, or below 0, the label
                // is empty.
                int i = (int) (value / 15f);
                if (value>=0) {
                    if (i > 7) {
                        return "";
                    }
                    return daysList[i];
                }
                return "";
            }
        };
    }

    /**
     * 简化的调试格式化器
     */
    public static class LoggingValueFormatter extends l_2 {

        public LoggingValueFormatter() {
        }

        @Override
        public String b(float value, Entry entry, int dataSetIndex, g.i.a.a.q.l_2 viewPortHandler) {
            // The pattern has no integer digit and rounds half-even, so 3.456 gives "3.46" and 0.5
            // gives ".50" with no leading zero.
            String formattedValue = new java.text.DecimalFormat(".00").format(value);
            android.util.Log.e("gggggg", "getFormattedValue1: " + entry.i() );
            return formattedValue;
        }

        @Override
        public String a(float value, g.i.a.a.f.a axis) {
            android.util.Log.e("gggggg", "getFormattedValue2: " );
            return super.a(value, axis);
        }

        @Override
        public String h(float value) {
            android.util.Log.e("gggggg", "getFormattedValue3: " );
            return super.h(value);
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
                                                 l_2 xAxisFormatter) {
        j_2 xAxis = chart.getXAxis();
        xAxis.A0(j_2.a.BOTTOM);
        xAxis.n0(context.getResources().getColor(R.color.transparent));
        xAxis.h(context.getResources().getColor(R.color.color_b4b4b4));

        k_2 yAxis = chart.getAxisLeft();
        yAxis.Y(context.getResources().getColor(R.color.transparent));
        yAxis.n0(context.getResources().getColor(R.color.transparent));
        yAxis.h(context.getResources().getColor(R.color.color_b4b4b4));
        yAxis.e0(0f);  // 从0开始

        k_2 yAxis2 = chart.getAxisRight();
        yAxis2.j0(false);
        yAxis2.g(false);

        xAxis.u0(xAxisFormatter);
        xAxis.l0(1f);
    }

    /**
     * 配置CombinedChart的坐标轴样式（零基线版本）
     * 用于需要从0开始的图表
     *
     * @param context        上下文
     * @param chart          CombinedChart实例
     * @param xAxisFormatter X轴格式化器
     */
    public static void styleCombinedChartAxesZeroBase(Context context, g.i.a.a.e.e_2 chart,
                                                      l_2 xAxisFormatter) {
        j_2 xAxis = chart.getXAxis();
        xAxis.A0(j_2.a.BOTTOM);
        xAxis.n0(context.getResources().getColor(R.color.transparent));
        xAxis.h(context.getResources().getColor(R.color.color_b4b4b4));

        k_2 yAxis = chart.getAxisLeft();
        yAxis.Y(context.getResources().getColor(R.color.transparent));
        yAxis.n0(context.getResources().getColor(R.color.transparent));
        yAxis.h(context.getResources().getColor(R.color.color_b4b4b4));
        yAxis.j0(false);

        k_2 yAxis2 = chart.getAxisRight();
        yAxis2.j0(false);
        yAxis2.g(false);

        xAxis.u0(xAxisFormatter);
        xAxis.l0(1f);

        // 设置Y轴从0开始
        yAxis.e0(0f);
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
        // Same build-or-reuse split as setSingleLineChartData, again without invalidate. Only set
        // index 0 is reused, and the value-label formatter is attached only when the data is first
        // built.
        if (chart.getData() == null || ((g.i.a.a.g.a) chart.getData()).m() <= 0) {
            // 创建数据集
            b set = new b(values, "");
            set.y1(context.getResources().getColor(R.color.color_FC973C));
            set.c2(50);
            set.z0(9f);
            set.G1(1f);
            set.F1(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set.H1(15f);
            set.P(context.getResources().getColor(R.color.color_9D9D9D));
            set.c1(true);

            ArrayList<g.i.a.a.k.b.a> dataSets = new ArrayList<>();
            dataSets.add(set);

            g.i.a.a.g.a data = new g.i.a.a.g.a(dataSets);
            data.L(new l_2() {
                @Override
                public String b(float value, Entry entry, int dataSetIndex, g.i.a.a.q.l_2 viewPortHandler) {
                    String formattedValue = entry.c() + " " + entry.i();
                    return formattedValue;
                }
            });

            chart.setData(data);
        } else {
            ((b) ((g.i.a.a.g.a) chart.getData()).k(0)).Q1(values);
            ((g.i.a.a.g.a) chart.getData()).E();
            chart.O();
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
    public static void setCombinedChartData(Context context, g.i.a.a.e.e_2 chart,
                                            ArrayList<BarEntry> barVals, ArrayList<Entry> lineVals) {
        // 折线数据集
        o_2 lineSet = new o_2(lineVals, "");
        lineSet.j2(5f, 0f, 0f);
        lineSet.W1(10f, 5f, 0f);
        lineSet.y1(context.getResources().getColor(R.color.color_FE6666));
        lineSet.z2(o_2.a.HORIZONTAL_BEZIER);
        lineSet.n2(context.getResources().getColor(R.color.color_FE6666));
        lineSet.g2(2f);
        lineSet.t2(3.0f);
        lineSet.w2(false);
        lineSet.z0(9f);
        lineSet.q0(false);
        lineSet.G1(1f);
        lineSet.F1(new DashPathEffect(new float[]{10f, 5f}, 0f));
        lineSet.H1(15f);
        lineSet.c1(false);

        ArrayList<f_2> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineSet);

        n lineData = new n(lineDataSets);

        // 柱状数据集
        b barSet = new b(barVals, "");
        barSet.y1(context.getResources().getColor(R.color.color_5B4AC6));
        barSet.c2(50);
        barSet.z0(9f);
        barSet.G1(1f);
        barSet.F1(new DashPathEffect(new float[]{10f, 5f}, 0f));
        barSet.H1(15f);
        barSet.c1(false);

        ArrayList<g.i.a.a.k.b.a> barDataSets = new ArrayList<>();
        barDataSets.add(barSet);

        g.i.a.a.g.a barData = new g.i.a.a.g.a(barDataSets);

        // The bar and line data are always built fresh and replace whatever the chart held. There
        // is no reuse branch, unlike the single-series setters.
        g.i.a.a.g.l_2 combinedData = new g.i.a.a.g.l_2();
        combinedData.a0(barData);
        combinedData.d0(lineData);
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
        o_2 setComp1 = new o_2(yVals2, "");
        // yVals2 becomes the first set (index 0, red) and yVals1 the second (index 1, purple), the
        // reverse of the parameter order. Anything indexing these sets by position sees red first.
        // The data is always rebuilt, with no reuse branch.
        setComp1.j2(5f, 0f, 0f);
        setComp1.W1(10f, 5f, 0f);
        setComp1.y1(context.getResources().getColor(R.color.color_FE6666));
        setComp1.z2(o_2.a.HORIZONTAL_BEZIER);
        setComp1.n2(context.getResources().getColor(R.color.transparent));
        setComp1.g2(2f);
        setComp1.t2(3.0f);
        setComp1.w2(false);
        setComp1.z0(9f);
        setComp1.q0(false);
        setComp1.G1(1f);
        setComp1.F1(new DashPathEffect(new float[]{10f, 5f}, 0f));
        setComp1.H1(15f);
        setComp1.c1(false);

        ArrayList<f_2> dataSets = new ArrayList<>();
        dataSets.add(setComp1);

        n data = new n(dataSets);
        //紫
        o_2 setComp2 = new o_2(yVals1, "");
        setComp2.j2(5f, 0f, 0f);
        setComp2.W1(10f, 5f, 0f);
        setComp2.y1(context.getResources().getColor(R.color.color_CA50FF));
        setComp2.z2(o_2.a.HORIZONTAL_BEZIER);
        setComp2.n2(context.getResources().getColor(R.color.transparent));
        setComp2.g2(2f);
        setComp2.t2(3.0f);
        setComp2.w2(false);
        setComp2.z0(9f);
        setComp2.q0(true);
        setComp2.G1(1f);
        setComp2.F1(new DashPathEffect(new float[]{10f, 5f}, 0f));
        setComp2.H1(15f);
        setComp2.c1(false);
        if (g.i.a.a.q.k_2.C() >= 18) { // Jelly Bean MR2+
            setComp2.e2(context.getResources().getColor(R.color.color_C2B3FF));
        } else {
            setComp2.e2(context.getResources().getColor(R.color.color_C2B3FF));
        }
        data.a(setComp2);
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

        // This is the same split as in the other setters with the condition written the other way
        // round: the reuse branch comes first and the build branch second.
        if (chart.getData() != null && ((n) chart.getData()).m() > 0) {
            ((o_2) ((n) chart.getData()).k(0)).Q1(yVals);
            ((n) chart.getData()).E();
            chart.O();
        } else {
            // 创建数据集
            o_2 setComp1 = new o_2(yVals, "");
            setComp1.j2(5f, 0f, 0f);
            setComp1.W1(10f, 5f, 0f);
            setComp1.y1(context.getResources().getColor(R.color.color_CA50FF));
            setComp1.z2(o_2.a.HORIZONTAL_BEZIER);
            setComp1.n2(context.getResources().getColor(R.color.transparent));
            setComp1.g2(2f);
            setComp1.t2(3.0f);
            setComp1.w2(false);
            setComp1.z0(9f);
            setComp1.q0(true);
            setComp1.G1(1f);
            setComp1.F1(new DashPathEffect(new float[]{10f, 5f}, 0f));
            setComp1.H1(15f);
            setComp1.c1(false);
            if (g.i.a.a.q.k_2.C() >= 18) { // Jelly Bean MR2+
                setComp1.e2(context.getResources().getColor(R.color.color_C2B3FF));
            } else {
                setComp1.e2(context.getResources().getColor(R.color.color_C2B3FF));
            }

            ArrayList<f_2> dataSets = new ArrayList<>();
            dataSets.add(setComp1);

            n data = new n(dataSets);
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

        // The list is filled only on the build path; the update path leaves it empty.
        ArrayList<f_2> setArrayList = new ArrayList<>();
        if (chart.getData() == null || ((n) chart.getData()).m() <= 0) {

            for (int i = 0; i < dataLists.size(); i++) {
                o_2 set = new o_2(dataLists.get(i), labels.get(i));
                // The legend is changed only when exactly one list is passed, and only on the
                // build path. Its settings then stay on the chart for later calls.
                if (dataLists.size() == 1) {
                    e_2 l = chart.getLegend();
                    l.l(20f);
                    l.T(e_2.c_2.NONE);
                    l.Y(e_2.d_2.CENTER);
                }
                set.y1(colors.get(i));
                set.j2(5f, 0f, 0f);
                set.W1(10f, 5f, 0f);
                set.z2(o_2.a.HORIZONTAL_BEZIER);
                set.n2(colors.get(i));
                set.x2(false);
                set.g2(2f);
                set.t2(3.0f);
                set.w2(false);
                set.z0(9f);
                set.q0(false);
                set.G1(1f);
                set.F1(new DashPathEffect(new float[]{10f, 5f}, 0f));
                set.H1(10f);
                set.c1(false);
                setArrayList.add(set);
            }

            n data = new n(setArrayList);
            chart.setData(data);
        } else {
            for (int i = 0; i < dataLists.size(); i++) {
                ((o_2) ((n) chart.getData()).k(i)).Q1(dataLists.get(i));
            }
            ((n) chart.getData()).E();
            chart.O();
        }
        chart.invalidate();

    }
}
