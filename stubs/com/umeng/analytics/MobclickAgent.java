package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent (not served, an outside analytics
 * service): an error report is written to the log instead of being sent.
 */
public class MobclickAgent {

    public static void reportError(Context context, Throwable error) {
        Log.e("MobclickAgent", "reportError", error);
    }
}
