package im.crisp.client.internal.utils;

import android.content.Context;
import android.content.res.Resources;

import im.crisp.client.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class TimeFormatter {

	/**
	 * Format duration.
	 *
	 * @param context i18n context
	 * @param millis Duration millis
	 * @return The string representing the number of time units that spans the given duration
	 */
	public static String formatDuration(Context context, long millis) {
		Resources resources = context.getResources();
		// Integer division already truncates, so floor changes nothing. Example: 90000 ms gives 1
		// minute, and 3599999 ms gives 59 minutes.
		int seconds = (int) Math.floor(millis / 1000);
		int minutes = (int) Math.floor(seconds / 60);
		int hours = (int) Math.floor(minutes / 60);

		// A day or more yields one fixed string with no count. Durations of 15 seconds or less,
		// and negative ones, yield "now".
		if (hours >= 24) {
			return resources.getString(R.string.crisp_duration_days);
		} else if (hours > 0) {
			return resources.getQuantityString(R.plurals.crisp_duration_hour, hours, hours);
		} else if (minutes > 0) {
			return resources.getQuantityString(R.plurals.crisp_duration_minute, minutes, minutes);
		} else if (seconds > 15) {
			return resources.getString(R.string.crisp_duration_second);
		} else {
			return resources.getString(R.string.crisp_duration_now);
		}
	}

	/**
	 * Format relative time diff.
	 *
	 * @param context i18n context
	 * @param d Date to compare with
	 * @return The string representing the time difference between now and the given date
	 */
	public static String formatRelativeTime(Context context, Date d) {
		// Positive for past dates. Future dates give negative units and fall through to the "now"
		// string.
		long millis = new Date().getTime() - d.getTime();
		Resources resources = context.getResources();
		int seconds = (int) Math.floor(millis / 1000);
		int minutes = (int) Math.floor(seconds / 60);
		int hours = (int) Math.floor(minutes / 60);

		// Anything older than a day shows a medium-style date instead of a relative one.
		if (hours >= 24) {
			return formatFullDate(d);
		} else if (hours > 0) {
			return resources.getQuantityString(R.plurals.crisp_date_hour, hours, hours);
		} else if (minutes > 0) {
			return resources.getQuantityString(R.plurals.crisp_date_minute, minutes, minutes);
		} else if (seconds > 15) {
			return resources.getString(R.string.crisp_date_second);
		} else {
			return resources.getString(R.string.crisp_date_now);
		}
	}

	/**
	 * Full-style date representation.
	 *
	 * @param d Date to be formatted
	 * @return Date in full format
	 */
	public static String formatDate(Date d) {
		DateFormat format = SimpleDateFormat.getDateInstance(DateFormat.FULL);
		return format.format(d);
	}

	/**
	 * Clear time field of Calendar.
	 *
	 * @param c Calendar to be processed
	 * @return The same calendar with empty time field
	 */
	private static Calendar clearTime(Calendar c) {
		// Both hour fields and AM_PM must be cleared, otherwise the calendar would still resolve
		// to the original hour. Equality is judged in the default time zone.
		c.clear(Calendar.HOUR);
		c.clear(Calendar.HOUR_OF_DAY);
		c.clear(Calendar.AM_PM);
		c.clear(Calendar.MINUTE);
		c.clear(Calendar.SECOND);
		c.clear(Calendar.MILLISECOND);
		return c;
	}

	/**
	 * Compare day, month, year of two different dates.
	 *
	 * @param d1 Date to be compared
	 * @param d2 Date to be compared
	 * @return true if same day, false otherwise
	 */
	public static boolean isSameDay(Date d1, Date d2) {
		Calendar c1 = clearTime(toCalendar(d1));
		Calendar c2 = clearTime(toCalendar(d2));

		return c1.equals(c2);
	}

	/**
	 * Get whether is today.
	 *
	 * @param d Date to compare
	 * @return true if same day, false otherwise
	 */
	public static boolean isToday(Date d) {
		Calendar c1 = clearTime(toCalendar(d));
		Calendar c2 = clearTime(Calendar.getInstance());

		return c1.equals(c2);
	}

	/**
	 * Medium-style date representation.
	 *
	 * @param d Date to be formatted
	 * @return Date in medium format
	 */
	private static String formatFullDate(Date d) {
		DateFormat format = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM);
		return format.format(d);
	}

	/**
	 * Uses the default time zone and locale, so both sides of every comparison share the same
	 * calendar settings.
	 */
	private static Calendar toCalendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

}
