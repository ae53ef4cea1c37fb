/*
 * Downloads an update package with a progress dialog and then hands it to the system package
 * installer. The caller shows the dialog with showDownloadDialog and passes downloadListener to a
 * download task. Progress callbacks fill the dialog as a percentage. Completion renames the .tmp
 * file, starts installation and marks the dialog done. On Android 8.0 and later, installation
 * first needs the unknown-sources permission; from Android 7.0 the installer is given a content
 * URI.
 */
package app.ui.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;

import app.common.json.ToastUtils2;

public class ApkUpdater {
    public Activity activity;
    public ProgressDialog progressDialog;

    /**
     * Set only by completed and never reset here, so it stays true for the life of this object.
     */
    public boolean downloadComplete = false;

    public ApkUpdater(Activity activity) {
        this.activity = activity;
        // This dialog is a bare placeholder that showDownloadDialog replaces, so call that before
        // the download starts or progress goes to a dialog that is never shown.
        progressDialog = new ProgressDialog(activity);
    }

    public FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Scales bytes to the dialog's 0..100 range set in showDownloadDialog. For example,
            // 3,000,000 of 12,000,000 bytes gives 25.0. The double cast keeps integer division
            // from truncating the ratio to 0.
            double percent = (double) soFarBytes / totalBytes * 100;
            progressDialog.setProgress((int) percent);
        }

        @Override
        public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        public void completed(BaseDownloadTask task) {
            File tempFile = new File(task.getPath());
            // replaceAll takes a regular expression, so the dot matches any character, and every
            // match in the path is replaced, not only the ending; /x/app.tmp becomes /x/app.apk.
            File finalFile = new File(tempFile.toString().replaceAll(".tmp", ".apk"));
            // Clears a leftover file of the same name before the rename; the results of delete and
            // renameTo are not checked, so installation is attempted on finalFile either way.
            if (finalFile.exists()) {
                finalFile.delete();
            }
            tempFile.renameTo(finalFile);

            // When the permission is missing this opens the settings screen instead, and nothing
            // in this listener retries the install afterwards.
            installApkOrRequestPermission(finalFile.toString());

            downloadComplete = true;

            progressDialog.setTitle(MainApplication.sInstance.getString(R.string.download_complete));
            progressDialog.setProgress(100);
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            // Only shows a message; the listener starts no new download itself.
            ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.download_failed_retrying));
        }

        @Override
        public void warn(BaseDownloadTask task) {

        }
    };

    /**
     * Builds a new dialog on each call so title and progress start fresh: 0 of 100 on a horizontal
     * bar, not cancellable by the back key.
     */
    public final void showDownloadDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgress(0);
        progressDialog.setTitle(MainApplication.sInstance.getString(R.string.downloading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    /**
     * On Android 8.0+ the app needs the per-app unknown-sources permission; without it the user is
     * sent to that settings screen for this package with request code 10086, and the result
     * arrives in the activity's onActivityResult.
     */
    public void installApkOrRequestPermission(String downloadPath) {
        // Check if the device is running Android Oreo (API level 26) or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Check if the app has permission to request package installs
            if (activity.getPackageManager().canRequestPackageInstalls()) {
                // App has permission to install packages, proceed with installation
                launchInstaller(downloadPath);
            } else {
                // App doesn't have permission, ask the user to grant permission
                ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.to_install_an_application_you_need_to_open_the_permission_to_install_an_application_from_an_unknown_source_please_open_the_permission_in_the_settings));
                Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                activity.startActivityForResult(intent, 10086);
            }
        } else {
            // For versions lower than Android Oreo, proceed with installation
            launchInstaller(downloadPath);
        }
    }

    public final void launchInstaller(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(path);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        activity.startActivity(intent);
    }

}
