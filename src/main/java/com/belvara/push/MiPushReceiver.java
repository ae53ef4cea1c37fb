/*
 * Receives Xiaomi push callbacks: pass-through messages become local notifications, clicked SDK
 * notifications and successful registrations are forwarded to the PushDispatcher in
 * DeviceUtils.pushMessageInterface, and command results update the stored registration id and
 * account. Unlike the GeTui service, each pass-through message builds a fresh manager and builder,
 * and malformed JSON shows nothing. Local notifications use the same channel id "1" as the GeTui
 * service and send their taps to NotificationClickReceiver.
 */
package com.belvara.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import app.common.log.Logger2;
import app.common.json.DeviceUtils;
import app.push.PushTarget;
import app.push.NotificationRes;
import app.push.StringRes;
import app.push.PushDispatcher;
import app.push.GsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiPushReceiver extends PushMessageReceiver {
    /**
     * Set from successful "register" results in both onCommandResult and onReceiveRegisterResult;
     * only onCommandResult also forwards it as a token.
     */
    public String mRegId;
    /**
     * Holds the first argument of the last successful "set-account" or "unset-account" result.
     */
    public String userAccount;

    /**
     * Turning push on resumes it; turning it off unregisters the app rather than pausing it.
     */
    public static void setPushEnabled(Context context, boolean enabled) {
        if (enabled) {
            MiPushClient.resumePush(context, null);
        } else {
            MiPushClient.unregisterPush(context);
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.i("MiPushReceiver", Logger2.startMessage("onReceivePassThroughMessage is called. ").append(message.toString()).toString());
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder notificationBuilder;
        // Used only as the number on the notification for Android 8 and later; the PendingIntent
        // below gets its own random request code.
        int REQUEST_CODE = 3;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId = "1";
            String channelName = "WisenChannel";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            // Runs on every message; an existing channel with this id is kept by the platform.
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new Notification.Builder(context,channelId);
            notificationBuilder.setNumber(REQUEST_CODE);
        }else{
            notificationBuilder = new Notification.Builder(context);
            notificationBuilder.setPriority(Notification.PRIORITY_MAX).setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        }
        notificationBuilder.setAutoCancel(true).setSmallIcon(NotificationRes.tips).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), NotificationRes.appicon)).setWhen(System.currentTimeMillis());

        // The content is parsed as JSON; without a non-empty pushType it only logs, and if parsing
        // fails it logs and posts nothing.
        String data = message.getContent();
        String title = "";
        String content = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("pushType") && !TextUtils.isEmpty(jsonObject.getString("pushType"))) {
                // Title defaults to the app name and text to empty, as in the GeTui service, so
                // {"pushType":"x","title":"T"} gives title "T" with empty text.
                title = context.getString(StringRes.app_name);
                if (jsonObject.has("title")) {
                    title = jsonObject.getString("title");
                }
                content = "";
                if (jsonObject.has("message")) {
                    content = jsonObject.getString("message");
                }
                Intent intent = new Intent(context, NotificationClickReceiver.class);
                intent.putExtra("data",data);
                // Each notification uses its own id as the request code, so every tap keeps its own
                // data. NotificationClickReceiver reports these taps under "getui".
                int notifyId = (int)(Math.random() * (Integer.MAX_VALUE - 1));
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyId, intent,PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(content);
                notificationBuilder.setContentIntent(pendingIntent);
                notificationManager.notify(notifyId,notificationBuilder.build());

            } else {
                Log.e("NotificationUtil", "Push message not has pushType " + data);
            }

        } catch (JSONException e) {
            Log.e("NotificationUtil", "Push message body does not meet the requirements:" + data);
            e.printStackTrace();
        }

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String log = Logger2.startMessage("onNotificationMessageClicked is called. ").append(message.toString()).toString();
        Log.i("MiPushReceiver", log);
        // A click with no extra map is only logged; otherwise the map becomes a JSON object string
        // passed as a clicked (true) message under "xiaomi".
        if (message.getExtra() != null) {
            PushTarget pushCallback = DeviceUtils.pushMessageInterface;
            if (pushCallback != null) {
                String json = new JSONObject(message.getExtra()).toString();
                ((PushDispatcher) pushCallback).onPushMessage("xiaomi", json, true);
            } else {
                Log.e("MiPushReceiver", "PushAgent pushMessageInterface is null");
            }
        } else {
            Log.e("MiPushReceiver", "onNotificationMessageClicked extra is null");
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String log = Logger2.startMessage("onCommandResult is called. ").append(message.toString()).toString();
        Log.v("MiPushReceiver", log);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // First command argument, or null when the list is null or empty; for "register" it
        // carries the registration id, for the account commands the account.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String logStr;
        if ("register".equals(command)) {
            // Result code 0 marks success; on failure mRegId keeps its old value.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                // An empty id still overwrites mRegId above but is not forwarded.
                if (!TextUtils.isEmpty(cmdArg1)) {
                    PushTarget pushCallback = DeviceUtils.pushMessageInterface;
                    if (pushCallback != null) {
                        ((PushDispatcher) pushCallback).onTokenReceived("xiaomi", cmdArg1);
                    } else {
                        Log.e("MiPushReceiver", "PushAgent pushMessageInterface is null");
                    }
                    Logger2.logDebug("xiaomi push Put mRegId to global variables and SP:", cmdArg1, "MiPushReceiver");
                } else {
                    Log.i("MiPushReceiver", "xiaomi push Put mRegId to global variables and SP: miPushToken is null");
                }
            } else {
                Log.i("MiPushReceiver", "mRegId register fail");
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                userAccount  = cmdArg1;
                // On failure userAccount is not updated, so the log shows the last stored account.
                logStr = TextUtils.concat("xiaomi bind userAccount success:", userAccount).toString();
            }else {
                logStr = TextUtils.concat("xiaomi bind userAccount fail:", userAccount).toString();
            }
            Log.i("PushAgent", logStr);
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                userAccount = cmdArg1;
                logStr = TextUtils.concat("xiaomi unbind userAccount success:", userAccount).toString();
            }else {
                logStr = TextUtils.concat("xiaomi unbind userAccount fail:", userAccount).toString();
            }
            Log.i("PushAgent", logStr);
        } else {
            message.getReason();
        }
    }
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {

        String log = Logger2.startMessage("onReceiveRegisterResult is called. ").append(message.toString()).toString();
        Log.v("MiPushReceiver", log);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Only logs the message as serialised by GsonUtils.toJson2.
        Log.v("MiPushReceiver", Logger2.startMessage("onNotificationMessageArrived is called.").append(GsonUtils.toJson2(message)).toString());
    }


}
