/*
 * Converts between epoch milliseconds, Calendar objects and formatted strings, mostly in
 * fixed-offset zones built from a millisecond offset. getTimeZoneForOffset turns an offset into a
 * "GMT+h[:mm]" zone through formatGmtOffset, and the parse, format and day-start helpers apply
 * that zone before reading or writing fields. toLocalDayBase moves a time from a given offset onto
 * a GMT+8 base, which formatLocalTime, formatLocalTimeFixedOffset and isSameDay then format.
 * Helpers without an offset use the device's default zone through getNowCalendar.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {
    /**
     * 默认时区的偏移8个小时
     */
    public static final int DEFAULT_OFFSET_MILLIS = (int) TimeUnit.HOURS.toMillis(8);


    public static long getMillisInZone(long millis, int offset) {
        if (millis == 0) {
            return 0;
        }
        Calendar cal = getNowCalendar();
        cal.clear();
        cal.setTimeInMillis(millis);
        cal.setTimeZone(getTimeZoneForOffset(offset));
        return cal.getTimeInMillis();
    }

    public static Calendar getDayStartCalendar(long millis, int offset) {
        Calendar cal = getNowCalendar();
        // The zone is set before any field is changed, so midnight is found in the offset zone:
        // millis 3,600,000 with offset 28,800,000 is 09:00 local and gives a day start of
        // -28,800,000.
        cal.setTimeZone(getTimeZoneForOffset(offset));
        cal.setTimeInMillis(millis);
        return setToDayStart(cal);
    }

    /**
     * Changes the calendar it is given and returns that same object, clearing the time fields in
     * the calendar's own zone.
     */
    public static Calendar setToDayStart(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    public static long getDayStartMillis(long millis, int offset) {
        Calendar cal = getDayStartCalendar(millis, offset);
        return cal.getTimeInMillis();
    }

    public static String getWeekdayName(long millis) {
        return formatTime(millis, "EEEE");
    }

    public static String getWeekdayNameInZone(long millis, int offset) {
        return formatTimeInZone(millis, "EEEE", offset);
    }

    /**
     * 当前时间加上days天后的millis
     * @param days
     * @return 毫秒时间
     */
    public static long getMillisAfterDays(int days) {
        // Adding by calendar field keeps the wall-clock time across a daylight-saving change,
        // unlike adding a fixed millisecond count.
        return addToCalendar(getNowCalendar(), Calendar.DAY_OF_YEAR, days).getTimeInMillis();
    }

    /**
     * 获取明天的时间
     * @param dateString 日期
     * @param pattern 格式
     * @return 明日日期
     * @throws ParseException
     */
    public static String getTomorrowString(String dateString, String pattern) throws ParseException {
        return shiftDateString(dateString, pattern, 1);
    }

    /**
     * 获取昨天的时间
     * @param dateString 日期
     * @param pattern 格式
     * @return 昨日日期
     * @throws ParseException
     */
    public static String getYesterdayString(String dateString, String pattern) throws ParseException {
        return shiftDateString(dateString, pattern, -1);
    }

    public static String shiftDateString(String dateString, String pattern, int days) throws ParseException {
        // Parsing and formatting both use the default zone, so the text moves by whole calendar
        // days; a string that doesn't match pattern throws ParseException.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = dateFormat.parse(dateString);
        Calendar calendar = getNowCalendar();
        calendar.setTime(date);
        addToCalendar(calendar, Calendar.DAY_OF_YEAR, days);
        return formatCalendar(calendar, pattern);
    }

    public static Calendar addTimeUnits(long millis, int offset, int timeUnit, int amount) {
        Calendar cal = getNowCalendar();
        cal.setTimeZone(getTimeZoneForOffset(offset));
        cal.setTimeInMillis(millis);
        return addToCalendar(cal, timeUnit, amount);
    }

    public static Calendar addToCalendar(Calendar cal, int timeUnit, int amount) {
        cal.add(timeUnit, amount);
        return cal;
    }

    /**
     * 比较两个日期相差天数
     * @param firstMillis 日期1的millis
     * @param secondMillis  日期2的millis
     * @return 相差天数
     */
    public static int daysBetween(long firstMillis, long secondMillis) {
        // Counts whole 24-hour spans, truncating toward zero, not calendar dates: a 36-hour gap
        // gives 1, -36 hours gives -1, and 23 hours across midnight gives 0.
        return (int) ((firstMillis - secondMillis) / TimeUnit.DAYS.toMillis(1));
    }

    public static long parseMillis(String dateString, String pattern, TimeZone timeZone) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        dateFormat.setTimeZone(timeZone);
        Date date = dateFormat.parse(dateString);
        return date.getTime();
    }

    public static long parseMillisUtc8(String dateString, String pattern, int offset) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        // The string is always read in the GMT+8 zone built from DEFAULT_OFFSET_MILLIS.
        dateFormat.setTimeZone(getTimeZoneForOffset(DEFAULT_OFFSET_MILLIS));
        Date date = dateFormat.parse(dateString);
        return date.getTime();
    }

    public static long parseMillisInOffset(String dateString, String pattern, int offset) throws ParseException {
        return parseMillis(dateString, pattern, getTimeZoneForOffset(offset));
    }

    /**
     * 根据format格式把millis转化为string
     * @param millis millis时间
     * @param format 格式字符串
     * @return 指定format格式的string
     */
    public static String formatTime(long millis, String format) {
        Calendar cal = getNowCalendar();
        cal.setTimeInMillis(millis);
        return formatCalendar(cal, format);
    }

    /**
     * 根据格式和offset获取string
     * @param millis millis时间
     * @param format 格式字符串
     * @param offset 毫秒
     * @return 返回指定日期 指定时区 指定format的string
     */
    public static String formatTimeInZone(long millis, String format, int offset) {
        Date date = new Date(millis);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setTimeZone(getTimeZoneForOffset(offset));
        return dateFormat.format(date);
    }

    /**
     * Uses the calendar's own zone so the text matches the fields the calendar holds, not the
     * device zone.
     */
    public static String formatCalendar(Calendar cal, String format) {
        //指定format的格式
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        //时区
        dateFormat.setTimeZone(cal.getTimeZone());
        //把指定时区指定format的时间转化为string
        return dateFormat.format(cal.getTime());
    }

    public static String formatLocalTime(long millis, String format, int offset) {
        // The printed wall clock equals the GMT+8 wall clock of millis whatever offset is: millis
        // 0 with offset -18,000,000 shifts to 46,800,000, which printed in GMT-5 reads 08:00.
        long dayStart = toLocalDayBase(millis, offset);
        return formatTimeInZone(dayStart, format, offset);
    }

    /**
     * 换算后按东八区格式化
     * @param millis millis时间
     * @param format 指定格式
     * @param offset 偏移量
     * @return 格式化后的时间
     */
    public static String formatLocalTimeFixedOffset(long millis, String format, int offset) {
        long dayStart = toLocalDayBase(millis, offset);
        int localOffset = DEFAULT_OFFSET_MILLIS;
        // The shifted value is printed in GMT+8, so the shown time is the GMT+8 clock moved back
        // by offset: millis 0 with offset 0 reads 16:00, with offset 28,800,000 it reads 08:00.
        return formatTimeInZone(dayStart, format, localOffset);
    }

    /**
     * 根据偏移量获取时区
     * @param offset 毫秒
     * @return 时区
     */
    public static TimeZone getTimeZoneForOffset(int offset) {
        // TimeZone.getTimeZone falls back to GMT for an ID it cannot parse.
        TimeZone tz = TimeZone.getTimeZone(formatGmtOffset(offset));
        return tz;
    }

    /**
     * 把偏移量转化为 返回：GMT±02:00 /GMT±2格式
     * @param offset 毫秒差值
     * @return GMT±02:00 /GMT±2
     */
    public static String formatGmtOffset(int offset) {
        // Integer division truncates toward zero and the minutes drop their sign: 19,800,000 gives
        // hours 5 and mins 30, "GMT+5:30"; -12,600,000 gives hours -3 and mins 30, "GMT-3:30";
        // 28,800,000 gives "GMT+8".
        int hours = offset / (int) TimeUnit.HOURS.toMillis(1);
        int mins = Math.abs((offset % (int) TimeUnit.HOURS.toMillis(1)) / (int) TimeUnit.MINUTES.toMillis(1));
        if (mins != 0) {
            return String.format("GMT%1$+d:%2$02d", hours, mins);
        } else {
            return String.format("GMT%1$+d", hours);
        }
    }

    /**
     * @return 明天此时的日期
     */
    public static Date getTomorrow() {
        Date today = new Date();
        Calendar c = new GregorianCalendar();
        c.setTime(today);
        c.add(Calendar.DAY_OF_MONTH, 1);
        today = c.getTime();
        return today;
    }

    /**
     * 获取当前时间
     * @return 当前日期的Calendar
     */
    public static Calendar getNowCalendar() {
        // Returns a fresh calendar set to now in the default zone and locale, so callers can
        // change it freely.
        return Calendar.getInstance();
    }

    /**
     * 当前毫秒数
     * @return 毫秒数
     */
    public static long getNowMillis() {
        return getNowCalendar().getTimeInMillis();
    }

    /**
     * 系统默认时区的偏移
     * 毫秒
     * @return 毫秒时间
     */
    public static int getDefaultTimeZoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        // Includes any daylight-saving shift in force at this moment, unlike getRawTimeZoneOffset
        // below.
        int deviceTimeZoneOffsetMillis = tz.getOffset(new Date().getTime());
        return deviceTimeZoneOffsetMillis;
    }

    public static int getRawTimeZoneOffset() {
        Calendar calendar = getNowCalendar();
        TimeZone timeZone = calendar.getTimeZone();
        return timeZone.getRawOffset();
    }

    public static Date getNextDay(Calendar calendar) {
        calendar.add(Calendar.DATE, 1);
        Date nextDay = calendar.getTime();
        return nextDay;
    }

    /**
     * 判断两个时间是否在同一天
     *
     * @param millis1 millis时间
     * @param offset1 毫秒offset
     * @param millis2 millis时间
     * @param offset2 毫秒offset
     * @return 两个时间是否在同一天
     */
    public static boolean isSameDay(long millis1, int offset1, long millis2,
                                    int offset2) {
        // Only millis1 is moved by toLocalDayBase; both are then compared as yyyyMMdd in offset2's
        // zone. With both times 3,600,000 and both offsets 28,800,000 the shift is zero and the
        // result is true.
        long dayStart1 = toLocalDayBase(millis1, offset1);
        String dateString1 = formatTimeInZone(dayStart1, "yyyyMMdd", offset2);
        String dateString2 = formatTimeInZone(millis2, "yyyyMMdd", offset2);
        return dateString1.equals(dateString2);
    }

    public static boolean isSameDayCalendars(Calendar cal1, Calendar cal2) {
        String dateString1 = formatCalendar(cal1, "yyyyMMdd");
        String dateString2 = formatCalendar(cal2, "yyyyMMdd");
        return dateString1.equals(dateString2);
    }

    /**
     * 减去偏移量再加上东八区的偏移
     * @param millis 毫秒
     * @param offset 偏移
     * @return 换算后的时间，millis为0时返回0
     */
    public static long toLocalDayBase(long millis, int offset) {
        // Zero stays zero instead of becoming 8 hours; otherwise millis 100,000 with offset 0
        // gives 28,900,000.
        if (millis == 0) {
            return 0;
        }
        return subtractOffset(millis, offset) + DEFAULT_OFFSET_MILLIS;
    }

    /**
     * 减少偏移量
     * @param millis 毫秒
     * @param offset 偏移
     * @return 减少偏移量
     */
    public static long subtractOffset(long millis, int offset) {
        return millis - offset;
    }

    /** "HH:mm" or "HH:mm:ss" -> minutes since midnight, e.g. "08:15" gives 495. */
    public static int getMinuteOfDay(String time) {
        // Seconds are ignored; input without a colon throws ArrayIndexOutOfBoundsException and
        // non-digits throw NumberFormatException.
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    /** The date days after the given one, as "yyyy-MM-dd". */
    public static String getDateAfterDays(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    /** Day-of-month numbers ("1".."31") of the Monday-to-Sunday week holding the calendar's date. */
    public static List<String> getWeekLabels(Calendar calendar) {
        Calendar cal = (Calendar) calendar.clone();
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Calendar.SUNDAY is 1 and MONDAY is 2, so Sunday steps back 6 days and other days step
        // back dayOfWeek minus 2: Wednesday (4) moves back 2 to Monday.
        cal.add(Calendar.DAY_OF_MONTH, dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Labels follow the calendar across a month end, so a week can read 29, 30, 31, 1, 2,
            // 3, 4.
            labels.add(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return labels;
    }
}
