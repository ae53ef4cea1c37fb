/*
 * Does its work in onBind. If the bind intent carries a mesh address, it sets up microphone
 * capture on the shared MusicLightController and starts a VolumeRecordRunnable thread over it.
 * Either way, it moves itself to the foreground with a plain app-name notification. The returned
 * binder has no methods, so binding serves only to start this work.
 */
package com.belvara.iot.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.kunluiot.app.R;

import app.ui.helper.MusicLightController;
import app.ui.helper.VolumeRecordRunnable;

import java.util.Random;

public class RecordService extends Service {
    public NotificationManager notificationManager;
    public String channelId = "keepapplifeid";
    public String channelName = "keepapplifename";

    public final IBinder binder = new LocalBinder();
    private Random random = new Random();

    @Override
    public IBinder onBind(Intent intent) {
        //开始录音
        int eleadr =  intent.getIntExtra("hslEleAdr",-1);
        // -1 means the intent has no address: recording setup is skipped, but the foreground
        // notification is still shown.
        if(eleadr!=-1) {
            MusicLightController.getInstance().meshAddress = eleadr;
            MusicLightController controller = MusicLightController.instance;
            // Uses 8000 Hz, the default input channel and 16-bit PCM, with the controller's shared
            // buffer size.
            controller.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, MusicLightController.bufferSize);
            // Set before the thread starts, so the new thread sees it as true from its first step.
            controller.recording = true;
            new Thread(new VolumeRecordRunnable(controller)).start();
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification;
        // From Android O on, a notification must name a registered channel; older versions have no
        // channels, so that builder omits it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            notification = new Notification.Builder(this)
                    .setSmallIcon(com.kunluiot.app.R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("")
                    .setChannelId(channelId)
                    .build();

        } else {
            notification = new Notification.Builder(this)
                    .setSmallIcon(com.kunluiot.app.R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("")
                    .build();

        }
        // The notification id must be nonzero for the service to go to the foreground.
        startForeground(1, notification);

        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Plain start requests do nothing, and the system will not recreate the service after
        // killing it.
        return START_NOT_STICKY;
    }

    public class LocalBinder extends Binder {
    }
}
