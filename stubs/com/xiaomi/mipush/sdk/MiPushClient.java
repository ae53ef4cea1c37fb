/*
 * Stand-in for the Xiaomi push SDK's MiPushClient (com.xiaomi.mipush.sdk, not served): only keeps whether push
 * is on for this app, with no connection to the push cloud.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static boolean registered = true;
    public static boolean paused = false;

    public static void resumePush(Context context, String category) {
        registered = true;
        paused = false;
    }

    public static void unregisterPush(Context context) {
        registered = false;
    }
}
