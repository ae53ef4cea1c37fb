/*
 * Launches the system package installer for a downloaded APK, choosing how to pass the file by
 * Android version. install() is the entry point. On API 26 and later it goes through
 * checkPermissionAndInstall, which either installs through a FileProvider content URI or asks the
 * user to allow unknown sources. On API 24–25 it uses the content URI directly, and below that it
 * passes a plain file URI. The provider authority is derived from the current process name via
 * getProcessName, and any exception on these paths is caught in install() and only printed, so
 * callers get no failure signal.
 */
package app.update.install;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;

import java.io.File;
import java.util.List;

import app.common.log.Logger2;

public class ApkInstaller {

    public Context context;
    public File apkFile;

    public ApkInstaller(Context context, File apkFile) {
        this.context = context;
        this.apkFile = apkFile;
    }

    public void install() {
        try {
            // Checked newest first so each device takes exactly one branch; from API 24 on,
            // handing a file URI to another app fails, so those versions go through the content
            // provider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                checkPermissionAndInstall();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installViaProvider();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                // NEW_TASK is required because context may be a non-Activity context, which cannot
                // start an activity without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void installViaProvider() throws Exception {
        // The authority must match a provider declared by the app; if no running process has this
        // pid, getProcessName returns an empty string and the authority is built from that.
        String authority = Logger2.concat(new StringBuilder(), getProcessName(context), ".provider");
        Uri apkUri = FileProvider.getUriForFile(context, authority, apkFile);
        Intent install = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces every flag already set, so it must come before addFlags or the read
        // grant below would be lost.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the installer app read the content URI, which it otherwise has no access to.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(install);
    }

    public final void checkPermissionAndInstall() throws Exception {
        PackageManager packageManager = context.getPackageManager();
        // canRequestPackageInstalls only exists from API 26, which is why install() routes here
        // only on those versions.
        if (packageManager.canRequestPackageInstalls()) {
            installViaProvider();
        } else {
            // The dialog cannot be cancelled, so the user must press the button; nothing here
            // installs once the permission is granted, so install() has to be called again.
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(MainApplication.sInstance.getString(R.string.you_need_to_open_the_unknown_source_permission_to_install_the_app_please_open_the_permission_in_the_settings))
                    .setPositiveButton(MainApplication.sInstance.getString(R.string.determine), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri packageURI = Uri.parse(Logger2.newBuilder("package:").append(context.getPackageName()).toString());
                            // Opens the unknown-sources settings screen for this package only,
                            // through the package: URI built above.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                            context.startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    /**
     * Scans the running app processes for the one whose pid equals this process's pid and returns
     * its name, or an empty string when none matches.
     */
    private static String getProcessName(Context context) {
        String result;
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // find the name of the process with this pid
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.pid == pid) {
                result = appProcess.processName;
                return result;
            }
        }
        return "";
    }

}
