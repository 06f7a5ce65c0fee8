/*
 * Time helpers for chat display. getDayOffset sorts a date into yesterday (-1), today (1) or any
 * other day (0) against the device clock in the default time zone, and formatShowTime picks a
 * pattern from that result. formatDuration renders seconds as hh:mm:ss, and isTimeout compares two
 * dates against a limit in minutes.
 */
package com.melvirex.littlebearqueryplatformproject.model.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
	/**
	 * 判断消息时间是今天 昨天 之前
	 * 
	 * @param date
	 *            消息时间
	 */
	public static synchronized int getDayOffset(Date date) {
		Calendar c1 = Calendar.getInstance();
		c1.setTime(date);
		int y1 = c1.get(Calendar.YEAR);
		int m1 = c1.get(Calendar.MONTH) + 1;
		int d1 = c1.get(Calendar.DAY_OF_MONTH);

		Calendar c2 = Calendar.getInstance();
		c2.setTime(new Date());
		int y2 = c2.get(Calendar.YEAR);
		int m2 = c2.get(Calendar.MONTH) + 1;
		int d2 = c2.get(Calendar.DAY_OF_MONTH);

		Calendar c3 = (Calendar) c2.clone();
		// Yesterday is found by rolling a clone of today back one day, so month and year
		// boundaries resolve correctly. Future dates and older dates both give 0.
		c3.add(Calendar.DAY_OF_MONTH, -1);
		if (y1 == c3.get(Calendar.YEAR) && m1 == c3.get(Calendar.MONTH) + 1
				&& d1 == c3.get(Calendar.DAY_OF_MONTH)) {
			return -1;
		}
		if (y1 == y2 && m1 == m2 && d2 - d1 == 0) {
			return 1;
		}
		return 0;
	}

	/**
	 * 格式化录音时间
	 */
	public static String formatDuration(long duration) {
		// duration is in seconds. Example: 3725 gives 1 hour, leaves 125, then 5 seconds and 2
		// minutes, so "01:02:05". Hours above 99 print all their digits.
		String time = "";
		long hour;
		long display;

		hour = (long) (duration / 3600);
		duration = duration % 3600;
		display = duration % 60;
		duration = (long) (Math.floor(duration / 60.0));

		if (hour < 10) {
			time += "0";
		}
		time += hour + ":";

		if (duration < 10) {
			time += "0";
		}
		time += duration + ":";

		if (display < 10) {
			time += "0";
		}
		time += display;
		return time;
	}

	/**
	 * 判断时间是否超过指定分钟
	 * 
	 * @param beforeTime
	 *            消息时间
	 * @param currentTime
	 *            当前时间
	 * @param time
	 *            超时的时间
	 */
	public static boolean isTimeout(Date beforeTime, Date currentTime, int time) {
		long deltaTime = currentTime.getTime() - beforeTime.getTime();
		// Uses the absolute difference, so argument order does not matter. time 2 means 120,000
		// ms, and a gap of exactly that length already counts as timed out.
		return Math.abs(deltaTime) >= (time * 60L * 1000L);
	}

	/**
	 * 格式化消息时间显示
	 */
	public static String formatShowTime(Date date) {
		int offset = getDayOffset(date);
		String time = "";
		switch (offset) {
		case 1:
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			time = sdf.format(date);
			break;
		case -1:
			SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
			time = "昨天 " + sdf2.format(date);
			break;
		case 0:
			SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			time = sdf3.format(date);
			break;
		default:
			// getDayOffset returns only -1, 0 or 1, so this branch is not reached.
			break;
		}
		return time;
	}
}
