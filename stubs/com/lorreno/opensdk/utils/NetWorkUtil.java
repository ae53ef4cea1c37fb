/*
 * Stand-in for the camera open SDK's network helper (com.lorreno.opensdk.utils, not served): whether the phone has
 * a connected network, from ConnectivityManager.
 */
package com.lorreno.opensdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
