package com.zalravia.customer.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时间戳互转。showTime 为 true 时格式为 yyyy-MM-dd HH:mm，否则为 yyyy-MM-dd。
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    /**
     * 时间戳（毫秒）转字符串，例如 0 在东八区得到 "1970-01-01" 或 "1970-01-01 08:00"。
     */
    public static String long2Str(long timestamp, boolean showTime) {
        return new SimpleDateFormat(showTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD, Locale.CHINA)
                .format(new Date(timestamp));
    }

    /**
     * 字符串转时间戳（毫秒）。无法解析时返回 0。
     */
    public static long str2Long(String dateStr, boolean showTime) {
        if (dateStr == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(showTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD, Locale.CHINA)
                    .parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
