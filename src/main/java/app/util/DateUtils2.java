/*
 * Static helpers that format, parse, shift and compare dates and times with Calendar, Date,
 * Timestamp and SimpleDateFormat, mostly around the strings "yyyy-MM-dd" and "yyyy-MM-dd
 * HH:mm:ss". Many helpers read a null Calendar as the current moment through
 * Calendar.getInstance(). Text is turned into a Calendar by parseCalendar, which goes through
 * Timestamp.valueOf and then timestampToCalendar; the Chinese date text, day-difference and
 * date-range helpers all reuse it. Range helpers chain compareDateTime, daysBetweenStrings and
 * formatDate. The shifting helpers change the Calendar they are given and return that same object.
 */
package app.util;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

	public class DateUtils2{
		/**
		 * 86,400,000 ms, which still fits in int arithmetic. Dividing a millisecond span by it
		 * truncates toward zero, so 47 hours gives 1 day and -36 hours gives -1.
		 */
		public static final long millisPerDay = 1000 * 60 * 60 * 24;
		public final static String datePattern ="yyyy-MM-dd";
		public static void main(String[] args) {

		}
			/**
			 * An instance snapshots the time into these public fields, and each one can be set on
			 * its own. No setter updates the other fields, so after a set they may describe
			 * different instants.
			 */
			public long timeMillis;
			public Calendar calendar;
			public Date date;
			public Timestamp timestamp;
			public java.sql.Date sqlDate;
			
			public Time sqlTime;
	

			/**
			 * date, timestamp, sqlDate and sqlTime all come from one currentTimeMillis reading.
			 * calendar comes from its own Calendar.getInstance() call, so it can be a few
			 * milliseconds later.
			 */
			public DateUtils2(){
				this.timeMillis = System.currentTimeMillis();
				this.calendar = Calendar.getInstance();
				this.date = new Date(timeMillis);
				this.timestamp = new Timestamp(timeMillis);
				this.sqlDate = new java.sql.Date(timeMillis);
				this.sqlTime = new Time(timeMillis);
			}


		/**
		 * 格式化日期，为空则采用当前日期
		 * @param cal：日期（Calendar实例），可以为null
		* @param fmt：目标格式
		 * @return 空则返回格式化后的当前日期，非空则返回格式化后的指定日期
		 */
		public static String formatCalendar(Calendar cal, String fmt){
			String res = "";
			if (cal == null) cal = Calendar.getInstance();
			// A null or empty pattern falls back to the Chinese date-time form, e.g. 2008年08月08日
			// 08:08:08.
			if (fmt == null || fmt.equals("")) fmt = "yyyy年MM月dd日 HH:mm:ss";
			
			// A new SimpleDateFormat is built on each call, so no formatter instance is shared
			// between threads. An invalid pattern throws IllegalArgumentException to the caller.
			SimpleDateFormat df = new SimpleDateFormat(fmt);
			res = df.format(cal.getTime());
			
			return res;
		}
		/**
		 * 日期格式化，输入的值为 null 将返回当前日期，否则返回该日期的格式化日期
		 * @param cal
		 * @return yyyy-MM-dd 2018-08-12
		 */
		public static String formatDate(Calendar cal){
		// 如果参数为空，则是当前日期
		if( cal == null) cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(cal.getTime()); // 2008-08-08
		}

		/**
		 * 传入日期，返回 yyyy-MM-dd HH:mm:ss 格式的日期
		 * @param cal
		 * @return 2018-08-12 17:40:00
		 */
		public static String formatDateTime(Calendar cal){
			// 如果参数为空，则是当前日期
			if( cal == null) cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return sdf.format(cal.getTime()); // 2008-08-08 08:08:08
		}


		public static int getAge(Date birthDay)
		{
			int age = 0;
			if(birthDay != null){
				Calendar cal = Calendar.getInstance();
				int yearNow = cal.get(Calendar.YEAR);
				// The current year, month and day must be read before setTime at the birth date
				// overwrites this same Calendar.
				int monthNow = cal.get(Calendar.MONTH) + 1;
				int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
			
				cal.setTime(birthDay);
				int yearBirth = cal.get(Calendar.YEAR);
				int monthBirth = cal.get(Calendar.MONTH) + 1;
				int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
				
				int yearMinus = yearNow - yearBirth;
				int monthMinus = monthNow - monthBirth;
				int dayOfMonthMinus = dayOfMonthNow - dayOfMonthBirth;
			
				// age takes the whole-year difference only when the birth year is earlier. It is
				// then lowered by one if this year's month and day have not yet reached the
				// birthday. Example: born 2000-09-15, today 2024-08-12 gives yearMinus 24 and
				// monthMinus -1, so the age is 23.
				if (yearMinus > 0) {
					age = yearMinus;
				}
				if(monthMinus < 0  || ( monthMinus == 0 && dayOfMonthMinus < 0)) {	
					age=age-1; // 今年的生日还没到
				}		
			}
			return age;
		}
		public static int daysSinceDateString(String oldDate, Date today) {
			// oldDate is parsed as midnight local time, and the time of day of today counts toward
			// the span. Old 2024-08-10 with today 2024-08-12 15:00 is 63 hours, which truncates to
			// 2 days. A parse failure is printed and 0 is returned.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Long days = 0l;
			try {
			Date old = sdf.parse(oldDate);
			Long todayMilliseconds = today.getTime();
			Long oldMilliseconds = old.getTime();
			Long minus = todayMilliseconds - oldMilliseconds;
			days = minus / (millisPerDay);
			
			} catch (ParseException e) {
			 e.printStackTrace();
			}
			return days.intValue();
			}
			public static int daysBetween(Date oldDate, Date newDate) {
				Long days = 0l;
				Long newMilliseconds = newDate.getTime();
				Long oldMilliseconds = oldDate.getTime();
				Long minus = newMilliseconds - oldMilliseconds;
				// The result is negative when newDate is earlier. It truncates toward zero rather
				// than rounding.
				days = minus / (millisPerDay);
			
				return days.intValue();
			}

			public static int minutesBetween(Date oldDate, Date newDate) {
				// The trailing l makes this a long, so the division runs in long before intValue
				// narrows the result.
				Long millisPerMin = 1000 * 60l;
				Long minutes = 0l;
				Long newMilliseconds = newDate.getTime();
				Long oldMilliseconds = oldDate.getTime();
				Long minus = newMilliseconds - oldMilliseconds;
				minutes = minus / (millisPerMin);
	
				return minutes.intValue();
			}
			/**
			* 获取日期是当前月的第几天
			 *
			 * @param calendar 为null 则取当前日期
			* @return
					 */
			 public static int getDayOfMonth(Calendar calendar){
					 if( calendar != null) return calendar.get(Calendar.DATE);
					 else return Calendar.getInstance().get(Calendar.DATE);
			 }




			/**
			 * 参数应为  2008-08-08 08:08:08，输出 2008-08-08
			 * @param datetime
			 * @return 2008-08-08
			 */
			public static String getDatePart(String datetime){
				// Returns the text before the first space, so "2008-08-08 08:08:08" gives
				// "2008-08-08". With no space, indexOf is -1, substring throws, and the error text
				// is returned.
				if(datetime == null) return "";
				int position1;
				position1 = datetime.indexOf(" ");
				//		get the datepart
				try{
					String datePart = datetime.substring(0, position1);
					return datePart;
				} catch(Exception e){
					e.printStackTrace();
					return "出错啦！";
				}
			}
			
			/**
			* 返回 yyyy-MM-dd 格式的当前日期
			* @return yyyy-MM-dd
			*/
			public static String today(){
			return formatCalendar(Calendar.getInstance(), "yyyy-MM-dd"); // 2008-08-08
			}


			/**
			* 获取当天是星期几，数值
			* @param calendar			为null	时取当前日期
			* @return int	日期的星期数值，1-7，星期日为 1
			*/
			public static int getDayOfWeek( Calendar calendar){
					if( calendar != null) return calendar.get( Calendar.DAY_OF_WEEK);
					else return Calendar.getInstance().get( Calendar.DAY_OF_WEEK);
			}

			public static String getChineseWeekday( Calendar calendar){
			if( calendar != null){
			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting one maps Sunday to 0
			// and Monday to 1.
			int weekDay = calendar.get( Calendar.DAY_OF_WEEK) - 1; // 星期日为 0
			if( weekDay == 1) return "周一";
			else if( weekDay == 2) return "周二";
			else if( weekDay == 3) return "周三";
			else if( weekDay == 4) return "周四";
			else if( weekDay == 5) return "周五";
			else if( weekDay == 6) return "周六";
			else if( weekDay == 0) return "周日";
			else if( weekDay == 7) return "周日";
			}
			return ""; // if parameter is null
			}
			public static String getChineseWeekdayFull( Calendar calendar){
			if( calendar != null){
			int weekDay = calendar.get( Calendar.DAY_OF_WEEK) - 1; // 星期日为 0
			if( weekDay == 1) return "星期一";
			else if( weekDay == 2) return "星期二";
			else if( weekDay == 3) return "星期三";
			else if( weekDay == 4) return "星期四";
			else if( weekDay == 5) return "星期五";
			else if( weekDay == 6) return "星期六";
			else if( weekDay == 0) return "星期日";
			else if( weekDay == 7) return "星期日";
			}
			return ""; // if parameter is null
			}
			/**
			* 获取两个日期之间的日期差
			* @param begin 开始时间
			* @param end 结束时间
			* @return int[0] 表示日期差，int[1] 表示 begin 距离今天的差
			*/
			public static int[] getDiffDays(String begin,String end){
			// Both strings must match the Timestamp.valueOf form yyyy-mm-dd hh:mm:ss. A date-only
			// string makes parseCalendar throw IllegalArgumentException, which is not caught here.
			// Example: begin "2024-08-01 00:00:00" and end "2024-08-11 12:00:00" gives length 10.
			if( begin != null && end != null ){
			Date today = Calendar.getInstance().getTime();
			Date beginDT = parseCalendar( begin).getTime();
			Date endDT = parseCalendar( end).getTime();
			int todayLength = daysBetween( beginDT, today);
			int length = daysBetween( beginDT, endDT);
			return new int[]{ length, todayLength};
			}
			else return null;
			}
			/**
			* 取得当前小时（12小时），空则返回当前，不空则返回 calendar 表示的小时
			 *
			 * @param calendar
			* @return
					 */
			 public static int getHour12(Calendar calendar){
					 // Calendar.HOUR runs 0–11, so both noon and midnight return 0.
					 if( calendar != null) return calendar.get(Calendar.HOUR);
					 else return Calendar.getInstance().get(Calendar.HOUR);
			 }
		/**
		 * 参数为秒数，形如 107.42，返回 1:47 形式的分秒字符，可以直观显示
		 * @param str
		 * @return
		 */
		public static String formatMinutesSeconds(String str){
			// Example "107.42": 107.42 / 60 floors to 1 minute, and 107.42 % 60 = 47.42 truncates
			// to 47 seconds, giving "1:47". Text that is not a number throws
			// NumberFormatException.
			if( str != null){
			// 分钟数
			int minutes = (int) Math.floor( Float.parseFloat( str) / 60);
			// 秒数
			int seconds = (int)( Float.parseFloat( str) % 60);
			// Seconds are padded to two digits, while minutes are not padded.
			String secondsString = seconds < 10 ? "0" + seconds : "" + seconds;
			return minutes + ":"  + secondsString; // 1:20
			}
			else return "0:00";
			}
		
		/**
			* 参数应为  2008-08-08 08:08:08，输出 08:08
			* @param datetime
			* @return 08:08
			*/
			public static String getTimePart(String datetime){
			if(datetime == null) return "";
			int position1,
			position2;
			position1 = datetime.indexOf(" ");
			// The slice runs from after the first space up to the last colon, so the seconds are
			// dropped: "2008-08-08 08:08:08" gives "08:08". With no space the slice starts at
			// index 0. With no colon the end index is -1, substring throws, and the error text is
			// returned.
			position2 = datetime.lastIndexOf(":");
			//		get the time part
			try{
			String timePart = datetime.substring(position1 + 1, position2);
			return timePart;
			} catch(Exception e){
			e.printStackTrace();
			return "出错啦！";
			}
			}
			
			/**
			 * 获取当前日期是第几分钟，空则返回当前，不空则返回 calendar 表示的分钟
			 *
			 * @param calendar
			 * @return
			 */
			public static int getMinute(Calendar calendar) {
				if (calendar != null) {
					return calendar.get(Calendar.MINUTE);
				} else {
					return Calendar.getInstance().get(Calendar.MINUTE);
				}
			}
			
			/**
			* 参数应为  2008-08-08 08:08:08，输出 08-08
			* @param datetime
			* @return 08-08
			*/
			public static String getMonthDay(String datetime){
			if(datetime == null) return "";
			int position1,
			position2;
			// The slice runs from after the first hyphen up to the first space, so "2008-08-08
			// 08:08:08" gives "08-08".
			position1 = datetime.indexOf("-");
			position2 = datetime.indexOf(" ");
			//		get the month and day part
			try{
			String monthDay = datetime.substring(position1 + 1, position2);
			return monthDay;
			} catch(Exception e){
			e.printStackTrace();
			return "出错啦！";
			}
			}
			/**
			* 参数应为  2008-08-08 08:08:08，输出 08月08日 周五
			* @param datetime
			* @return 08月08日 周五
			*/
			public static String getChineseMonthDay(String datetime){
			if(datetime == null) return "";
			// parseCalendar runs before the try. A string that Timestamp.valueOf rejects therefore
			// throws IllegalArgumentException out of this method instead of returning the error
			// text.
			Calendar cal = parseCalendar( datetime);
			int position1,
			position2;
			position1 = datetime.indexOf("-");
			position2 = datetime.indexOf(" ");
			//		get the month and day part
			try{
			String monthDayWeek = datetime.substring(position1 + 1, position2).replace("-","月") + "日　" + getChineseWeekday( cal);
			return monthDayWeek;
			} catch(Exception e){
			e.printStackTrace();
			return "出错啦！";
			}
			}
			/**
			* 参数应为  2008-08-08 08:08:08，输出 2008年08月08日 周五
			* @param datetime
			* @return 2008年08月08日 周五
			*/
			public static String getChineseFullDate(String datetime){
			if(datetime == null) return "";
			Calendar cal = parseCalendar( datetime);
			int position1,
			position2;
			position1 = datetime.indexOf("-");
			position2 = datetime.indexOf(" ");
			//		get the date part
			try{
			// The year is the text before the first hyphen. The rest is built the same way as in
			// getChineseMonthDay.
			String year = datetime.substring( 0 , position1);
			String monthDayWeek = datetime.substring(position1 + 1, position2).replace("-","月") + "日　" + getChineseWeekday( cal); // 08月08日 周一
			return year + "年" +monthDayWeek;
			} catch(Exception e){
			e.printStackTrace();
			return "出错啦！";
			}
			}

			 /**
					 * 获取当前日期是第几月，空则返回当前，不空则返回 calendar 表示的月份数
					 *
					 * @param calendar
					 * @return
					 */
					 public static int getMonth(Calendar calendar){
							 // Calendar.MONTH counts from 0, so January returns 0 and December
							 // returns 11.
							 if( calendar != null) return calendar.get(Calendar.MONTH);
							 else return Calendar.getInstance().get(Calendar.MONTH);
					 }

			public static Date toDate(Calendar calendar) {
				return calendar.getTime();
			}
/**
 * 获取当前秒，空则返回当前，不空则返回 calendar 表示的秒数
 *
 * @param calendar
 * @return
 */
public static int getSecond(Calendar calendar){
        if( calendar != null) return calendar.get(Calendar.SECOND);
        else return Calendar.getInstance().get(Calendar.SECOND);
}

public static Timestamp toTimestamp(Calendar calendar) {
	return new Timestamp(calendar.getTimeInMillis());
}

		/**
		 * 把 Date 类型的日期转换为 Calendar 类型
		 * @param date Date 类型日期
		 * @return Calendar 的 time = date
		 */
		public static Calendar dateToCalendar( Date date ){
			// The Calendar uses the default time zone and locale.
			Calendar cal = Calendar.getInstance();
			cal.setTime( date );
			return cal;
		}
		public static String nowDateTime(){
			return formatCalendar(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"); // 2008-08-08 08:08:08
		}

		public static Timestamp dateToTimestamp( Date date ){
			Timestamp timestamp = new Timestamp(date.getTime());
			return timestamp;
		}
		// 20180818_163519，包含年月日以及时间（没有冒号）
		public static String nowCompactTimestamp(){
			// Trace for "2018-08-18 16:35:19": removing hyphens gives "20180818 16:35:19", the
			// space becomes "_", and removing colons gives "20180818_163519".
			String time = formatCalendar(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"); // 2018-08-08 09:10:11
			time = time.replace("-","");
			time = time.replace(" ", "_");
			time = time.replace(":","");
			return time;
		}
		/**
		 * 参数应为  2008-08-08 08:08:08，输出 08:08
		 * @param datetime
		 * @return 08:08
		 */
		public static String extractTimeSection(String datetime){
			String timePart;
			int position1,
			position2;
			// Same slicing as getTimePart. There is no null check, so a null argument throws
			// NullPointerException outside the try. A failed substring yields an empty string
			// instead of the error text.
			position1 = datetime.indexOf(" ");
			position2 = datetime.lastIndexOf(":");
			//		get the time part
			try{
			timePart = datetime.substring(position1 + 1, position2);
			} catch(Exception e){
			e.printStackTrace();
			return "";
			}
			return timePart;
		}
		
		
		

		public static Calendar timestampToCalendar( Timestamp timestamp ){
			Calendar cal = Calendar.getInstance();
			// Calendar keeps only milliseconds, so any finer nanos in the Timestamp are not
			// carried over.
			cal.setTime( timestamp );
			return cal;
		}
		
		/**
		 * 获取今天是第几年
		 * 空返回今年
		 * @param cal
		 * @return
		 */
		public static int getYear(Calendar cal){
			if (cal == null) cal = Calendar.getInstance();
			// Field index 1 is the Calendar.YEAR constant.
			return cal.get(1);
		}
		
		/**
		 * 日期相减
		 * @param cal date 为空则今天
		 * @param milliseconds 减去的毫秒数
		 */
		public static Calendar subtractMillis(Calendar cal, long milliseconds ){
			if (cal == null) cal = Calendar.getInstance();
			// The given Calendar is changed in place and returned. Any other code holding the same
			// instance sees the new time.
			cal.setTimeInMillis( cal.getTimeInMillis() - milliseconds);
			return cal;
		}
		/**
		 * 加天数，空转换为今天
		 * @param cal
		 * @param days
		 * @return
		 */
		public static Calendar addDays(Calendar cal, int days){
			// The 24L makes the product long. 30 days is 2,592,000,000 ms, which is beyond int
			// range. The shift is exact 24-hour blocks, not Calendar.add(DATE), so where the zone
			// changes its offset the local time of day moves.
			long milliseconds = days * 24L*60*60*1000;
			if (cal == null)
				cal = Calendar.getInstance();
			cal.setTimeInMillis(cal.getTimeInMillis() + milliseconds);
			return cal;
		}

		/**
		 * 将如 2008-08-08 18:08:08 的字符转换为 Calendar 实例。
		 * @param timestamp
		 * @return 将字符形式的时间转为 calendar 对象
		 */
		public static Calendar parseCalendar( String timestamp ){
			// Timestamp.valueOf needs yyyy-[m]m-[d]d hh:mm:ss with optional fractional seconds and
			// throws IllegalArgumentException otherwise. The instant is read in the default time
			// zone.
			return timestampToCalendar( Timestamp.valueOf ( timestamp ) );
		}

		/**
		 * 日期减去毫秒数，空则为今天
		 * @param cal
		 * @param milliseconds 减去的毫秒数
		 * @return
		 */
		public static Calendar minusMillis(Calendar cal, long milliseconds){
			if (cal == null)
				cal = Calendar.getInstance();
			cal.setTimeInMillis(cal.getTimeInMillis() - milliseconds);
			return cal;
		}

		/**
		 * 减天数，空转换为今天
		 * @param cal
		 * @param days
		 * @return
		 */
		public static Calendar subtractDays(Calendar cal, int days){
			// Mirrors addDays with subtraction, and it also changes the passed Calendar in place.
			long milliseconds = days * 24L*60*60*1000;
			if (cal == null)
				cal = Calendar.getInstance();
			cal.setTimeInMillis(cal.getTimeInMillis() - milliseconds);
			return cal;
		}

		/**
		 * 日期加一天，空则指向当前时间
		 * @param cal
		 * @return
		 */
		public static Calendar nextDay(Calendar cal){
			if (cal == null)
				cal = Calendar.getInstance();
			// Adds a fixed 86,400,000 ms, not one calendar day.
			cal.setTimeInMillis(cal.getTimeInMillis() + millisPerDay);
			return cal;
		}

		/**
		 * 日期减一天，空则指向当前时间
		 * @param cal
		 * @return
		 */
		public static Calendar previousDay(Calendar cal){
			if (cal == null)
				cal = Calendar.getInstance();
			cal.setTimeInMillis(cal.getTimeInMillis() - millisPerDay);
			return cal;
		}
		/**
		 * 返回两个日期时间字符串之间的秒数差
		 */
		public static int secondsBetweenStrings(String strCal1, String strCal2) {
			long seconds = 0;
			try {
					// Any parse failure is caught and leaves the result at 0, the same value as
					// two equal times. Example: "2024-08-12 10:00:00" to "2024-08-12 10:01:30"
					// gives 90.
					seconds = (parseCalendar(strCal2).getTime().getTime() - parseCalendar(strCal1).getTime().getTime()) / 1000;
			} catch ( Exception e ) {
				e.printStackTrace();
			}
			return (int) seconds;
		}

		public static int secondsBetween(Date date,Date date2) {
			long seconds = 0;
			try {
				// A null argument throws NullPointerException inside the try, so it is caught and
				// 0 is returned.
				seconds = (date2.getTime() - date.getTime()) / 1000;
			} catch ( Exception e ) {
				e.printStackTrace();
			}
			return (int) seconds;
		}

		/**
		* 合并成中文描述的时间间隔
		 *
		 * @param timeDifference 传入的时间间隔，秒
		* @return 2小时3分4秒
		*/
		public static String formatDurationChinese(long timeDifference){
			//小时
			long hour = timeDifference/3600;
			//分钟
			long minute = (timeDifference%3600)/(60);
			//秒
			long second = timeDifference%60;
			String durationTime =  "";
			// Hours and minutes appear only when non-zero, and seconds always appear. 3723 gives
			// "1小时2分3秒", and 5 gives "5秒".
			if (hour > 0) {
				durationTime = durationTime + hour + "小时";
			}
			if (minute > 0) {
				durationTime = durationTime + minute + "分";
			}
			durationTime = durationTime + second + "秒";
			return durationTime;
		}

		/**
		 * 输入总 seconds，返回 oo:oo:oo 的时分秒形式
		 * @return String
		 */
		public static String formatDurationClock(long timeDifference){
			//小时
			long hour = timeDifference/3600;
			//分钟
			long minute = (timeDifference%3600)/(60);
			//秒
			long second = timeDifference%60;
			String durationTime =  "";
			// Each unit is padded to two digits. Hours are not capped, so 3723 gives "01:02:03"
			// and 360000 gives "100:00:00".
			if (hour > 0) {
				if (hour > 9)
					durationTime = durationTime + hour + ":";
				else
					durationTime = durationTime + "0" + hour + ":";
			} else {
				durationTime = durationTime + "00:";
			}
			if (minute > 0) {
				if (minute > 9)
					durationTime = durationTime + minute + ":";
				else
					durationTime = durationTime + "0" + minute + ":";
			} else {
				durationTime = durationTime + "00:";
			}
			if (second > 9)
				durationTime = durationTime + second;
			else
				durationTime = durationTime + "0" + second;

			return durationTime;
		}
		/**
		 * 合并成中文描述的时间间隔
		 *
		 * @param timeDifference 传入的时间间隔，秒
		* @return 2天1小时4分
		*/
		public static String formatDurationDays(long timeDifference){
			//天
			long day = timeDifference/(24*60*60);
			//小时
			long hour = (timeDifference%(24*60*60))/3600;
			//分钟
			long minute = (timeDifference%3600)/(60);
			String durationTime =  "";

			// Seconds are dropped. 90061 gives 1 day, 1 hour (3661 / 3600) and 1 minute (61 / 60),
			// so the result is "1天1小时1分". Anything under 60 seconds gives "<1分".
			if (day > 0) {
				durationTime = durationTime + day + "天";
			}
			if (hour > 0) {
				durationTime = durationTime + hour + "小时";
			}
			if (minute > 0) {
				durationTime = durationTime + minute + "分";
			}
			if(durationTime.equals(""))
				durationTime = durationTime + "<1分";
			return durationTime;
		}
		public static int compareDateTime( String DATE1, String DATE2){
		// Returns 1 when DATE1 is later and -1 when it is earlier. Equal times and parse failures
		// both return 0, so callers cannot tell them apart.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try{
		Date dt1 = df.parse(DATE1);
		Date dt2 = df.parse(DATE2);
		if (dt1.getTime() > dt2.getTime()) {
		return 1;
		} else if (dt1.getTime() < dt2.getTime()) {
		return -1;
		}

		} catch (Exception exception) {
		exception.printStackTrace();
		}
		return 0;
		}
	/**
	 * 比较两个日期时间，返回较晚的一个
	 * @param DATE1
	 * @param DATE2
	 * @return 较晚的日期时间字符串，相同或解析失败时返回 DATE1
	 */
	public static String maxDateTime( String DATE1, String DATE2){
	DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try{
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				return DATE1;
			} else if (dt1.getTime() < dt2.getTime()) {
				return DATE2;
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return DATE1;
	}
	/**
	 * 返回两个日期字符串(格式为：yyyy-MM-dd)之间的天数
	 * @param strDate1
	 * @param strDate2
	 * @return
	 */
	
	public static int daysBetweenStrings(String strDate1, String strDate2) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Long days = 0l;
		try {
			Date date1 = sdf.parse(strDate1);
			Date date2 = sdf.parse(strDate2);
			Long milliseconds1 = date1.getTime();
			Long milliseconds2 = date2.getTime();
			Long minus = milliseconds2 - milliseconds1;
			// Unlike daysBetweenDates, this rounds. A span that is an hour short or long because
			// of an offset change still counts as whole days: 2024-03-01 to 2024-03-11 gives 10. A
			// parse failure gives 0.
			days = Math.round((double) minus / millisPerDay);
			
		} catch (ParseException e) {
		 e.printStackTrace();
		}
		return days.intValue();
		}
		// 当前日期只能声明为 Date，因为传入的要求是 Date
		public static int daysSinceString(String oldDate, Date today) {
			// Same computation as daysSinceDateString: midnight of oldDate to today, truncated,
			// and 0 on a parse failure.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Long days = 0l;
			try {
			Date old = sdf.parse(oldDate);
			Long todayMilliseconds = today.getTime();
			Long oldMilliseconds = old.getTime();
			Long minus = todayMilliseconds - oldMilliseconds;
			days = minus / (millisPerDay);
			
			} catch (ParseException e) {
			 e.printStackTrace();
			}
			return days.intValue();
			}
	public static int daysBetweenDates(Date date1, Date date2) {
		Long days = 0l;
		Long milliseconds1 = date1.getTime();
		Long milliseconds2 = date2.getTime();
		Long minus = milliseconds2 - milliseconds1;
		// Truncates rather than rounding like daysBetweenStrings, so 23 hours gives 0.
		days = minus / (millisPerDay);

		return days.intValue();
	}


	/**
	 * 返回两个日期之间的分钟数差
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static int minutesBetweenDates(Date date1, Date date2){
		Long millisPerMin = 1000 * 60l;
		Long minutes = 0l;
		Long milliseconds1 = date1.getTime();
		Long milliseconds2 = date2.getTime();
		Long minus = milliseconds2 - milliseconds1;
		minutes = minus / (millisPerMin);

		return minutes.intValue();
	}
	/**
	 * 比较两个日期字符串的年月日,如有时间部分则忽略它
	 *
	 * @param strDate1
	 * @param strDate2
	 * @return 0 相同 1 date1 在 date2 之后 -1 date1 在 date2 之前
	 */
	public static int compareDatesOnly(String strDate1, String strDate2) {
		int res = 0;
		if (strDate1 != null && strDate2 != null) {
			// Turning "T" into a space lets ISO forms such as "2024-08-12T10:00" be cut at the
			// date. Both sides then get midnight appended, so compareDateTime compares days only.
			strDate1 = strDate1.replace("T", " ");
			strDate2 = strDate2.replace("T", " ");
			int positionA = strDate1.indexOf(" ");
			int positionB = strDate2.indexOf(" ");
			if (positionA > 0)
				strDate1 = strDate1.substring(0, positionA);
			if (positionB > 0)
				strDate2 = strDate2.substring(0, positionB);
			return compareDateTime(strDate1 + " 00:00:00", strDate2 + " 00:00:00");
		}
		return res;
	}

	/**
	 * 返回两个日期之间的所有日期的字符串数组
	 * @param strDate1
	 * @param strDate2
	 * @return
	 */
	public static ArrayList listDatesBetween(String strDate1, String strDate2){
		if(strDate1==null && strDate2==null)
			return null;
		int positionA = strDate1.indexOf(" ");
		int positionB = strDate2.indexOf(" ");
		if(positionA > 0)
			strDate1 = strDate1.substring(0,positionA);
		if(positionB > 0)
			strDate2 = strDate2.substring(0,positionB);
		ArrayList dates = new ArrayList();
		// Both ends are reduced to their date part and swapped if needed, so strDate1 is the
		// earlier one. Equal dates return a one-element list.
		int compareResult = compareDateTime(strDate1 + " 00:00:00", strDate2 + " 00:00:00");
		if(compareResult > 0){
			String strDateX = strDate2;
			strDate2 = strDate1;
			strDate1 = strDateX;
		} else if(compareResult == 0){
			dates.add(strDate1);
			return dates;
		}
		// The list covers both ends. "2024-02-27" to "2024-03-01" gives span 3 and adds 02-28,
		// 02-29 and 03-01 after the start. The start is added as given, while later entries come
		// from formatDate in yyyy-MM-dd.
		int span = daysBetweenStrings(strDate1, strDate2);
		Calendar calendar = parseCalendar(strDate1+" 00:00:00");
		dates.add(strDate1);
		for( int i = 0; i < span; i++){
			calendar.add( Calendar.DATE, 1 );
			dates.add( formatDate( calendar ));
		}
		return dates;
	}
	/**
	 * 根据字符串和格式化样式解析日期，不成功则表示为 null
	 * @param dateString 日期字符串
	 * @param pattern 样式，如 yyyyMM
	 * @return
	 */
	public static Date parseDateWithPattern( String dateString, String pattern){
		// An invalid pattern throws IllegalArgumentException before the try. A string that cannot
		// be parsed gives null.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date result = null;
		try {
			result = sdf.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 生成 map 表示日期间隔内的所有日期
	 * @param strDate1
	 * @param strDate2
	 * @return
	 */
	public static HashMap<String,Integer> dateRangeMap(String strDate1, String strDate2){
		if(strDate1==null && strDate2==null)
			return null;
		int positionA = strDate1.indexOf(" ");
		int positionB = strDate2.indexOf(" ");
		if(positionA > 0)
			strDate1 = strDate1.substring(0,positionA);
		if(positionB > 0)
			strDate2 = strDate2.substring(0,positionB);
		// Holds the same dates listDatesBetween would produce, as keys that each map to 0. A
		// HashMap keeps no date order.
		HashMap<String,Integer> dates = new HashMap<String,Integer>();
		int compareResult = compareDateTime(strDate1 + " 00:00:00", strDate2 + " 00:00:00");
		if(compareResult > 0){
			String strDateX = strDate2;
			strDate2 = strDate1;
			strDate1 = strDateX;
		} else if(compareResult == 0){
			dates.put(strDate1,0);
			return dates;
		}
		int span = daysBetweenStrings(strDate1, strDate2);
		Calendar calendar = parseCalendar(strDate1+" 00:00:00");
		dates.put(strDate1,0);
		for( int i = 0; i < span; i++){
			calendar.add( Calendar.DATE, 1 );
			dates.put(formatDate( calendar ),0);
		}
		return dates;
	}
	public static Calendar parseDateToCalendar(String date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			// On a parse failure the trace is printed and the Calendar keeps the current time
			// rather than becoming null.
			calendar.setTime(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar;
	}
	
		public Calendar getCalendar() {
			return calendar;
		}
		public Date getDate() {
			return date;
		}
		public long getTimeMillis() {
			return timeMillis;
		}
		public Time getSqlTime() {
			return sqlTime;
		}
		public Timestamp getTimestamp() {
			return timestamp;
		}
		public java.sql.Date getSqlDate() {
			return sqlDate;
		}

		public void setCalendar(Calendar calendar) {
			this.calendar = calendar;
		}


		public void setDate(Date date) {
			this.date = date;
		}


		public void setTimeMillis(long timeMillis) {
			this.timeMillis = timeMillis;
		}


		public void setSqlTime(Time sqlTime) {
			this.sqlTime = sqlTime;
		}


		public void setTimestamp(Timestamp timestamp) {
			this.timestamp = timestamp;
		}


		public void setSqlDate(java.sql.Date sqlDate) {
			this.sqlDate = sqlDate;
		}
		public static long unitDiff(Date d1, Date d2) {
			return 1;
		}
	}
