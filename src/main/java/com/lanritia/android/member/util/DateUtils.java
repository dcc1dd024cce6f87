/*
 * Converts between Date objects, epoch milliseconds and date strings in a set of fixed patterns.
 * It also turns moments into Chinese labels such as "今天", "昨天", "N分钟前" or month-day text, measured
 * against the device clock. Most string-taking methods parse with the shared "yyyy-MM-dd HH:mm:ss"
 * or "yyyy-MM-dd" formatter. Parse failures are mostly caught, printed, and replaced by a fallback
 * such as null, "", 0, true or the current time. Formatters are static and reused by every method.
 * Calendar work goes through Calendar.getInstance, so it uses the default time zone and locale.
 */
package com.lanritia.android.member.util;

import android.text.TextUtils;
import android.util.Log;

import com.lanritia.android.member.global.AppConstants;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	/**
	 * These durations are in seconds; splitDuration uses them directly and formatSmartTime
	 * multiplies them by 1000 to compare against millisecond gaps.
	 */
	public static final int SECONDS_PER_DAY = 60 * 60 * 24;
	public static final int SECONDS_PER_HOUR = 60 * 60;
	public static final int SECONDS_PER_HALF_HOUR = 60 * 30;
	public static final int SECONDS_PER_QUARTER_HOUR = 60 * 15;
	public static final int SECONDS_PER_MINUTE = 60;
	public static final int DAYS_PER_MONTH = 30;
	public final static int THREE = 3;
	public final static int TWO = 2;
	public final static int ONE = 1;

	/**
	 * Each formatter is created once at class load and reused on every call. SimpleDateFormat is
	 * lenient by default, so single-digit months, days or hours, as produced by parseDateMinute's
	 * padding, still parse.
	 */
	private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat CHINESE_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd");
	private static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
	private static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat SHORT_DATE_TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm");
	private static SimpleDateFormat MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private static SimpleDateFormat HOUR_MINUTE_FORMAT = new SimpleDateFormat("HH:mm");
	private static SimpleDateFormat HOUR_MINUTE_SHORT_FORMAT = new SimpleDateFormat("H:mm");// 如7:32
	private static SimpleDateFormat FILE_TIME_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");
	private static SimpleDateFormat CHINESE_MONTH_DAY_FORMAT = new SimpleDateFormat("MM月dd日");
	/**
	 * These four are public, so other classes can format with them directly; formatDateRange
	 * combines DOT_DATE_FORMAT with HOUR_MINUTE_SHORT_FORMAT.
	 */
	public static SimpleDateFormat CHINESE_MONTH_DAY_TIME_FORMAT = new SimpleDateFormat("MM月dd日 HH:mm");// 如 05月24日 14:12
	public static SimpleDateFormat CHINESE_SHORT_MONTH_DAY_TIME_FORMAT = new SimpleDateFormat("M月d日 HH:mm");// 如5月24日 14:12
	public static SimpleDateFormat DOT_DATE_FORMAT = new SimpleDateFormat("M.d H:mm");// 如5.24 17:01
	public static SimpleDateFormat DOT_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy.M.d H:mm");

	/**
	 * 带毫秒的时间格式
	 */
	private static SimpleDateFormat MILLIS_FORMAT = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss | SSS ");

	/**
	 * Same pattern as DATE_TIME_FORMAT but a separate instance, used by formatSecond.
	 */
	private static SimpleDateFormat SECOND_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat CHINESE_FULL_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

	/**
	 * 将日期格式化为带毫秒的格式
	 * 
	 * @param date
	 * @return
	 */
	public static String formatWithMillis(Date date) {

		// A null date yields "" instead of reaching the formatter; the pattern ends in " | SSS "
		// with a trailing space, setting the milliseconds apart in log lines.
		return date == null ? "" : MILLIS_FORMAT.format(date);
	}

	public static String formatSecond(Date date) {
		return date == null ? "" : SECOND_DATE_TIME_FORMAT.format(date);
	}

	/**
	 * 记录耗时，带毫秒，方便日志中查看耗时点
	 * 
	 * @param msg
	 */
	public static void logTime(String msg) {

		// The timestamp is taken at call time, so comparing two logged lines gives the elapsed
		// time between the two calls to the millisecond.
		LogUtil.debug(AppConstants.timeconsumeKey, msg + ", t- " + DateUtils.formatWithMillis(new Date()));
	}

	public static String formatTime(Date date) {
		return TIME_FORMAT.format(date);
	}

	public static Date parseDate(String date, String format) {
		Date dateTime = null;
		if (date == null || date.equals("")) {
			return null;
		}

		// A new formatter is built per call because the pattern comes from the caller; an
		// unparseable string is printed and yields null, the same result as empty input.
		DateFormat df = new SimpleDateFormat(format);
		try {
			dateTime = df.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateTime;
	}

	public static Date parseDateMinute(String date) {
		Date dateTime = null;
		if (date == null || date.equals("")) {
			return null;
		}
		// String.matches needs the whole string to match. The full minute form passes unchanged,
		// date-only gets " 00:00", and date plus hour gets ":00", so "yyyy-MM-dd H" becomes
		// "yyyy-MM-dd H:00". Anything else, including strings with seconds, prints a message and
		// returns null.
		if (date.matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{1,2}")) {

		} else if (date.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
			date = date + " 00:00";
		} else if (date.matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}")) {
			date = date + ":00";
		} else {
			System.out.println(date + " 格式不正确");
			return dateTime;
		}

		try {
			dateTime = MINUTE_FORMAT.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateTime;

	}

	public static String formatDate(Date date, String formatString) {
		// Unlike most format helpers here, this builds a fresh formatter from the caller's pattern
		// and returns "" for a null date.
		return date == null ? "" : new SimpleDateFormat(formatString).format(date);
	}

	/**
	 * Build a date string according year,month and day.
	 * 
	 * @param year
	 * @param month
	 *            the month begin at 0.
	 * @param day
	 * @return
	 */
	public static String buildDateString(int year, int month, int day) {
		// The Calendar starts at the current moment, so its time fields stay set but DATE_FORMAT
		// drops them. Calendar is lenient by default, so month 12 rolls into January of year + 1
		// and day 0 gives the last day of the previous month.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DATE, day);
		return DATE_FORMAT.format(calendar.getTime());
	}

	public static Date parseDay(String day) throws ParseException {
		// Unlike parseDate, the ParseException reaches the caller.
		return DATE_FORMAT.parse(day);
	}

	public static String formatDay(Date date) {
		return DATE_FORMAT.format(date);
	}

	public static String formatChineseDate(Date date) {
		return CHINESE_DATE_FORMAT.format(date);
	}

	public static Date parseDateTime(String dateTime) throws ParseException {
		return DATE_TIME_FORMAT.parse(dateTime);
	}

	public static String formatDateTime(Date datetime) {
		return DATE_TIME_FORMAT.format(datetime);
	}

	public static String formatFileTime(Date datetime) {
		return FILE_TIME_FORMAT.format(datetime);
	}

	public static String formatShortDateTime(Date dateTime) {
		return SHORT_DATE_TIME_FORMAT.format(dateTime);
	}

	public static String formatMinute(Date datetime) {
		return MINUTE_FORMAT.format(datetime);
	}

	public static String formatChineseMonthDay(Date date) {
		return CHINESE_MONTH_DAY_FORMAT.format(date);
	}

	public static String formatHourMinute(Date date) {
		return HOUR_MINUTE_FORMAT.format(date);
	}

	public static boolean isSameMonthDay(String d1, String d2) {
		Date date1 = null;
		Date date2 = null;
		try {
			// Each string is parsed on its own, so a failure leaves only that side null.
			date1 = parseDateTime(d1);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		try {
			date2 = parseDateTime(d2);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		// With both parsed, only month and day-of-month are compared, ignoring year and time. Both
		// unparseable gives true; exactly one unparseable gives false.
		if (date1 != null && date2 != null) {
			if (date1.getMonth() == date2.getMonth() && date1.getDate() == date2.getDate()) {
				return true;
			}
		} else if (date1 == null && date2 == null) {
			return true;
		} else {
			return false;
		}

		return false;

	}

	public static boolean isSameWeek(String d1) {
		Date date1 = null;
		try {
			date1 = parseDateTime(d1);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		// Both now and the given time are moved back to the Monday of their week, then compared by
		// year and day-of-year, so time of day never matters. Unparseable input returns false.
		long currentDate = System.currentTimeMillis();
		Date date = new Date(currentDate);
		if (date1 == null) {
			return false;
		}
		Calendar current = startOfWeek(date);
		Calendar old = startOfWeek(date1);

		if (old.get(Calendar.YEAR) == current.get(Calendar.YEAR)
				&& old.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR)) {
			return true;
		}

		return false;
	}

	private static Calendar startOfWeek(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar.SUNDAY is 1 and MONDAY is 2, so offset counts days since Monday. Sunday gives
		// (1 - 2 + 7) % 7 = 6, Wednesday (4) gives 2, Monday gives 0. Weeks therefore run Monday
		// to Sunday whatever the locale's first day is, and the negative DAY_OF_YEAR add crosses
		// year ends.
		int offset = (calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7;
		calendar.add(Calendar.DAY_OF_YEAR, -offset);
		return calendar;
	}

	/**
	 * 获取相对于今天时间
	 * 
	 * @return
	 */
	public static String getRelativeDay(String d1) {
		// Stays null when d1 cannot be parsed, so callers get null rather than "".
		String dateStr = null;
		Calendar today = Calendar.getInstance();
		try {
			Date date1 = DATE_TIME_FORMAT.parse(d1);
			Calendar oldCalendar = Calendar.getInstance();
			oldCalendar.setTime(date1);

			if (today.get(Calendar.YEAR) == oldCalendar.get(Calendar.YEAR)
					&& today.get(Calendar.MONTH) == oldCalendar.get(Calendar.MONTH)
					&& today.get(Calendar.DAY_OF_MONTH) == oldCalendar.get(Calendar.DAY_OF_MONTH)) {
				dateStr = "今天";
			} else {
				// 日期减一天后相同则为昨天
				today.add(Calendar.DATE, -1);
				if (today.get(Calendar.YEAR) == oldCalendar.get(Calendar.YEAR)
						&& today.get(Calendar.MONTH) == oldCalendar.get(Calendar.MONTH)
						&& today.get(Calendar.DAY_OF_MONTH) == oldCalendar.get(Calendar.DAY_OF_MONTH)) {

					dateStr = "昨天";
				}

				else {
					// Reached for any day that is neither today nor yesterday, future days
					// included. The month is 0-based, so it gets + 1, and both parts are
					// zero-padded to two digits, giving "MM月dd日".
					int day = oldCalendar.get(Calendar.DAY_OF_MONTH);
					String dayStr = (day >= 10 ? (day + "") : ("0" + day)) + "日";
					int month = oldCalendar.get(Calendar.MONTH) + 1;
					String monthStr = (month >= 10 ? (month + "") : ("0" + month)) + "月";

					dateStr = monthStr + dayStr;
				}
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return dateStr;
	}

	public static String formatRelativeTime(String d1) {
		Calendar today = Calendar.getInstance();
		String dateStr = null;
		try {
			Date date1 = DATE_TIME_FORMAT.parse(d1);

			Calendar oldCalendar = Calendar.getInstance();
			oldCalendar.setTime(date1);

			int hour = oldCalendar.get(Calendar.HOUR_OF_DAY);
			String hourStr = (hour >= 10) ? (hour + "") : "0" + hour;
			int minute = oldCalendar.get(Calendar.MINUTE);
			String minuteStr = (minute >= 10) ? (minute + "") : "0" + minute;

			// Elapsed minutes are truncated toward zero. A time 59 s ago gives 0 and "刚刚"; 61
			// minutes ago goes to the date checks. A time 30 s ahead also gives 0, while times
			// further ahead are negative and skip the minute labels.
			int minutes = (int) ((today.getTimeInMillis() - oldCalendar.getTimeInMillis()) / 1000 / 60);
			// 小于60分钟
			if (minutes == 0) {
				dateStr = "刚刚";
			} else if (minutes < 60 && minutes > 0) {
				dateStr = minutes + "分钟前";
			} else {

				// Here the time is at least an hour old or in the future. Today's date gives
				// "今天HH:mm" with no space, yesterday gives "昨天HH:mm", and anything else gives
				// "MM月dd日 HH:mm".
				if (today.get(Calendar.YEAR) == oldCalendar.get(Calendar.YEAR)
						&& today.get(Calendar.MONTH) == oldCalendar.get(Calendar.MONTH)
						&& today.get(Calendar.DAY_OF_MONTH) == oldCalendar.get(Calendar.DAY_OF_MONTH))

				{
					dateStr = "今天" + hourStr + ":" + minuteStr;

				} else {
					// 日期减一天后相同则为昨天
					today.add(Calendar.DATE, -1);
					if (today.get(Calendar.YEAR) == oldCalendar.get(Calendar.YEAR)
							&& today.get(Calendar.MONTH) == oldCalendar.get(Calendar.MONTH)
							&& today.get(Calendar.DAY_OF_MONTH) == oldCalendar.get(Calendar.DAY_OF_MONTH)) {

						dateStr = "昨天" + hourStr + ":" + minuteStr;

					}

					else {
						int day = oldCalendar.get(Calendar.DAY_OF_MONTH);
						String dayStr = (day >= 10 ? (day + "") : ("0" + day)) + "日";
						int month = oldCalendar.get(Calendar.MONTH) + 1;
						String monthStr = (month >= 10 ? (month + "") : ("0" + month)) + "月";

						dateStr = monthStr + dayStr + " " + hourStr + ":" + minuteStr;
					}
				}

			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return dateStr;
	}

	/**
	 * 格式化日期 比如：明天03:30
	 * 
	 * @param time
	 * @return
	 */
	public static String formatDayRelative(long time) {
		// Looks forward instead of back: today gives "今天HH:mm" and tomorrow "明天HH:mm". Every other
		// day, yesterday included, gives "MM月dd日 HH:mm".
		Date date = new Date(time);

		Calendar today = Calendar.getInstance();
		String dateStr = null;

		Calendar oldCalendar = Calendar.getInstance();
		oldCalendar.setTime(date);

		int hour = oldCalendar.get(Calendar.HOUR_OF_DAY);
		String hourStr = (hour >= 10) ? (hour + "") : "0" + hour;
		int minute = oldCalendar.get(Calendar.MINUTE);
		String minuteStr = (minute >= 10) ? (minute + "") : "0" + minute;

		int minutes = (int) ((today.getTimeInMillis() - oldCalendar.getTimeInMillis()) / 1000 / 60);

		// 是否是今天
		if (today.get(Calendar.YEAR) == oldCalendar.get(Calendar.YEAR)
				&& today.get(Calendar.MONTH) == oldCalendar.get(Calendar.MONTH)
				&& today.get(Calendar.DAY_OF_MONTH) == oldCalendar.get(Calendar.DAY_OF_MONTH))

		{
			dateStr = "今天" + hourStr + ":" + minuteStr;
		} else {
			// 日期加一天后相同则为明天
			today.add(Calendar.DATE, 1);
			// Moving "today" forward with Calendar.add carries over month and year ends, so the
			// last day of a month plus one matches the first of the next.
			if (today.get(Calendar.YEAR) == oldCalendar.get(Calendar.YEAR) && today.get(Calendar.MONTH) == oldCalendar.get(Calendar.MONTH)
					&& today.get(Calendar.DAY_OF_MONTH) == oldCalendar.get(Calendar.DAY_OF_MONTH)) {

				dateStr = "明天" + hourStr + ":" + minuteStr;

			}

			else {
				int day = oldCalendar.get(Calendar.DAY_OF_MONTH);
				String dayStr = (day >= 10 ? (day + "") : ("0" + day)) + "日";
				int month = oldCalendar.get(Calendar.MONTH) + 1;
				String monthStr = (month >= 10 ? (month + "") : ("0" + month)) + "月";

				dateStr = monthStr + dayStr + " " + hourStr + ":" + minuteStr;
			}
		}

		return dateStr;
	}

	/**
	 * 格式化相对时间
	 * 
	 * @param d1
	 * @return
	 */
	public static String formatRelativeDateTime(String d1) {
		Calendar today = Calendar.getInstance();
		String dateStr = null;
		try {
			Date date1 = DATE_TIME_FORMAT.parse(d1);
			Calendar oldCalendar = Calendar.getInstance();
			oldCalendar.setTime(date1);

			int hour = oldCalendar.get(Calendar.HOUR_OF_DAY);
			String hourStr = (hour >= 10) ? (hour + "") : "0" + hour;
			int minute = oldCalendar.get(Calendar.MINUTE);
			String minuteStr = (minute >= 10) ? (minute + "") : "0" + minute;

			// Same ladder as formatRelativeTime. The only difference is the last fallback, "MM-dd
			// HH:mm", which has no Chinese units.
			int minutes = (int) ((today.getTimeInMillis() - oldCalendar.getTimeInMillis()) / 1000 / 60);
			if (minutes == 0) {
				dateStr = "刚刚";
			} else if (minutes < 60 && minutes > 0) {
				dateStr = minutes + "分钟前";
			} else {
				if (

				today.get(Calendar.YEAR) == oldCalendar.get(Calendar.YEAR)
						&& today.get(Calendar.MONTH) == oldCalendar.get(Calendar.MONTH)
						&& today.get(Calendar.DAY_OF_MONTH) == oldCalendar.get(Calendar.DAY_OF_MONTH)

				)

				{

					dateStr = "今天" + hourStr + ":" + minuteStr;

				}

				else {
					// 日期减一天后相同则为昨天
					today.add(Calendar.DATE, -1);
					if (

					today.get(Calendar.YEAR) == oldCalendar.get(Calendar.YEAR)
							&& today.get(Calendar.MONTH) == oldCalendar.get(Calendar.MONTH)
							&& today.get(Calendar.DAY_OF_MONTH) == oldCalendar.get(Calendar.DAY_OF_MONTH)

					)

					{

						dateStr = "昨天" + hourStr + ":" + minuteStr;

					}

					else {
						int day = oldCalendar.get(Calendar.DAY_OF_MONTH);
						String dayStr = (day >= 10 ? (day + "") : ("0" + day));
						int month = oldCalendar.get(Calendar.MONTH) + 1;
						String monthStr = (month >= 10 ? (month + "") : ("0" + month));

						dateStr = monthStr + "-" + dayStr + " " + hourStr + ":" + minuteStr;
					}
				}

			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return dateStr;

	}

	public static String[] getTimeAgoPair(String d1) {
		Calendar today = Calendar.getInstance();
		try {
			Date date1 = DATE_TIME_FORMAT.parse(d1);
			Calendar oldCalendar = Calendar.getInstance();
			oldCalendar.setTime(date1);
			// Each step floors into the next unit: whole minutes under 60, then hours, 24-hour
			// days, 30-day months and 12-month years. For example 150 minutes gives hours = 2 and
			// "2小时前"/"2 hours ago", while 90 minutes gives hours = 1 and the singular pair. One
			// minute or less, future times included, always becomes "1分钟前".
			int minutes = (int) ((today.getTimeInMillis() - oldCalendar.getTimeInMillis()) / 1000 / 60);
			if (minutes < 60 && minutes >= 2) {
				return new String[] { minutes + "分钟前", minutes + " mins ago" };
			} else if (minutes <= 1) {
				return new String[] { "1分钟前", "1 min ago" };
			}
			int hours = minutes / 60;
			if (hours < 24 && hours > 1) {
				return new String[] { hours + "小时前", hours + " hours ago" };
			} else if (hours == 1) {
				return new String[] { "1小时前", "1 hour ago" };
			}
			int days = hours / 24;
			if (days < 30 && days > 1) {
				return new String[] { days + "天前", days + " days ago" };
			} else if (days == 1) {
				return new String[] { "1天前", "1 day ago" };
			}

			int mons = days / 30;
			if (mons < 12 && mons > 1) {
				return new String[] { mons + "个月前", mons + " mons ago" };
			} else if (mons == 1) {
				return new String[] { "1个月前", "1 mon ago" };
			}

			int year = mons / 12;
			if (year > 1) {
				return new String[] { year + "年前", year + " years ago" };
			} else if (year == 1) {
				return new String[] { "1年前", "1 year ago" };
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Each threshold equals the next unit (60, 24, 30, 12), so every parsed time returns
		// above; the empty pair is reached only on a ParseException.
		return new String[] { "", "" };
	}

	public static String getTimeAgo(String d1) {
		Calendar today = Calendar.getInstance();
		try {
			Date date1 = DATE_TIME_FORMAT.parse(d1);
			Calendar oldCalendar = Calendar.getInstance();
			oldCalendar.setTime(date1);
			// The Chinese half of getTimeAgoPair with the same ladder. For example 45 days is
			// 64,800 minutes, which gives 1,080 hours, 45 days, 1 month and so "1个月前"; "" comes
			// only from a parse failure.
			int minutes = (int) ((today.getTimeInMillis() - oldCalendar.getTimeInMillis()) / 1000 / 60);
			if (minutes < 60 && minutes >= 2) {
				return minutes + "分钟前";
			} else if (minutes <= 1) {
				return "1分钟前";
			}
			int hours = minutes / 60;
			if (hours < 24 && hours > 1) {
				return hours + "小时前";
			} else if (hours == 1) {
				return "1小时前";
			}
			int days = hours / 24;
			if (days < 30 && days > 1) {
				return days + "天前";
			} else if (days == 1) {
				return "1天前";
			}

			int mons = days / 30;
			if (mons < 12 && mons > 1) {
				return mons + "个月前";
			} else if (mons == 1) {
				return "1个月前";
			}

			int year = mons / 12;
			if (year > 1) {
				return year + "年前";
			} else if (year == 1) {
				return "1年前";
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * 格式化智能时间
	 * 
	 * @param d1
	 * @return
	 */
	public static String formatSmartTime(String d1) {
		Calendar today = Calendar.getInstance();

		Date date1 = null;
		try {
			date1 = DateUtils.parseDateTime(d1);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// An unparseable string gives "" instead of a label.
		if (date1 == null) {
			return "";
		}
		Calendar oldCalendar = Calendar.getInstance();
		oldCalendar.setTime(date1);

		// 日期是否相同
		boolean isToday = ((((today.get(Calendar.YEAR) == oldCalendar.get(Calendar.YEAR)
				&& today.get(Calendar.MONTH) == oldCalendar.get(Calendar.MONTH)) && today.get(Calendar.DAY_OF_MONTH) == oldCalendar
				.get(Calendar.DAY_OF_MONTH))));

		long timeInMillis = oldCalendar.getTimeInMillis();
		long timeIntervalMillis = System.currentTimeMillis() - timeInMillis;
		String timeDiffStr = "刚刚";

		// The gap is in milliseconds against now. Under 60,000 gives "刚刚", which covers any future
		// time since the gap is negative. Under 3,600,000 gives whole minutes, e.g. 150,000 ms is
		// "2分钟前".
		if (timeIntervalMillis < DateUtils.SECONDS_PER_MINUTE * 1000) {
			return timeDiffStr;
		} else if (timeIntervalMillis < DateUtils.SECONDS_PER_HOUR * 1000) {
			timeDiffStr = (timeIntervalMillis) / 60000 + "分钟前";
			return timeDiffStr;
		} else {
			// The gap here is at least an hour, which is above SECONDS_PER_HOUR * 100 ms
			// (360,000). So isToday alone picks between "今天  HH:mm", with two spaces, and the
			// "MM-dd HH:mm" form.
			if (timeIntervalMillis >= DateUtils.SECONDS_PER_HOUR * 100 && isToday) {
				// 今天

				timeDiffStr = "今天" + "  " + DateUtils.formatHourMinute(date1);
			} else {
				// 显示一个标准的时间
				timeDiffStr = DateUtils.formatShortDateTime(date1);
			}

		}

		return timeDiffStr;
	}

	/**
	 * 字符串是否是过去日期
	 * 
	 * @param dt
	 * @return
	 */
	public static boolean isPast(String dt) {
		// Empty input is treated as past.
		if (TextUtils.isEmpty(dt)) {
			return true;
		}
		boolean isPast = true;
		try {

			// Only the day is parsed, so the time lands at midnight and today's date counts as
			// past once the day has begun. A parse failure keeps the default true.
			Date date1 = DateUtils.parseDay(dt);

			if (date1 != null) {
				System.out.println(date1.getTime());
				long currentTimeMillis = System.currentTimeMillis();
				System.out.println(currentTimeMillis);

				isPast = date1.getTime() < currentTimeMillis;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return isPast;

	}

	/**
	 * 时间是否是一分钟之内
	 * 
	 * @param dt
	 * @return
	 */
	public static boolean isWithinMinute(String dt) {

		// Empty or unparseable input counts as within a minute.
		if (TextUtils.isEmpty(dt)) {
			return true;
		}
		boolean isWithinMinute = true;
		try {

			Date dateTime = DateUtils.parseDateTime(dt);

			if (dateTime != null) {
				System.out.println(dateTime.getTime());
				long currentTimeMillis = System.currentTimeMillis();
				System.out.println(currentTimeMillis);

				// The gap is absolute, so a time 59 s ago and one 59 s ahead both count; exactly
				// 60,000 ms does not.
				isWithinMinute = Math.abs(dateTime.getTime() - currentTimeMillis) < 60 * 1000;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return isWithinMinute;
	}

	/**
	 * 字符串是否是过去日期
	 * 
	 * @param dt
	 * @return
	 */
	public static boolean isPastDateTime(String dt) {
		if (TextUtils.isEmpty(dt)) {
			return true;
		}
		boolean isPast = true;
		try {
			// Any Exception, not only ParseException, is caught, so every failure leaves the
			// result true.
			Date date1 = DATE_TIME_FORMAT.parse(dt);

			if (null != date1) {
				System.out.println(date1.getTime());
				long currentTimeMillis = System.currentTimeMillis();
				System.out.println(currentTimeMillis);

				isPast = date1.getTime() < currentTimeMillis;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isPast;
	}

	/**
	 * 判断范围的合理有效性
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public static boolean isValidRange(String start, String end) {
		boolean isValidRange = true;
		try {
			// An empty start passes without looking at end; an empty end with a start present
			// fails.
			if (TextUtils.isEmpty(start)) {
				return isValidRange;
			}
			if (TextUtils.isEmpty(end)) {
				return false;
			}
			// Both are day precision. The result is true only when the start day is strictly later
			// than the end day, so equal days give false. A parse failure on either side leaves
			// the initial true.
			Date date1 = DateUtils.parseDay(start);

			if (date1 != null) {
				long startTimeMillis = date1.getTime();
				Date date2 = DateUtils.parseDay(end);
				if (date2 == null) {
					isValidRange = false;
				} else {
					long endMillis = date2.getTime();
					isValidRange = startTimeMillis > endMillis;
				}
			}
		} catch (ParseException e) {

			e.printStackTrace();
		}
		return isValidRange;

	}

	public static int daysBetween(long date1, long date2) {
		long lDiffTime = date2 - date1;
		// Whole days from date1 to date2, truncated toward zero: 36 hours gives 1 and −36 hours
		// gives −1.
		int DD = (int) (lDiffTime / (24 * 60 * 60 * 1000));
		int HH = (int) (lDiffTime / (60 * 60 * 1000) - DD * 24);

		int MM = (int) (lDiffTime / (60 * 1000) - DD * 24 * 60 - HH * 60);

		int SS = (int) (lDiffTime / 1000 - DD * 24 * 60 * 60 - HH * 60 * 60 - MM * 60);
		int mm = (int) (lDiffTime / (60 * 1000));
		int cntHour = (int) (lDiffTime / (60 * 60 * 1000));
		return DD;
	}

	/**
	 * 是否超过传入的时间, 默认
	 * 
	 * @param oldTimeInMillis
	 *            时间戳字符串
	 * @param secondsCount
	 *            秒数
	 * @return
	 */
	public static boolean isTimeExceeded(String oldTimeInMillis, int secondsCount) {

		boolean isTimeExceeded = false;

		long lastTs = 0;

		// 转换时间戳
		if (!TextUtils.isEmpty(oldTimeInMillis)) {
			// An empty string leaves lastTs at 0, so the gap is the whole epoch time and any
			// ordinary limit counts as exceeded. A non-numeric string makes Long.parseLong throw
			// NumberFormatException.
			lastTs = Long.parseLong(oldTimeInMillis);
		}
		long currentMillis = System.currentTimeMillis();
		// The absolute gap is cut to whole seconds before the strict comparison: 1,999 ms against
		// a limit of 1 gives 1 > 1, false.
		isTimeExceeded = Math.abs(currentMillis - lastTs) / 1000 > secondsCount;
		return isTimeExceeded;

	}

	/**
	 * 是否超过传入的时间
	 * 
	 * @param oldTimeInMillis
	 * @param secondsCount
	 *            秒
	 * @return
	 */
	public static boolean isExpiredSeconds(String oldTimeInMillis, float secondsCount) {

		boolean isExpiredSeconds = false;

		long lastTs = 0;

		// 转换时间戳
		if (!TextUtils.isEmpty(oldTimeInMillis)) {
			lastTs = Long.parseLong(oldTimeInMillis);
		}
		long currentMillis = System.currentTimeMillis();
		// Seconds are truncated before being compared with the float limit: 2,900 ms against 2.5
		// gives 2 > 2.5, false, while 3,000 ms gives true.
		isExpiredSeconds = Math.abs(currentMillis - lastTs) / 1000 > secondsCount;
		if (isExpiredSeconds) {
			System.out.println((currentMillis - lastTs) / 1000);
		}
		return isExpiredSeconds;

	}

	/**
	 * 是否超过传入的时间
	 * 
	 * @param oldTimeInMillis
	 * @param millsCount
	 *            毫秒
	 * @return
	 */
	public static boolean isExpiredMillis(String oldTimeInMillis, float millsCount) {

		boolean isExpiredMillis = false;

		long lastTs = 0;

		// 转换时间戳
		if (!TextUtils.isEmpty(oldTimeInMillis)) {
			lastTs = Long.parseLong(oldTimeInMillis);
		}
		long currentMillis = System.currentTimeMillis();
		// Compares raw milliseconds with no truncation, so 2,501 ms against 2,500 is expired.
		isExpiredMillis = Math.abs(currentMillis - lastTs) > millsCount;
		if (isExpiredMillis) {
			System.out.println((currentMillis - lastTs));
		}
		return isExpiredMillis;

	}

	/**
	 * 格式化时间，将年月日时分秒替换为‘-’和‘:’
	 * 
	 * @param date
	 * @return
	 */
	public static String normalizeDateString(String date) {
		// Maps "X年Y月Z日 H时M分S秒" to "X-Y-Z H:M:S". Other characters stay as they are, and null or
		// empty input is returned unchanged.
		if (!TextUtils.isEmpty(date)) {
			date = date.replace("年", "-");
			date = date.replace("月", "-");
			date = date.replace("日", "");
			date = date.replace("时", ":");
			date = date.replace("分", ":");
			date = date.replace("秒", "");
		}
		return date;
	}

	/**
	 * 天数间隔
	 * 
	 * @param s1
	 * @param s2
	 * @return
	 */
	public static long daysBetweenStrings(String s1, String s2) {
		long daysBetween = 0;
		try {
			Date d1 = DATE_TIME_FORMAT.parse(s1);
			Date d2 = DATE_TIME_FORMAT.parse(s2);
			if (d1 != null && d2 != null) {
				// The gap is s1 minus s2, so it is positive when s1 is later. It is truncated
				// toward zero, and either string failing to parse leaves 0.
				daysBetween = (d1.getTime() - d2.getTime()) / (1000 * 3600 * 24);

			}
		} catch (ParseException e) {

			e.printStackTrace();
		}

		return daysBetween;
	}

	public static String getCurrentDateTime() {
		// Uses the same pattern that parseDateTime and the relative formatters accept, so the
		// result can be fed back into them.
		return DATE_TIME_FORMAT.format(new Date());

	}

	/**
	 * 点分日期,如2011.9.20 8:30
	 * 
	 * @param date
	 * @return
	 */
	public static String formatDotDate(String date) {
		String dotDateStr = "";
		try {
			if (!TextUtils.isEmpty(date)) {
				// Re-renders a "yyyy-MM-dd HH:mm:ss" string in the dot pattern, where month, day
				// and hour are not zero-padded. Empty or unparseable input gives "".
				Date date1 = DATE_TIME_FORMAT.parse(date);
				dotDateStr = DOT_DATE_TIME_FORMAT.format(date1);

			}

		} catch (ParseException e) {

			e.printStackTrace();
		}

		return dotDateStr;
	}

	public static String formatDateRange(String start, String end) {
		String result = "";
		Date startDate = null;
		Date endDate = null;
		try {
			if (!TextUtils.isEmpty(start)) {
				startDate = DATE_TIME_FORMAT.parse(start);
			}
			if (!TextUtils.isEmpty(end)) {
				endDate = DATE_TIME_FORMAT.parse(end);
			}
			// The Chinese month-day text serves only as a same-day test, ignoring year. Same day
			// gives "M.d H:mm-H:mm"; otherwise both sides get the full "M.d H:mm" form.
			if (startDate != null && endDate != null) {
				String s1 = formatChineseMonthDay(startDate);
				String s2 = formatChineseMonthDay(endDate);
				if (s1.equals(s2)) {
					result = DateUtils.DOT_DATE_FORMAT.format(startDate) + "-"
							+ DateUtils.HOUR_MINUTE_SHORT_FORMAT.format(endDate);

				} else {
					result = DateUtils.DOT_DATE_FORMAT.format(startDate) + "-"
							+ DateUtils.DOT_DATE_FORMAT.format(endDate);
				}
			} else {

				// When only one side parsed, that side is shown alone; with neither parsed the
				// result stays "".
				if (startDate != null) {
					result = DateUtils.DOT_DATE_FORMAT.format(startDate);
				}
				if (endDate != null) {
					result = DateUtils.DOT_DATE_FORMAT.format(endDate);
				}
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 比较时间先后，first大于end则返回1，first小于end返回-1,等于则返回0。
	 * 
	 * @param firstTime
	 *            第一个时间
	 * @param endTime
	 *            第二个时间
	 * @return
	 */
	public static int compareDateTime(String firstTime, String endTime) {
		int result = -1;
		try {
			// An empty endTime returns −1 without parsing firstTime. Any parse failure, including
			// an empty firstTime, returns 0.
			if (!TextUtils.isEmpty(endTime)) {
				Date date1 = DATE_TIME_FORMAT.parse(firstTime);
				Date date2 = DATE_TIME_FORMAT.parse(endTime);
				if (date1 != null && date2 != null) {
					if (date1.getTime() > date2.getTime()) {
						result = 1;
					} else if (date1.getTime() >= date2.getTime()) {
						result = 0;
					}

				} else {
					result = 0;
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
			result = 0;
		}
		return result;
	}

	/**
	 * 计算两个时间的毫秒数差值
	 * 
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static long getTimeDiffMillis(String startTime, String endTime) {
		long timeDiffMillis = 0;
		try {
			// The result is end minus start, negative when end is earlier. It stays 0 when either
			// side is empty or unparseable.
			if (!TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(startTime)) {
				Date date1 = DATE_TIME_FORMAT.parse(startTime);
				Date date2 = DATE_TIME_FORMAT.parse(endTime);
				if (date1 != null && date2 != null) {
					timeDiffMillis = date2.getTime() - date1.getTime();
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return timeDiffMillis;
	}

	public static String addHours(String oringinTimeStr, int hours) {
		// Starts as the current time, so an unparseable input returns now with no hours added.
		String intervaledTime = getCurrentDateTime();
		Date oriDate;
		try {
			oriDate = DATE_TIME_FORMAT.parse(oringinTimeStr);
			Calendar calendar = Calendar.getInstance();
			if (oriDate != null) {
				calendar.setTime(oriDate);
			}
			// Calendar.add normalizes overflow, e.g. 23:00 plus 2 hours is 01:00 the next day; a
			// negative count subtracts.
			calendar.add(Calendar.HOUR_OF_DAY, hours);
			Date intervaledDate = calendar.getTime();
			intervaledTime = DATE_TIME_FORMAT.format(intervaledDate);
		} catch (ParseException e) {

		}
		return intervaledTime;
	}

	/**
	 * 如果是两个时间相差十分钟以内则返回true，否则false
	 * 
	 * @param oldTime
	 * @param newTime
	 * @return
	 */
	public static boolean isWithinTenMinutes(long oldTime, long newTime) {

		Date date1 = new Date(oldTime);
		Date date2 = new Date(newTime);
		if (date1 != null && date2 != null) {
			// Absolute and truncated to whole minutes, so times 10 min 59 s apart still
			// give 10 and true.
			long diff = Math.abs(date1.getTime() - date2.getTime()) / (60 * 1000);
			if (diff <= 10) {
				return true;
			} else {
				return false;
			}

		} else {
			return true;
		}

	}

	public static boolean isNightTime() {
		Calendar calendar = Calendar.getInstance();
		// True from 22:00 through 08:59 local time; hours 9 to 21 inclusive are day.
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		return (hour < 9 || hour > 21) ? true : false;
	}

	/**
	 * 返回固定的10点字符串
	 * 
	 * @param time
	 * @return
	 */
	public static String toTenString(long time) {

		Date date = new Date(time);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		// The result never depends on the time passed in; it is always the string "10".
		return 10 + "";
	}

	/**
	 * 根据给定的日期与当前时间得到剩余毫秒数
	 * 
	 * @param expDate
	 *            期望的时间
	 * @return 当前时间与期望时间之间的毫秒差。过了期望时间将返回0。
	 */
	public static long getRemainingMillis(final String expDate) {

		// Empty input means nothing remains.
		if (StringUtil.isEmpty(expDate)) {

			return 0;
		}

		long expTimeInMillis = 0L;
		try {

			Date exp = DATE_TIME_FORMAT.parse(expDate);
			if (null == exp) {

				exp = new Date();
			}
			expTimeInMillis = exp.getTime();
		} catch (ParseException e) {

			// On a parse failure the string is read as epoch milliseconds instead; a string that
			// is neither form makes Long.parseLong throw NumberFormatException.
			LogUtil.error("DateUtils", "日期格式有问题");
			expTimeInMillis = Long.parseLong(expDate);
		}

		final long curTimeInMillis = new Date().getTime();

		long remainingMillis = expTimeInMillis - curTimeInMillis;

		// Past deadlines are clamped to 0, so callers never see a negative count.
		return remainingMillis < 0L ? 0L : remainingMillis;
	}

	/**
	 * 非负数差值
	 * 
	 * @param lessTime
	 * @param biggerTime
	 * @return
	 */
	public static long nonNegativeDiff(long lessTime, long biggerTime) {
		long diff = biggerTime - lessTime;
		// For example lessTime 5 and biggerTime 3 gives 0, while 3 and 5 gives 2.
		diff = diff < 0L ? 0 : diff;
		return diff;
	}

	/**
	 * 将毫秒时间间隔，拆分成四份，天，小时，分钟，秒。
	 * 
	 * @param timeInMillis
	 * @return
	 */
	public static int[] splitDuration(long timeInMillis) {
		// Sub-second parts are dropped first. The array holds days, hours, minutes and seconds:
		// 90,061,000 ms is 90,061 s, giving 1 day with 3,661 s left, then 1 hour, 1 minute and 1
		// second, so [1, 1, 1, 1]. Negative input gives non-positive parts because Java division
		// truncates toward zero.
		long seconds = timeInMillis / 1000;
		long remainder = seconds;
		int[] apartTime = new int[4];
		// 天
		apartTime[0] = (int) (remainder / DateUtils.SECONDS_PER_DAY);
		remainder = remainder - (apartTime[0] * SECONDS_PER_DAY);

		// 时
		apartTime[1] = (int) (remainder / SECONDS_PER_HOUR);
		remainder = remainder - (apartTime[1] * SECONDS_PER_HOUR);

		// 分
		apartTime[2] = (int) (remainder / SECONDS_PER_MINUTE);
		remainder = remainder - (apartTime[2] * SECONDS_PER_MINUTE);

		// 秒
		apartTime[3] = (int) (remainder);
		return apartTime;
	}

	/**
	 * 当前时间是否在start与end之间
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public static boolean isNowBetween(String start, String end) {
		boolean between = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date1 = sdf.parse(start);
			Date date2 = sdf.parse(end);
			if (date1 != null && date2 != null) {
				long nowMillis = System.currentTimeMillis();
				// Both bounds are inclusive; any failure while parsing leaves false.
				if (nowMillis >= date1.getTime() && nowMillis <= date2.getTime()) {
					between = true;
				}
			}

		} catch (Exception e) {

		}

		return between;

	}

	/**
	 * 简单处理规格化处理时间，如3月25日 11:13会转为03月25日 11:13
	 * 
	 * @return
	 */
	public static String normalizeChineseDateTime(String chineseDateTime) {
		Date date = null;
		try {
			// Lenient parsing takes single-digit month, day or hour and re-formats them
			// zero-padded. The missing year does not matter because the output has none, and a
			// parse failure returns the input unchanged.
			date = CHINESE_MONTH_DAY_TIME_FORMAT.parse(chineseDateTime);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		return date == null ? chineseDateTime : CHINESE_MONTH_DAY_TIME_FORMAT.format(date);

	}

	/**
	 * 
	 * 选择年龄动态计算出某一天,如"出生","1月"等
	 * 
	 * @param baseDate
	 *            基本日期(yyyy-MM-dd),为空时默认为系统当前时间
	 * @param childAge
	 *            选择的年龄(如:1岁，8月份)
	 * @return
	 */
	public static String calculateBirthDate(String baseDate, String childAge) {
		Date babyBirthDate = null;
		// The label is turned into a day count first; unknown or empty labels give 10000 days.
		int days = getDaysFromAgeLabel(childAge);
		try // 基本日期为空时默认为当前系统时间
		{
			Date dateBasic;
			// Whitespace-only or empty baseDate counts as absent and uses the current time; an
			// unparseable baseDate ends in "".
			if (!TextUtils.isEmpty(baseDate) && !TextUtils.isEmpty(baseDate.trim())) {
				dateBasic = DateUtils.DATE_FORMAT.parse(baseDate);
			} else {
				dateBasic = new Date();
				dateBasic.setTime(System.currentTimeMillis());
			}
			Calendar calendar = Calendar.getInstance();
			if (dateBasic != null) {
				calendar.setTime(dateBasic);
			}
			// 增加年
			calendar.add(Calendar.YEAR, days / 365);

			// 增加月
			calendar.add(Calendar.MONTH, (days % 365) / 30);

			// Years are days / 365 and months are (days % 365) / 30, and days % 30 is added only
			// when both are non-zero. "1岁半" (570) gives 1 year, 205 / 30 = 6 months and 570 % 30 =
			// 0 days. "6月" (180) gives 6 months with no day step. The fallback 10000 gives 27
			// years, 4 months and 10 days, always forward from the base.
			if ((days / 365) != 0 && ((days % 365) / 30) != 0) {
				calendar.add(Calendar.DAY_OF_YEAR, days % 30);
			}

			babyBirthDate = calendar.getTime();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return babyBirthDate == null ? "" : DateUtils.DATE_FORMAT.format(babyBirthDate);
	}

	/**
	 * 根据年龄标签获取天数
	 * 
	 * @param ageLabel
	 * @return
	 */
	public static int getDaysFromAgeLabel(String ageLabel) {
		// Prefixes are tested in order. "1岁半" and "1岁6月" come before "1岁" because both also start
		// with "1岁"; otherwise they would get 365. An empty or unmatched label keeps 10000.
		int days = 10000;
		if (!TextUtils.isEmpty(ageLabel)) {
			if (ageLabel.startsWith("出生")) {
				days = 0;
			} else if (ageLabel.startsWith("1月")) {
				days = 30;
			} else if (ageLabel.startsWith("2月")) {
				days = 60;
			} else if (ageLabel.startsWith("3月")) {
				days = 30 * THREE;
			} else if (ageLabel.startsWith("4月")) {
				days = 30 * 4;
			} else if (ageLabel.startsWith("5月")) {
				days = 30 * 5;
			} else if (ageLabel.startsWith("6月")) {
				days = 30 * 6;
			} else if (ageLabel.startsWith("7月")) {
				days = 30 * 7;
			} else if (ageLabel.startsWith("8月")) {
				days = 30 * 8;
			} else if (ageLabel.startsWith("9月")) {
				days = 30 * 9;
			} else if (ageLabel.startsWith("10月")) {
				days = 30 * 10;
			} else if (ageLabel.startsWith("11月")) {
				days = 30 * 11;
			} else if (ageLabel.startsWith("12月")) {
				days = 30 * 12;
			} else if (ageLabel.startsWith("1岁半")) {
				days = 570;
			} else if (ageLabel.startsWith("1岁6月")) {
				days = 30 * 6 + 30 * 12;
			} else if (ageLabel.startsWith("1岁")) {
				days = 365;
			} else if (ageLabel.startsWith("2岁")) {
				days = 2 * 365;
			} else if (ageLabel.startsWith("3岁")) {
				days = 3 * 365;
			} else if (ageLabel.startsWith("4岁")) {
				days = 4 * 365;
			} else if (ageLabel.startsWith("5岁")) {
				days = 5 * 365;
			} else if (ageLabel.startsWith("6岁")) {
				days = 6 * 365;
			}

		}
		return days;
	}

	public static String getWeekdayName(String dateStrDay) {
		String str = "未知";
		Calendar calendar = Calendar.getInstance();
		try {
			// On a parse failure the calendar keeps the current time, so the name of today's
			// weekday is returned.
			Date date = DATE_FORMAT.parse(dateStrDay);
			calendar.setTime(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Calendar.SUNDAY is 1 and becomes 7; every other day drops by one, giving Monday 1
		// through Saturday 6.
		int indexOfDay = calendar.get(Calendar.DAY_OF_WEEK) == 1 ? 7 : calendar.get(Calendar.DAY_OF_WEEK) - 1;
		switch (indexOfDay) {
		case 1:
			str = "星期一";
			break;
		case 2:
			str = "星期二";
			break;
		case 3:
			str = "星期三";
			break;
		case 4:
			str = "星期四";
			break;
		case 5:
			str = "星期五";
			break;
		case 6:
			str = "星期六";
			break;
		case 7:
			str = "星期日";
			break;
		default:
			break;
		}
		return str;

	}

	public static String addDays(String oringinTimeStr, int days) {
		Date intervaledDate = null;
		try {
			// Day precision only. The add crosses month and year ends, negative days subtract, and
			// an unparseable input gives "".
			Date oriDate = DATE_FORMAT.parse(oringinTimeStr);
			Calendar calendar = Calendar.getInstance();
			if (oriDate != null) {
				calendar.setTime(oriDate);
			}
			calendar.add(Calendar.DAY_OF_YEAR, days);
			intervaledDate = calendar.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intervaledDate == null ? "" : DATE_FORMAT.format(intervaledDate);
	}
	
	public static long parseToMillis(String str){
		Calendar calendar = Calendar.getInstance();
		try {
			// An unparseable string leaves the calendar at the current time, so its millis are
			// returned instead.
			Date date = DateUtils.DATE_TIME_FORMAT.parse(str);
			calendar.setTime(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar.getTimeInMillis();
	}
	
	/**
	 * 将秒数格式化为 小时:分钟：秒  例如，3600s,则格式化为01:00:00
	 * @param second
	 * @return
	 */
	public static String formatDuration(long second){
		// 3,661 s gives h = 1, m = 1, s = 1 and "01:01:01". With no whole hour, 125 s gives
		// "02:05". Hours are not capped, so 90,000 s gives "25:00:00"; each call also logs at
		// error level.
		long h  =  second / 3600; 
		long m  =  second  %  3600  /  60; 
		long s  =  second  %  3600  %  60; 
		Log.e("DateUtils", "secs:"+s+",hours:"+h+",mins:"+m+",secs:"+s);
		 return (0 == h)?(String.format("%02d:%02d", m, s)):(String.format("%02d:%02d:%02d", h, m, s));
	}

}
