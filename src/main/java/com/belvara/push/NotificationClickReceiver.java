/*
 * Receives taps on local notifications and passes the stored "data" extra to the shared
 * PushDispatcher as a clicked message under "getui", whichever push service posted it.
 */
package com.belvara.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.common.json.DeviceUtils;
import app.push.PushTarget;
import app.push.PushDispatcher;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null when the intent has no "data" extra; it is passed on as is and logged as "null".
        String data = intent.getStringExtra("data");

        PushTarget pushCallback = DeviceUtils.pushMessageInterface;
        if (pushCallback != null) {
            ((PushDispatcher) pushCallback).onPushMessage("getui", data, true);
        } else {
            Log.e("NotificationClick", "PushAgent pushMessageInterface is null");
        }
        Log.e("Notification Click ", String.valueOf(data));
    }
}
