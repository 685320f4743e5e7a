package com.zalravia.customer.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Emptiness and format checks.
 */
public class Validators {

    /**
     * Mainland China mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for null, an empty string, an empty collection, map or array. Whitespace is not
     * trimmed (see isTrimEmpty).
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value.getClass().isArray()) {
            return Array.getLength(value) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    /**
     * True for null or a string that is empty once leading and trailing whitespace is removed.
     */
    public static boolean isTrimEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isMobile(String value) {
        return value != null && MOBILE.matcher(value).matches();
    }
}
