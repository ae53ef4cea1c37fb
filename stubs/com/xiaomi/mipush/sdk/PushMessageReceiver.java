/*
 * Stand-in for the Xiaomi push SDK's PushMessageReceiver (com.xiaomi.mipush.sdk, not served): a plain
 * BroadcastReceiver that hands what the start or a test broadcasts to it (a MiPushMessage under "message", a
 * MiPushCommandMessage under "command") to the subclass's callbacks, the way the SDK's delivery would. The
 * intent's action says which callback: "passThrough", "clicked", "arrived", "command" or "register".
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("message");
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra("command");
        if ("passThrough".equals(action) && message != null) {
            onReceivePassThroughMessage(context, message);
        } else if ("clicked".equals(action) && message != null) {
            onNotificationMessageClicked(context, message);
        } else if ("arrived".equals(action) && message != null) {
            onNotificationMessageArrived(context, message);
        } else if ("command".equals(action) && command != null) {
            onCommandResult(context, command);
        } else if ("register".equals(action) && command != null) {
            onReceiveRegisterResult(context, command);
            onCommandResult(context, command);
        }
    }
}
