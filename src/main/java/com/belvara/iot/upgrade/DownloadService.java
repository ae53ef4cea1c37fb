package com.belvara.iot.upgrade;

import a.d.i.a.e0;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.kunluiot.app.R;

import d.i.a.a.d.m.q.AppUtils;

import app.update.install.ApkInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载 apk 的服务
 */
public class DownloadService extends IntentService {

    public e0 notificationBuilder;
    public NotificationManager notificationManager;

    public DownloadService() {
        super("DownloadService");
    }

    public final void updateProgress(int progress) {
        notificationBuilder.a(getString(R.string.android_auto_update_download_progress, progress));
        notificationBuilder.r = 100;
        notificationBuilder.s = progress;
        notificationBuilder.t = false;
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.f = contentIntent;
        notificationManager.notify(0, notificationBuilder.a());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new e0(DownloadService.this, null);
        String applicationName = getString(getApplicationInfo().labelRes);
        int iconId = getApplicationInfo().icon;
        notificationBuilder.b(applicationName);
        notificationBuilder.N.icon = iconId;
        String downloadUrl = intent.getStringExtra("url");

        FileOutputStream fos = null;
        InputStream is = null;
        File file = null;
        try {
            URL url = new URL(downloadUrl);
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("Accept-Encoding", "identity");

            //连接
            urlConnection.connect();
            final int contentLength =   urlConnection.getContentLength();
            final int bufferSize = 10240;
            long counter = 0;
            int lastTotal = 0;
            is = urlConnection.getInputStream();
            File cacheDir = AppUtils.getDownloadDir(this);
            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
            file = new File(cacheDir, fileName);
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[bufferSize];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                counter += len;
                fos.write(buffer, 0, len);
                if (contentLength <= 0) {
                    continue;
                }
                int total = (int) ((counter * 100) / contentLength);
                if (total != lastTotal) {
                    lastTotal = total;
                    updateProgress(total);
                }
            }
            // start install
            new ApkInstaller(DownloadService.this, file).install();
            // cancel the notification
            notificationManager.cancel(0);
        } catch (Exception e) {
            Log.e("DownloadService", "download apk file error");
            notificationManager.cancel(0);
            if (file != null) {
                file.delete();
            }
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                //ignore
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                //ignore
            }
        }
    }
}
