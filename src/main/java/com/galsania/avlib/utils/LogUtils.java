/*
 * Sends Android log output and stack traces only while one static switch is on; the fixed-tag
 * helpers accept plain, printf-style or object messages and all end up in logD, logI or logE.
 */
package com.galsania.avlib.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Starts false, so nothing is logged until setIsShowLog(true) is called.
     */
    public static boolean IS_SHOW_LOG;

    public static void setIsShowLog(boolean isShowLog) {
        IS_SHOW_LOG = isShowLog;
    }

    public static void logD(String tag, String msg) {
        if (IS_SHOW_LOG) Log.d(tag, msg);
    }

    public static void logI(String tag, String msg) {
        if (IS_SHOW_LOG) Log.i(tag, msg);
    }

    public static void logE(String tag, String msg) {
        if (IS_SHOW_LOG) Log.e(tag, msg);
    }

    /**
     * Prints the stack trace through printStackTrace, not Log, and skips null exceptions.
     */
    public static void exception(Exception e) {
        if (IS_SHOW_LOG && e != null) {
            e.printStackTrace();
        }
    }

    public static void debug(String msg) {
        logD("AV_LIB-D", msg);
    }

    public static void error(String msg) {
        logE("AV_LIB-E", msg);
    }

    public static void info(String msg) {
        logI("AV_LIB-I", msg);
    }

    /**
     * String.format runs before the switch is checked, even when logging is off.
     */
    public static void debug(String msg, Object... args) {
        debug(String.format(msg, args));
    }

    public static void error(String msg, Object... args) {
        error(String.format(msg, args));
    }

    public static void info(String msg, Object... args) {
        info(String.format(msg, args));
    }

    /**
     * Appending an empty string turns a null message into the text null.
     */
    public static void debug(Object msg) {
        debug(msg + "");
    }

    public static void error(Object msg) {
        error(msg + "");
    }

    public static void info(Object msg) {
        info(msg + "");
    }

}
