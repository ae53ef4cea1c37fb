/*
 * Handles an upgrade result on the start page like the settings flow, but keeps download state on
 * StartPageActivity: its downloadDialog, downloadListener and downloadFinished fields and its
 * static showDownloadDialog and installApkChecked helpers. Outside the AppUtils.isChinese() case
 * it only opens the store listing.
 */
package app.ui.handler;

import android.content.Intent;
import android.net.Uri;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.UpgradeApkInfoResponse;
import com.belvara.iot.presentation.ui.common.StartPageActivity;
import com.liulishuo.filedownloader.FileDownloader;

import app.common.log.Logger2;
import d.i.a.a.d.m.q.AppUtils;
import app.callback2.ResultCallback;

import java.io.File;

public class StartPageUpgradeAction implements ResultCallback {
    private final StartPageActivity activity;
    private final UpgradeApkInfoResponse response;

    public StartPageUpgradeAction(StartPageActivity activity, UpgradeApkInfoResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onResult() {
        if (!AppUtils.isChinese()) {
            String appPackageName = activity.getPackageName();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                // Reached only when no app handles market: links; opens the same package's Play
                // Store web page.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else {
            /*升级版本*/
            String rootPath = activity.getExternalCacheDir().getAbsolutePath();
            // Version 3.0.1 gives cacheDir/3.0.1.tmp for the download and cacheDir/3.0.1.apk for
            // the finished file.
            String versionFileName = new File(String.valueOf(response.getVersionName())).getName();
            String filePathTmp = Logger2.newBuilder(rootPath).append(File.separator)
                    .append(versionFileName).append(".tmp").toString();
            String filePathApk = Logger2.newBuilder(rootPath).append(File.separator)
                    .append(versionFileName).append(".apk").toString();

            /*判断本地是否存在*/
            boolean existing = Logger2.fileExists(filePathApk);
            if (existing) {
                // A cached apk skips the download: the dialog shows at 100, installation is
                // requested, and downloadFinished records it.
                StartPageActivity.showDownloadDialog(activity);
                activity.downloadDialog.setProgress(100);
                StartPageActivity.installApkChecked(activity, filePathApk);
                activity.downloadDialog.setTitle(MainApplication.sInstance.getString(R.string.download_complete));
                activity.downloadFinished = true;
            } else {
            /*不存在就下载*/
                FileDownloader.setup(activity);
                // Fetches into the .tmp path with up to 10 automatic retries; the dialog opens
                // after the task starts.
                FileDownloader.getImpl().create(response.getDownUrl())
                        .setPath(filePathTmp)
                        .setAutoRetryTimes(10)
                        .setListener(activity.downloadListener).start();
                StartPageActivity.showDownloadDialog(activity);
            }
        }
    }
}
