/*
 * Static helpers that parse, format and shift dates and clock times kept as strings, built on
 * SimpleDateFormat and Calendar. Most string helpers parse, adjust a Calendar, then format back. A
 * parse failure is logged and turns into null or 0. Empty patterns fall back to yyyy-MM-dd. A new
 * SimpleDateFormat is built on every call, so no formatter object is shared between callers.
 */
package com.brinelin.library.common;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 *
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {
	private static final String[] dateFormats = new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMdd" };
	
	public static long lastTimeMillis = 0;
	
	public static boolean debug = false;
	
	/**
	 * Index 0 is blank so that indices 1 to 7 line up with Calendar.DAY_OF_WEEK, where 1 is
	 * Sunday.
	 */
	private static String[] weekNamesShort = new String[] {"", "周日", "周一", "周二", "周三", "周四", "周五", "周六"};
	
	private static String[] weekNamesLong = new String[] {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

	/**
	 * Set once when the class is initialized and never refreshed in this class, so formatNow
	 * formats that instant rather than the current time.
	 */
	public static Date now = new Date();


   
	public static String normalizeDate(String date){
		return normalize(date, "yyyy-MM-dd");
	}
	
	/**
	 * 规范化时期格式字符串
	 */
	public static String normalize(String date, String pattern) {
		// Parses and reformats with the same pattern, which gives a single-digit month or day its
		// leading zero. Any failure, including an unparseable string, returns null.
		String result = null;
		try {
			if (TextUtils.isEmpty(pattern))
				pattern = "yyyy-MM-dd";
			result = new SimpleDateFormat(pattern).format(parseDate(date, pattern));
		} catch (Exception ignored) {}
		return result;
		
	}
	
	/**
	 * 格式化日期,适合非Date类型，考虑拓展性使用本方法而非 formatDate()
	 */
	public static String formatCalendar(Calendar calendar, String pattern) {
		return formatCalendar(calendar, pattern, Locale.getDefault());
	}
	
	public static String formatCalendar(Calendar calendar, String pattern, Locale locale) {
		if (TextUtils.isEmpty(pattern))
			pattern = "yyyy-MM-dd";
		return new SimpleDateFormat(pattern, locale).format(calendar.getTime());
	}
	
	public static String formatCalendar(Calendar calendar) {
		return formatCalendar(calendar, "yyyy-MM-dd");
	}
	
	/**
	 * Makes a round trip through a string: formatDay writes yyyy-MM-dd, and nextDay parses it
	 * back.
	 */
	public static String formatNextDay(Date day) {
		return nextDay(formatDay(day));
	}
	
	/**
	 * 格式化到yyyy-MM-dd，出错时返回null
	 */
	public static String formatDayIso(Date date){
		String result = null;
		try{
			result = new SimpleDateFormat("yyyy-MM-dd").format(date);
		}catch(Exception e){
			
		}
		return result;
		
	}
	
	/**
	 * 格式化到yyyy-MM-dd 日期分钟
	 */
	public static String formatDateTime(Date date) {
		String result = null;
		try {
			result = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
		} catch (Exception ignored) {}
		return result;
	}
	
	/**
	 * 格式化到yyyy-MM-dd 日期天
	 */
	public static String formatDay(Date date) {
		return formatDate(date, "yyyy-MM-dd");
	}
	
	/**
	 * 格式化时间
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatDate(Date date, String pattern) {
		// A null date gives null rather than an exception; an empty pattern falls back to
		// yyyy-MM-dd.
		return date == null ? null: new SimpleDateFormat(TextUtils.isEmpty(pattern) ? "yyyy-MM-dd" : pattern).format(date);
	}
	
	public static String formatNow(String format){
		return formatDate(now, format);
	}
	
	public static Date parseDate(String date){
		return parseDate(date, "yyyy-MM-dd");
	}
	
	public static Date parseDate(String date, String pattern){
		SimpleDateFormat format = new SimpleDateFormat(TextUtils.isEmpty(pattern) ? "yyyy-MM-dd" : pattern);
		Date result = null;
		try {
			result = format.parse(date);
		} catch (ParseException e) {
			LogUtils.e(e.getMessage(), e);
		}
		return result;
	}
	
	public static Date addYears(Date date, int amount){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + amount);
		// The lenient Calendar rolls overflow forward: 29 February plus one year becomes 1 March.
		// The result is a java.sql.Date.
		return new java.sql.Date(calendar.getTimeInMillis());
	}
	
	public static String addYearsToString(String date, int amount) {
		return formatDay(addYears(parseDate(date), amount));
	}

	public static Date addMonthsToDate(String date, int amount) {
		return addMonths(parseDate(date), amount);
	}
	
	public static Date addMonths(Date date, int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Month overflow is normalized: month 11 plus 2 becomes month 1 of the next year, and day
		// 31 in a shorter target month spills into the following month.
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + amount);
		return new java.sql.Date(calendar.getTimeInMillis());
	}
	
	public static String addMonthsToString(String date, int amount) {
		return formatDay(addMonthsToDate(date, amount));
	}
	
	public static Date addDays(Date date, int amount){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, amount);
		return DateUtils.toDate(calendar);
	}
	
	public static String addDaysToString(String date, int amount) {
		return formatDay(addDays(parseDate(date), amount));
	}
	
	public static Date toDate(Calendar calendar){
		return calendar.getTime();
	}
	
	/**
	 * Empty inputs return -1. An unparseable input also returns -1, because parseDate yields null
	 * and daysBetween returns -1 for null.
	 */
	public static int daysBetweenStrings(String previous, String next, String format) {
		if (TextUtils.isEmpty(previous) || TextUtils.isEmpty(next))
			return -1;

		Date prevDate = parseDate(previous, format);
		Date nextDate = parseDate(next, format);
		return daysBetween(prevDate, nextDate);
	}
	/**
	 * 两个String相差的小时数
	 * @param time1 起始时间
	 * @param time2 结束时间
	 */
	public static int hoursBetween(String time1, String time2){
		// The pattern HH:00 treats the digits as literal text, so only whole hours parse. From
		// 09:00 to 13:00 is 14400 s, and 14400 % 86400 / 3600 = 4; a zero, negative or failed
		// interval gives 0.
		long interval = secondsBetween(time1, time2, "HH:00");		
		return (int) (interval > 0 ? interval % 86400 / 3600 : 0);
	}
	
	/**
	 * 两个HH:mm格式String相差的小时数
	 */
	public static int hoursBetweenTimes(String time1, String time2) {
		// Partial hours are dropped: from 09:00 to 11:59 is 10740 s, which integer division turns
		// into 2.
		long interval = secondsBetween(time1, time2, "HH:mm");
		return (int) (interval > 0 ? interval % 86400 / 3600 : 0);
	}
	
	/**
	 * 两个String相差的秒数
	 * @param time1 起始时间
	 * @param time2 结束时间
	 */
	public static long secondsBetween(String time1, String time2, String format){
		// Any failure, including a null or mismatched string, is logged and returns 0, the same
		// value that equal times give.
		long interval = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			Date begin = sdf.parse(time1);
			Date end = sdf.parse(time2);
			interval = (end.getTime() - begin.getTime()) / 1000;
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), e);
		}
		return interval;
	}
	
	 /**
	  * 以小时为单位加减时间
	  */
	public static String addHoursToTime(String time, int addTime){
		String result = null;
		Calendar cal = Calendar.getInstance();
		try {
			// Moves the hour only when the minutes are nonzero, then drops the minutes; with
			// addTime 1, 09:30 becomes 10:00 while 09:00 stays 09:00. HOUR is the 12-hour field,
			// and leniency carries overflow across noon.
			Date date = new SimpleDateFormat("HH:mm").parse(time);
			cal.setTime(date);
			int beginHour = cal.get(Calendar.HOUR);
			int endMin = cal.get(Calendar.MINUTE);
			if (endMin > 0){
				cal.set(Calendar.HOUR, beginHour + addTime);
			}
			result = new SimpleDateFormat("HH:00").format(cal.getTime());
		} catch (ParseException e) {
			LogUtils.e(e.getMessage(), e);
		}
		return result;
	}
	
	
	public static String previousHour(String time){
		String result = null;
		Calendar cal = Calendar.getInstance();
		try {
			Date date = new SimpleDateFormat("HH:mm").parse(time);
			cal.setTime(date);
			// Leniency carries the decrement across midnight: 00:15 becomes 23:15.
			cal.set(Calendar.HOUR, cal.get(Calendar.HOUR) - 1);
			result = new SimpleDateFormat("HH:mm").format(cal.getTime());
		} catch (ParseException e) {
			LogUtils.e(e.getMessage(), e);
		}
		
		return result;
	}
	
	public static String nextHour(String time){
		String result = null;
		Calendar cal = Calendar.getInstance();
		try {
			// Only HH:00 input parses; 23:00 rolls over to 00:00 through the 12-hour field.
			Date date = new SimpleDateFormat("HH:00").parse(time);
			cal.setTime(date);
			
			cal.set(Calendar.HOUR, cal.get(Calendar.HOUR) + 1);
			result = new SimpleDateFormat("HH:00").format(cal.getTime());
		} catch (ParseException e) {
			LogUtils.e(e.getMessage(), e);
		}
		
		return result;
	}
	
	public static String nextDay(String time){
		String result = null;
		Calendar cal = Calendar.getInstance();
		try {
			// Parsing with yy takes a four-digit year literally; a two-digit year is placed in the
			// century window used by SimpleDateFormat.
			Date date = new SimpleDateFormat("yy-MM-dd").parse(time);
			cal.setTime(date);
			
			cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
			result = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
		} catch (ParseException e) {
			LogUtils.e(e.getMessage(), e);
		}
		
		return result;
	}
    
	
	
	/**
     * Returns the number of days between start and end.
     *
     * @param start start date
     * @param end end date
     * @return the number of days between the two dates, or -1 if either is null
     */
    public static int daysBetween(Date start, Date end) {
    	// Both ends are cut to local midnight, and rounding the millisecond gap absorbs 23- or
    	// 25-hour days. For example, 23:59 on one day to 00:01 the next counts as 1. An earlier
    	// end gives a negative count, so -1 can also mean one day before.
    	int days = -1;
    	if (start == null || end == null){
    		return days;
    	}
    	Calendar calendarStart = Calendar.getInstance();
    	calendarStart.setTime(start);
    	//忽略毫秒数
    	calendarStart.set(Calendar.MILLISECOND, 0);
    	
    	//忽略时分秒，相差的天数为日期中0点之间相差的天数
    	calendarStart.set(calendarStart.get(Calendar.YEAR), calendarStart.get(Calendar.MONTH), calendarStart.get(Calendar.DATE), 0, 0, 0);
    	
    	long startMs = calendarStart.getTimeInMillis();
    	Calendar calendarEnd = Calendar.getInstance();
    	calendarEnd.setTime(end);
    	calendarEnd.set(Calendar.MILLISECOND, 0);
    	calendarEnd.set(calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH), calendarEnd.get(Calendar.DATE), 0, 0, 0);

    	long endMs = calendarEnd.getTimeInMillis();
    	long count = Math.round((endMs - startMs) / (1000.0 * 60 * 60 * 24));
    	days = Integer.parseInt("" + count);

    	return days;
    }

}
