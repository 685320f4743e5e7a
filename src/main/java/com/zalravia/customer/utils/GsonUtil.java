package com.zalravia.customer.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gson helpers.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * Parses a JSON array into a modifiable list, e.g. jsonToList(json, ProductListBean[].class).
     * Null or "null" JSON gives an empty list.
     */
    public static <T> List<T> jsonToList(String json, Class<T[]> clazz) {
        T[] array = GSON.fromJson(json, clazz);
        if (array == null) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(Arrays.asList(array));
    }

    /**
     * The member key of json as a string, or "" when it is missing or null.
     */
    public static String getString(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }
}
