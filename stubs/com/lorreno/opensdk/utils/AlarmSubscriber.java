/*
 * Stand-in for the camera open SDK's alarm subscriber (com.lorreno.opensdk.utils, native, not served): a device's
 * alarm subscriptions, kept per device-id MD5 while the login handle is valid.
 */
package com.lorreno.opensdk.utils;

import com.lorreno.opensdk.media.AlarmServerConfig;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AlarmSubscriber {
    /** device-id MD5 to the alarm kinds subscribed */
    public static final Map<String, Map<String, LinkedList<Integer>>> subscriptions = new HashMap<>();
    final long loginHandle;

    public AlarmSubscriber(long loginHandle) {
        this.loginHandle = loginHandle;
    }

    public boolean subscribe(List<AlarmServerConfig> servers, Boolean isSubscribe, String user, String md5, long period,
                             HashMap<String, LinkedList<Integer>> channels, String deviceId, String name) {
        if (loginHandle == 0 || md5 == null) return false;
        synchronized (subscriptions) {
            if (isSubscribe) subscriptions.put(md5, new HashMap<>(channels));
            else subscriptions.remove(md5);
        }
        return true;
    }

    public boolean unsubscribe(String md5) {
        if (loginHandle == 0 || md5 == null) return false;
        synchronized (subscriptions) {
            return subscriptions.remove(md5) != null;
        }
    }
}
