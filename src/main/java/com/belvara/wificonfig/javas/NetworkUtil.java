package com.belvara.wificonfig.javas;

import android.content.Context;

import app.common.json.DeviceUtils;

/**
 * Network state helpers.
 */
public class NetworkUtil {
    /** Whether the phone has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        return DeviceUtils.isNetworkAvailable(context);
    }
}
