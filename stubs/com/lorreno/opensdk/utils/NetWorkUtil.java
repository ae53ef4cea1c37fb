/*
 * Stand-in for the camera open SDK's network helper (com.lorreno.opensdk.utils, not served): whether the phone has
 * a connected network, from ConnectivityManager.
 */
package com.lorreno.opensdk.utils;

import android.content.Context;

import app.common.json.DeviceUtils;

public class NetWorkUtil {
    public static boolean isConnected(Context context) {
        return DeviceUtils.isNetworkAvailable(context);
    }
}
