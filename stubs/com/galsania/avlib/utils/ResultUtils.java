/*
 * Stand-in for the galsania media SDK's result helper (com.galsania.avlib.utils, not served): reads values, lists and
 * beans (through Gson, each field under the key that its @SetValue names, else its own name) out of a result map made
 * by JsonUtils.jsonToMap.
 */
package com.galsania.avlib.utils;

import com.galsania.avlib.listener.SetValue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResultUtils {
    static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(
            f -> f.isAnnotationPresent(SetValue.class) ? f.getAnnotation(SetValue.class).value() : f.getName()).create();

    public static String getStringFromResult(Map<String, Object> result, String key) {
        Object v = result == null ? null : result.get(key);
        return v == null ? null : String.valueOf(v);
    }

    public static ArrayList getListFromResult(Map<String, Object> result, String key) {
        Object v = result == null ? null : result.get(key);
        return v instanceof List ? new ArrayList((List) v) : new ArrayList();
    }

    /** A list of objects as beans of the class. */
    public static <T> List<T> getListBeanFromResult(Map<String, Object> result, String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Object item : getListFromResult(result, key)) {
            out.add(GSON.fromJson(JsonUtils.toJson(item).toString(), type));
        }
        return out;
    }

    /** A list whose items are objects, or JSON texts of objects, as beans of the class. */
    public static <T> List<T> getListStringBeanFromResult(Map<String, Object> result, String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Object item : getListFromResult(result, key)) {
            String json = item instanceof String ? (String) item : JsonUtils.toJson(item).toString();
            out.add(GSON.fromJson(json, type));
        }
        return out;
    }
}
