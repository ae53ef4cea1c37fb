/*
 * Receives GeTui SDK callbacks and turns them into app events and local notifications. A
 * pass-through payload is acknowledged to the SDK, handed to the shared PushDispatcher held in
 * DeviceUtils.pushMessageInterface, and, on devices that are not EMUI, MIUI or Vivo, parsed as
 * JSON and shown through showNotification. A new client id is forwarded as a token and then used
 * to set one tag on the SDK. The manager and builder fields are filled lazily by initNotification
 * and reused for every notification, so initNotification must run before showNotification.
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

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import app.common.log.Logger2;
import app.common.json.DeviceUtils;
import app.push.PushTarget;
import app.push.NotificationRes;
import app.push.StringRes;
import app.push.PushDispatcher;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class GeTuiIntentService extends GTIntentService {
    /**
     * Created on the first initNotification call and kept for later notifications.
     */
    public NotificationManager notificationManager;
    /**
     * Shared by every notification this instance posts; showNotification overwrites its time,
     * title, text and click intent each time, so the other settings made in initNotification carry
     * over.
     */
    public Notification.Builder notificationBuilder;

    /**
     * Leaves any field that is already set alone, so the repeated calls from onReceiveMessageData
     * and onReceiveClientId build the channel and builder only once per instance.
     */
    public void initNotification (Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        }
        if (notificationBuilder == null) {
            // From Android 8 (API 26) a notification needs a channel, so channel "1" is registered
            // first, and the platform keeps a channel that already exists; older versions set
            // priority and default sound and vibration on the builder instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                String channelId = "1";
                String channelName = "WisenChannel";
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
                notificationBuilder = new Notification.Builder(context,channelId);
                // Sets the number shown with the notification, such as on a launcher badge, to 3.
                notificationBuilder.setNumber(3);
            }else{
                notificationBuilder = new Notification.Builder(context);
                notificationBuilder.setPriority(Notification.PRIORITY_MAX).setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            }
            // This runs only when the builder is first made; showNotification refreshes the
            // timestamp for each notification.
            notificationBuilder.setAutoCancel(true).setSmallIcon(NotificationRes.tips).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), NotificationRes.appicon)).setWhen(System.currentTimeMillis());
        }
    }

    @Override
    public void onReceiveServicePid(Context context, int pid){
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg){
        byte[] payload = msg.getPayload();
        String taskId = msg.getTaskId();
        String messageId = msg.getMessageId();
        // The delivery is acknowledged with feedback code 90001 before the payload is checked, so
        // it is reported even when the payload is null or empty.
        PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);

        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");
        } else {
            // Decodes the bytes with the platform default charset.
            String data = new String(payload);
            Log.d("GTIntentService", "GeTuiIntentService payload is " + data);
            if(! TextUtils.isEmpty(data)){
                // The builder must exist before showNotification below runs.
                initNotification(context);
                PushTarget pushCallback = DeviceUtils.pushMessageInterface;
                // Every non-empty payload goes to the dispatcher as not clicked (false), whether
                // or not a notification is shown afterwards.
                if (pushCallback != null) {
                    ((PushDispatcher) pushCallback).onPushMessage("getui", data, false);
                } else {
                    Log.e("GTIntentService", "PushAgent pushMessageInterface is null");
                }
                // On EMUI, MIUI and Vivo devices no local notification is built here; only the
                // dispatcher call above happens.
                if(!DeviceUtils.isEmui() && !DeviceUtils.isMiui() && !DeviceUtils.isVivo()) {
                    try {
                        System.out.println(data);
                        JSONObject jsonObject = new JSONObject(data);
                        // A payload needs a non-empty pushType to produce a notification; the
                        // title falls back to the app name and the text to an empty string, so
                        // {"pushType":"a","message":"hi"} shows the app name with "hi".
                        if (jsonObject.has("pushType") && !TextUtils.isEmpty(jsonObject.getString("pushType"))) {
                            String title = context.getString(StringRes.app_name);
                            if (jsonObject.has("title")) {
                                title = jsonObject.getString("title");
                            }
                            String content = "";
                            if (jsonObject.has("message")) {
                                content = jsonObject.getString("message");
                            }

                            showNotification(context, title, content, data);
                        } else {
                            Log.e("GTIntentService", "Push message not has pushType " + data);
                        }
                    } catch (JSONException e) {
                        Log.e("GTIntentService", "Push message body does not meet the requirements:" + data);
                        e.printStackTrace();
                        // Text that is not valid JSON is still shown, with a fixed title and the
                        // raw text as both body and click data.
                        showNotification(context, "您有新的消息", data, data);
                    }
                }
            }else{
                Log.e("GTIntentService", "onReceiveMessageData data == null");
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientId){
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientId);
        // An empty or null client id is only logged; nothing is forwarded and no tag is set.
        if(!TextUtils.isEmpty(clientId)){
            PushTarget pushCallback = DeviceUtils.pushMessageInterface;
            if (pushCallback != null) {
                ((PushDispatcher) pushCallback).onTokenReceived("getui", clientId);
            } else {
                Log.e("GTIntentService", "PushAgent pushMessageInterface is null");
            }
            Logger2.logDebug("Geitui put the clientId to the global variable and SP:", clientId, "GTIntentService");
            // Falls back to the default id when the PID field cannot be read
            String pid = "1000000000001";
            try {
                Class<?> c = null;
                // Reads the static PID field of this class; any failure along the way, such as a
                // missing class or field, leaves the default pid.
                c = Class.forName("d.n.a.b");
                Field f = c.getDeclaredField("PID");
                f.setAccessible(true);
                pid = f.get(null).toString();
            } catch (Exception e) {

            }
            // Exactly one tag is built, named after pid, so tagList has length one and tagParam[0]
            // below always exists.
            String[] tagParam = {pid};
            Tag[] tagList = new Tag[tagParam.length];
            for (int i = 0; i < tagParam.length; i++) {
                Tag t = new Tag();
                t.setName(tagParam[i]);
                tagList[i] = t;
            }
            Log.i("push", Logger2.startMessage("tags:").append(tagParam[0]).toString());
            // Sets the tag with the serial number "100861"; the returned code only selects the log
            // message, and any code not listed in the switch logs "ERROR".
            int i = PushManager.getInstance().setTag(context, tagList, "100861");
            String msg = "";
            switch (i) {
                case 20001:
                    msg = "Set tag fail, the max account of tag should not over 200";
                    break;
                case 20002:
                    msg = "Set tag fail, the frequency is too fast, the interval should longer than 1s";
                    break;
                case 20003:
                    msg = "Set tag fail, the tag is repeated";
                    break;
                case 20006:
                    msg = "Set tag fail, tag is null";
                    break;
                case 20004:
                    msg = "Set tag fail, service is not initialized";
                    break;
                case 0:
                    msg = "Set tag success";
                    break;
                case 20008:
                    msg = "Have not login success";
                    break;
                case 20009:
                    msg = "The application is in the blacklist, Please contract with the after-service for support!";
                    break;
                case 20010:
                    msg = "Saved tags exceed limit";
                    break;
                case 20005:
                    msg = "Set tag fail, unknown error";
                    break;
                default:
                    msg = "ERROR";

            }
            Log.i("GTIntentService", "geitui " + msg);

            // Prepares the notification builder so it is ready for later messages.
            initNotification(context);
        }else{
            Log.i("GTIntentService", "Geitui put the clientId to the global variable and SP: clientid is null");
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online){

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage){
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage){

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage){

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("GE-TUI", "onStartCommand");
        // Only logs the start before the base service handles the intent and chooses the restart
        // mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each notification uses its id as the request code, so its PendingIntent keeps its own
     * "data" extra.
     */
    public final void showNotification(Context context, String title, String content, String data){
        // Random id from 0 to Integer.MAX_VALUE - 2, used as both notification id and request
        // code, so a new notification normally does not replace an earlier one.
        int notificationId = (int)(Math.random() * (Integer.MAX_VALUE - 1));
        Intent intent = new Intent(context, NotificationClickReceiver.class);
        intent.putExtra("data", data);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent; a tap goes to
        // NotificationClickReceiver, which gets the full payload under "data".
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Both fields are used without a null check, so initNotification must have run first.
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(content);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
