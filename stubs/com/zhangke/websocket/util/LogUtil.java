/*
 * Stand-in for the zhangke WebSocket client library (not served): its log helper, handing on to
 * android.util.Log.
 */
package com.zhangke.websocket.util;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
