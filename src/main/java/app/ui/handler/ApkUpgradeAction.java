/*
 * Sends the user from the settings screen to a newer app version once an upgrade result arrives.
 * When AppUtils.isChinese() is false it only opens the store listing for this package. Otherwise
 * it builds an ApkUpdater and stores it on the activity. It then installs an apk already in the
 * external cache, or starts a FileDownloader download whose events go to
 * installer.downloadListener, and shows the updater's progress dialog.
 */
package app.ui.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.UpgradeApkInfoResponse;
import com.belvara.iot.presentation.ui.common.SettingActivity;
import com.liulishuo.filedownloader.FileDownloader;

import app.common.log.Logger2;
import d.i.a.a.d.m.q.AppUtils;
import app.callback2.ResultCallback;
import app.ui.helper.ApkUpdater;

import java.io.File;

public class ApkUpgradeAction implements ResultCallback {
    private final SettingActivity activity;
    private final UpgradeApkInfoResponse response;

    public ApkUpgradeAction(SettingActivity activity, UpgradeApkInfoResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onResult() {
        if (!AppUtils.isChinese()) {
            String appPackageName = activity.getPackageName();
            try {
                // The market: scheme is tried first; if no app handles it,
                // ActivityNotFoundException is thrown and the same package id opens as a Play
                // Store web page.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else {
            // The updater is stored on the activity first, so the activity holds the same instance
            // whose dialog and listener are used below.
            activity.installer = new ApkUpdater(activity);
            ApkUpdater installer = activity.installer;
            installer.progressDialog.setTitle(MainApplication.sInstance.getString(R.string.new_version_found));
            installer.progressDialog.setMax(100);
            installer.progressDialog.setMessage(response.getUpdateLog());
            response.getIsForceUpdate();
            response.getVersionCode();
            AppUtils.getVersionCode((Context) installer.activity);
            response.getVersionName();
            String rootPath = installer.activity.getExternalCacheDir().getAbsolutePath();
            // getName keeps only the last path segment, so version 2.1.0 yields cacheDir/2.1.0.tmp
            // and cacheDir/2.1.0.apk; a null name becomes the text null.
            String versionFileName = new File(String.valueOf(response.getVersionName())).getName();
            String filePathTmp = Logger2.newBuilder(rootPath).append(File.separator)
                    .append(versionFileName).append(".tmp").toString();
            String filePathApk = Logger2.newBuilder(rootPath).append(File.separator)
                    .append(versionFileName).append(".apk").toString();

            // Reuse an already downloaded apk, otherwise download it
            if (Logger2.fileExists(filePathApk)) {
                installer.showDownloadDialog();
                installer.progressDialog.setProgress(100);
                installer.installApkOrRequestPermission(filePathApk);
                installer.progressDialog.setTitle(MainApplication.sInstance.getString(R.string.download_complete));
                // Marks that no download is pending, since the file was already complete.
                installer.downloadComplete = true;
            } else {
                FileDownloader.setup(installer.activity);
                // The transfer writes to the .tmp path, not the .apk one, and a failed transfer is
                // retried up to 10 times.
                FileDownloader.getImpl().create(response.getDownUrl())
                        .setPath(filePathTmp)
                        .setAutoRetryTimes(10)
                        .setListener(installer.downloadListener).start();
                installer.showDownloadDialog();
            }
        }
    }
}
