/*
 * Formats epoch milliseconds as day.month.year hour:minute, using the device's default time zone
 * and locale.
 */
package com.renbevia.common.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateParser {
    public static String milisecondsToDate(long msTime) {
        DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        Date date = new Date(msTime);
        return formatter.format(date);
    }
}
