package com.renbevia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateParser {
    /**
     * The pattern has no zone, so times are read in the device's default time zone.
     */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private DateParser() {
    }

    /**
     * @param date        a date as the server sends it
     * @param withSeconds "dd.MM.yy HH:mm:ss" (the form the tournament countdown parses) or "dd.MM.yy HH:mm"
     */
    public static String dateFormatter(String date, boolean withSeconds) {
        // Null or unparsable input yields an empty string instead of an exception.
        Date parsed = parse(date);
        if (parsed == null) {
            return "";
        }
        return new SimpleDateFormat(withSeconds ? "dd.MM.yy HH:mm:ss" : "dd.MM.yy HH:mm", Locale.getDefault()).format(parsed);
    }

    /**
     * @return true when the end date has passed
     */
    public static boolean checkIfLast(String endDate) throws ParseException {
        // Unlike dateFormatter, this throws ParseException when the input does not match the
        // server pattern.
        return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).parse(endDate).before(new Date());
    }

    private static Date parse(String date) {
        try {
            // A new formatter is created per call because SimpleDateFormat is not thread-safe.
            // Locale.US keeps parsing independent of the device language.
            return date == null ? null : new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
