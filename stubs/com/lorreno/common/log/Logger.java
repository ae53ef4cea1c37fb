/*
 * Stand-in for the camera open SDK's log class (com.lorreno.common.log.Logger, part of the SDK's native library
 * package): hands each line on to android.util.Log under the caller's tag.
 */
package com.lorreno.common.log;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
