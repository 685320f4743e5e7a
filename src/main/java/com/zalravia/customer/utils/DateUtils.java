package com.zalravia.customer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and countdown splitting. Times are formatted in the device time zone.
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Re-formats a date string: text is parsed with fromPattern and written with toPattern, e.g.
     * formatDate("MM.dd", "yyyy-MM-dd", "2021-05-20") gives "05.20". Text that does not parse is
     * returned unchanged.
     */
    public static String formatDate(String toPattern, String fromPattern, String text) {
        if (text == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(text);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return text;
        }
    }

    /**
     * Formats epoch milliseconds with the given pattern.
     */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Formats epoch milliseconds given as text as "yyyy-MM-dd HH:mm:ss". Text that is not a
     * number is returned unchanged.
     */
    public static String formatDate(String millis) {
        if (millis == null) {
            return "";
        }
        try {
            return formatDate(Long.parseLong(millis.trim()), DEFAULT_PATTERN);
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /**
     * Formats a record time sent by the server as epoch seconds (13 digits are read as
     * milliseconds) as "yyyy-MM-dd HH:mm:ss". Text that is not a number is returned unchanged.
     */
    public static String getDateFormat(String time) {
        if (time == null) {
            return "";
        }
        String s = time.trim();
        try {
            long value = Long.parseLong(s);
            if (s.length() < 13) {
                value = value * 1000;
            }
            return formatDate(value, DEFAULT_PATTERN);
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * Splits a number of seconds into {days, hours, minutes, seconds}. Days are not padded;
     * hours, minutes and seconds have two digits. 90061 gives {"1", "01", "01", "01"}. A negative
     * value counts as 0.
     */
    public static String[] getLongTimes(long seconds) {
        long s = Math.max(0, seconds);
        long days = s / (24 * 60 * 60);
        long hours = s % (24 * 60 * 60) / (60 * 60);
        long minutes = s % (60 * 60) / 60;
        long secs = s % 60;
        return new String[]{String.valueOf(days), twoDigits(hours), twoDigits(minutes), twoDigits(secs)};
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
