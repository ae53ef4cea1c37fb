/*
 * Stand-in for the GeTui push SDK's GTIntentService (com.igexin.sdk, not served): a plain Service whose
 * onStartCommand hands what the start or a test sends it (a client id, a pass-through payload, a notification
 * arrival or click) to the subclass's callbacks, the way the SDK's own delivery would.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    /** Intent extras understood by this stand-in. */
    public static final String EXTRA_CLIENT_ID = "clientId";
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String EXTRA_TASK_ID = "taskId";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_NOTIFICATION = "notification";
    public static final String EXTRA_ONLINE = "online";

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);

    /**
     * Nothing here ever calls onReceiveCommandResult. The GeTui SDK calls it with the outcome of a
     * command the client sent, such as setTag. A subclass's handling of those results is therefore
     * never run in this stub.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onReceiveServicePid(this, android.os.Process.myPid());
            if (intent.hasExtra(EXTRA_ONLINE)) {
                onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
            }
            if (intent.hasExtra(EXTRA_CLIENT_ID)) {
                onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
            }
            if (intent.hasExtra(EXTRA_PAYLOAD)) {
                byte[] payload = intent.getByteArrayExtra(EXTRA_PAYLOAD);
                if (payload == null && intent.getStringExtra(EXTRA_PAYLOAD) != null) {
                    payload = intent.getStringExtra(EXTRA_PAYLOAD).getBytes();
                }
                onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra(EXTRA_TASK_ID),
                        intent.getStringExtra(EXTRA_MESSAGE_ID), payload));
            }
            if (intent.hasExtra(EXTRA_NOTIFICATION)) {
                GTNotificationMessage message = new GTNotificationMessage(intent.getStringExtra(EXTRA_TASK_ID),
                        intent.getStringExtra(EXTRA_MESSAGE_ID), intent.getStringExtra(EXTRA_NOTIFICATION));
                if ("clicked".equals(intent.getAction())) {
                    onNotificationMessageClicked(this, message);
                } else {
                    onNotificationMessageArrived(this, message);
                }
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
