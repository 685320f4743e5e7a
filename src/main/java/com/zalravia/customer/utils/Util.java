package com.zalravia.customer.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Assorted helpers: logging of responses, string clean-up, money and date formatting, phone and
 * ID card checks, installed-app check and dp conversion.
 */
public class Util {

    /**
     * 18-character ID card: 6-digit area, yyyyMMdd birth date, 3-digit sequence and a check
     * character (digit or X).
     */
    private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    /**
     * Old 15-digit ID card: 6-digit area, yyMMdd birth date and a 3-digit sequence.
     */
    private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{6}\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Logs a response body under the given label.
     */
    public static void LogShitou(String label, String msg) {
        Log.e(label, String.valueOf(msg));
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Removes the first count occurrences of target from str, e.g. remove("|a|b", "|", 1) gives
     * "a|b". A null str gives "".
     */
    public static String remove(String str, String target, int count) {
        if (str == null) {
            return "";
        }
        if (target == null || target.length() == 0) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str);
        int removed = 0;
        int index = sb.indexOf(target);
        while (index >= 0 && removed < count) {
            sb.delete(index, index + target.length());
            removed++;
            index = sb.indexOf(target, index);
        }
        return sb.toString();
    }

    /**
     * True when the app with the given package name is installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isMobileNumber(String mobile) {
        return Validators.isMobile(mobile);
    }

    /**
     * Checks a mainland China resident ID card number: the 18-character form with its birth date
     * and ISO 7064 check character, or the old 15-digit form with its birth date.
     */
    public static boolean isIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String s = idCard.trim();
        if (s.length() == 15) {
            return ID_CARD_15.matcher(s).matches() && isValidDate("19" + s.substring(6, 12));
        }
        if (s.length() != 18 || !ID_CARD_18.matcher(s).matches() || !isValidDate(s.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(s.charAt(17)) == ID_CARD_CHECK[sum % 11];
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && !date.after(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Formats an amount with two decimals, rounding half up: "12.5" gives "12.50". Text that is
     * not a number gives "0.00".
     */
    public static String formatMoney(String money) {
        BigDecimal value;
        try {
            value = new BigDecimal(money.trim());
        } catch (Exception e) {
            value = BigDecimal.ZERO;
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Formats epoch seconds as "yyyy-MM-dd HH:mm".
     */
    public static String convert(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * Formats epoch seconds as a date only, "yyyy-MM-dd".
     */
    public static String convert2(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * The current time on the 24-hour clock, "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime24() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
