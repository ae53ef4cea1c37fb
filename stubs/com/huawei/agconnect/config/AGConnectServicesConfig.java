/*
 * Stand-in for Huawei AGConnect's services config (AGConnectServicesConfig; not served): fromContext(context) gives
 * the app's config, and getString(path, fallback) reads a value by its slash-separated path ("client/app_id") from
 * the app's assets/agconnect-services.json, and gives the fallback when the file or the value is missing.
 */
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.json.JsonUtils2;

public class AGConnectServicesConfig {
    private JSONObject config;

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig(context);
    }

    private AGConnectServicesConfig(Context context) {
        String text = JsonUtils2.readAsset(context, "agconnect-services.json");
        try {
            config = text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            config = null;
        }
    }

    public String getString(String path, String fallback) {
        if (config == null) {
            return fallback;
        }
        JSONObject node = config;
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            node = node.optJSONObject(parts[i]);
            if (node == null) {
                return fallback;
            }
        }
        return node.has(parts[parts.length - 1]) ? node.optString(parts[parts.length - 1]) : fallback;
    }
}
