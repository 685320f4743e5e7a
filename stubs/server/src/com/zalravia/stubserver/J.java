/* Stand-in for the shop server (not to be had): small helpers that build the JSON answers. A null value
 * becomes "" (the app calls equals() on many String fields), a Collection becomes an array. */
package com.zalravia.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Map;

public final class J {

    private static final Gson GSON = new Gson();

    private J() {
    }

    /** An object from alternating keys and values. */
    public static JsonObject o(Object... kv) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            obj.add(String.valueOf(kv[i]), v(kv[i + 1]));
        }
        return obj;
    }

    /** An array of the given values. */
    public static JsonArray a(Object... items) {
        JsonArray arr = new JsonArray();
        for (Object item : items) {
            arr.add(v(item));
        }
        return arr;
    }

    /** Any value as JSON. */
    public static JsonElement v(Object value) {
        if (value == null) {
            return new JsonPrimitive("");
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof String) {
            return new JsonPrimitive((String) value);
        }
        if (value instanceof BigDecimal) {
            return new JsonPrimitive(money((BigDecimal) value));
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Collection) {
            JsonArray arr = new JsonArray();
            for (Object item : (Collection<?>) value) {
                arr.add(v(item));
            }
            return arr;
        }
        if (value instanceof Map) {
            JsonObject obj = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                obj.add(String.valueOf(e.getKey()), v(e.getValue()));
            }
            return obj;
        }
        return GSON.toJsonTree(value);
    }

    /** Parses JSON text; null for blank or broken text. */
    public static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A string member of an object, or "" when absent or null. */
    public static String str(JsonObject obj, String key) {
        if (obj == null || !obj.has(key) || obj.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = obj.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Money as the shop writes it: two decimals, "39.90". */
    public static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Parses a money or number string; 0 for blank or broken text. */
    public static BigDecimal dec(String text) {
        if (text == null || text.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
