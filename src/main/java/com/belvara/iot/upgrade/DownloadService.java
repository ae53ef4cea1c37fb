/*
 * Downloads an APK from the "url" extra into the app's download folder on the IntentService worker
 * thread, then hands the file to ApkInstaller. Progress, failure and success share notification id
 * 0. updateProgress replaces it as the percentage rises, a failure replaces it with an error text,
 * and success cancels it. Both notification fields are created at the start of onHandleIntent, so
 * updateProgress works only during a download.
 */
package com.belvara.iot.upgrade;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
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

    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * progress is a percentage from 0 to 100, matching the bar's fixed max of 100.
     */
    public final void updateProgress(int progress) {
        notificationBuilder.setContentText(getString(R.string.android_auto_update_download_progress, progress));
        notificationBuilder.setProgress(100, progress, false);
        // Wraps an empty Intent; FLAG_CANCEL_CURRENT replaces the previous PendingIntent on each
        // update.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(DownloadService.this, null);
        String applicationName = getString(getApplicationInfo().labelRes);
        int iconId = getApplicationInfo().icon;
        notificationBuilder.setContentTitle(applicationName);
        notificationBuilder.setSmallIcon(iconId);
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
            // -1 when the server sends no length; the file still downloads, but progress updates
            // are skipped below.
            final int contentLength =   urlConnection.getContentLength();
            final int bufferSize = 10240;
            long counter = 0;
            int lastTotal = 0;
            is = urlConnection.getInputStream();
            File cacheDir = AppUtils.getDownloadDir(this);
            // The name is everything after the last '/', so a URL ending in /pkg/app.apk saves as
            // app.apk, and the stream overwrites any file of that name.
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
                // counter is a long, so counter * 100 cannot overflow on large files. Example:
                // with 2,000,000 bytes total, 30,720 bytes read gives 3,072,000 / 2,000,000 = 1.
                // The notification changes only when this whole percent changes, so there are at
                // most about 100 updates.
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
            // the progress notification gives way to the failure notice
            notificationBuilder.setContentText(getString(R.string.upgrade_failed_please_try_again));
            // A max of 0 with determinate mode removes the bar from the failure notice.
            notificationBuilder.setProgress(0, 0, false);
            notificationManager.notify(0, notificationBuilder.build());
            // Deletes the partial file so a failed download leaves no truncated APK behind.
            if (file != null) {
                file.delete();
            }
        } finally {
            // Each stream is closed in its own try, so one failing close does not skip the other,
            // and close errors are ignored.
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
