/*
 * Stand-in for the galsania media SDK's JSON helper (com.galsania.avlib.utils, not served): a JSON object as a map of
 * maps, lists and values, and a map back to JSON, through org.json.
 */
package com.galsania.avlib.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonUtils {
    public static HashMap<String, Object> jsonToMap(String json) throws JSONException {
        return toMap(new JSONObject(json));
    }

    static HashMap<String, Object> toMap(JSONObject o) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(o.get(key)));
        }
        return map;
    }

    static Object toValue(Object v) throws JSONException {
        if (v instanceof JSONObject) return toMap((JSONObject) v);
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(toValue(a.get(i)));
            return list;
        }
        return v == JSONObject.NULL ? null : v;
    }

    public static String mapToJsonStr(Map<String, ?> map) {
        return toJson(map).toString();
    }

    static Object toJson(Object v) {
        if (v instanceof Map) {
            JSONObject o = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                try {
                    o.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                } catch (JSONException ignored) {
                }
            }
            return o;
        }
        if (v instanceof List) {
            JSONArray a = new JSONArray();
            for (Object item : (List<?>) v) a.put(toJson(item));
            return a;
        }
        return v == null ? JSONObject.NULL : v;
    }
}
