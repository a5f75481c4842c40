/*
 * Wraps a Calendar and a Date built in one of three ways: from a "yyyy-MM-dd" string, from a year,
 * month and day, or from today minus a number of years. The getters read year, zero-based month
 * and day from the Calendar. getMaximumDate gives the cut-off that the calendar dialog sets as the
 * picker's maximum.
 */
package com.renbevia.common.registration.customCalendar;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTime {
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    private Calendar c;
    private Date date;

    /**
     * create date parsed from a "yyyy-MM-dd" string
     */
    @SuppressLint("SimpleDateFormat")
    DateTime(String initDate) {
        c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        try {
            date = format.parse(initDate);
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    DateTime(int year, int month, int day) {
        c = Calendar.getInstance();
        // month is zero-based, as in Calendar and DatePicker; the time of day keeps the current
        // clock time.
        c.set(year, month, day);
        date = c.getTime();
    }

    DateTime(int minimumAge) {
        c = Calendar.getInstance();
        // Keeps today's month and day and moves only the year, e.g. minimumAge 18 goes back
        // exactly 18 years.
        c.set(c.get(Calendar.YEAR) - minimumAge, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date = c.getTime();
    }

    public Date getDate() {
        return date;
    }

    public int getYear() {
        return c.get(Calendar.YEAR);
    }

    public int getMonthOfYear() {
        return c.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return c.get(Calendar.DATE);
    }

    /**
     * get the latest selectable date: today minus the minimum age in years
     *
     * @return that date in milliseconds
     */
    public long getMaximumDate(int minimumAge) {

        Calendar calendar = Calendar.getInstance();
        // Same calculation as the minimumAge constructor but on a fresh Calendar, so the result
        // does not depend on this object's date.
        calendar.set(calendar.get(Calendar.YEAR) - minimumAge, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return calendar.getTime().getTime();
    }
}
