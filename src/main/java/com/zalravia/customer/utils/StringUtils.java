package com.zalravia.customer.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Lenient number parsing and number formatting for display. The parse methods never throw: null,
 * blank or malformed text gives 0. The format methods round half up.
 */
public class StringUtils {

    public static int parseInteger(String str) {
        BigDecimal value = toBigDecimal(str);
        return value == null ? 0 : value.intValue();
    }

    /**
     * Like parseInteger(String), but null, blank or malformed text gives defaultValue.
     */
    public static int parseInteger(String str, int defaultValue) {
        BigDecimal value = toBigDecimal(str);
        return value == null ? defaultValue : value.intValue();
    }

    public static long parseLong(String str) {
        BigDecimal value = toBigDecimal(str);
        return value == null ? 0L : value.longValue();
    }

    public static double parseDouble(String str) {
        BigDecimal value = toBigDecimal(str);
        return value == null ? 0D : value.doubleValue();
    }

    public static float parseFloat(String str) {
        BigDecimal value = toBigDecimal(str);
        return value == null ? 0F : value.floatValue();
    }

    public static BigDecimal parseBigDecimal(String str) {
        BigDecimal value = toBigDecimal(str);
        return value == null ? BigDecimal.ZERO : value;
    }

    /**
     * Drops trailing zeros and keeps at most two decimals: "12.50" gives "12.5", "12.00" gives
     * "12". A text that isn't one number, such as a price range "9.9~19.9", comes back as given.
     */
    public static String formatDouble(String str) {
        if (toBigDecimal(str) == null && str != null && str.trim().length() > 0) {
            return str;
        }
        return format(parseBigDecimal(str), "0.##");
    }

    public static String formatDouble(String str, String pattern) {
        return format(parseBigDecimal(str), pattern);
    }

    public static String formatDouble(double value, String pattern) {
        return format(BigDecimal.valueOf(value), pattern);
    }

    /**
     * Always two decimals, as money: "8" gives "8.00".
     */
    public static String formatDouble00(String str) {
        return format(parseBigDecimal(str), "0.00");
    }

    /**
     * Always one decimal: "4.85" gives "4.9", "5" gives "5.0".
     */
    public static String formatDouble0(String str) {
        return format(parseBigDecimal(str), "0.0");
    }

    public static String formatFloat(float value, String pattern) {
        // Through the float's decimal text, so 4.7f formats as 4.7 and not 4.69999980926.
        return format(new BigDecimal(Float.toString(value)), pattern);
    }

    public static String formatInteger(int value) {
        return String.valueOf(value);
    }

    public static String formatInteger(int value, String pattern) {
        return format(BigDecimal.valueOf(value), pattern);
    }

    /**
     * Formats the exact decimal value, so rounding follows the digits shown (4.85 to one decimal
     * is 4.9).
     */
    private static String format(BigDecimal value, String pattern) {
        // A '.' decimal point whatever the device locale, since callers parse these strings again.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    private static BigDecimal toBigDecimal(String str) {
        if (str == null) {
            return null;
        }
        String s = str.trim();
        if (s.length() == 0) {
            return null;
        }
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
