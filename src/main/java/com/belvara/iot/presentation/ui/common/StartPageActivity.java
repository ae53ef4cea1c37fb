/*
 * Runs the launch screen: sets up the mesh network and resets cached node states, takes one
 * location fix, requests upgrade info, then opens MainActivity no sooner than 3 seconds after
 * setup. A Handler drives the flow: message 0 (upgrade check done) refreshes the token if logged
 * in or goes to message 2; message 1, posted for 10 seconds later, drops message 0 and goes to
 * message 2; message 2 opens MainActivity once 3 seconds have passed since startTime, otherwise
 * reposts itself for the remainder. While upgrading is true, messages 0 and 1 are ignored, and the
 * download listener drives the progress dialog and the install. Event code 23 cancels the wait and
 * either goes to login or to message 2.
 */
package com.belvara.iot.presentation.ui.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.LoginResponse;
import com.belvara.iot.bean.UpgradeApkInfoResponse;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.telink.ble.mesh.foundation.MeshConfiguration;
import com.telink.ble.mesh.foundation.MeshService;

import app.api.ApiClient;
import app.login.LoginCallbacks;
import app.login.LoginPresenter;
import app.login.RefreshTokenObserver;
import app.message.center.MessageCallbacks;
import app.message.center.MessagePresenter;
import app.ui.handler.StartPageDelayCallback;
import app.ui.handler.StartPageUpgradeAction;
import app.ui.helper.MeshManager;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.iot.common.event.message.EventMessage2;
import app.iot.common.widget.dialog.ConfirmDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements both listener interfaces so the token refresh and the upgrade check report back here.
 */
public class StartPageActivity extends AppBaseActivity implements LoginCallbacks.RefreshListener, MessageCallbacks.UpgradeListener {

    public LocationClient locationClient = null;
    public LoginCallbacks startPagePresenter = null;
    public MessageCallbacks upgradePresenter = null;

    /**
     * Set when the upgrade dialog opens and cleared on a download error; while true, messages 0
     * and 1 do nothing.
     */
    public boolean upgrading = false;
    public int targetVersionCode = 0;
    public int currentVersionCode = 0;
    public boolean forceUpdate = false;
    /**
     * Recorded at the end of initView; message 2 measures the 3-second minimum from this value.
     */
    public long startTime = 0;

    public ProgressDialog downloadDialog;
    public String versionName;

    /**
     * Set after the downloaded APK is handed to the installer; onResume then offers a retry.
     */
    public boolean downloadFinished = false;
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 0://更新完毕
                    // An open upgrade keeps the app on this screen.
                    if (upgrading) {
                        break;
                    }
                    // Nothing to refresh without saved login info, so it goes straight to the
                    // timed exit.
                    if (MainApplication.sInstance.getLoginInfo() == null) {
                        handler.sendEmptyMessage(2);
                    } else {
                        String refreshToken = MainApplication.sInstance.getLoginInfo().getRefresh_token();
                        LoginPresenter presenter = (LoginPresenter) startPagePresenter;
                        // Request body is a JSON object with "pid" and "refresh_token"; the call
                        // runs on the io scheduler and its result is observed on the main thread.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("pid", "YOUR_PRODUCT_ID");
                        params.put("refresh_token", refreshToken);
                        String json = JsonUtils2.toJson(params);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        ApiClient.getInstance().getService().refreshToken(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RefreshTokenObserver(presenter, presenter));
                    }
                    break;
                case 1://超时更新终止
                    if (upgrading) {
                        break;
                    }
                    // Timeout path: the exit is queued and any pending upgrade-done message is
                    // dropped so no token refresh starts.
                    handler.sendEmptyMessage(2);
                    handler.removeMessages(0);

                    break;
                case 2://超时结束
                    long currentTime = System.currentTimeMillis();
                    // Example: startTime 1000 and now 2200 give 1200 ms elapsed, so message 2 is
                    // reposted with a delay of 1800 ms and fires when exactly 3000 ms have passed.
                    if ((currentTime - startTime) >= 3000L) {
                        Intent intent = new Intent(StartPageActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        handler.sendEmptyMessageDelayed(2, 3000L - (currentTime - startTime));
                    }
                    break;
            }
            return false;
        }
    });


    @Override
    public void onTokenRefreshed(LoginResponse info) {
        // The new tokens are saved before the timed exit.
        MainApplication.sInstance.saveLoginInfo(info);
        handler.sendEmptyMessage(2);
    }

    @Override
    public int getLayoutId() {
        // Switches to the launcher theme as a side effect of handing back the layout id.
        setTheme(R.style.AppTheme_Launcher);
        return R.layout.activity_start_page;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Order matters: the service is initialized with the manager, the configuration is built
        // from the stored mesh info, the network is set up, and only then is Bluetooth checked.
        MeshService.getInstance().init(MainApplication.sInstance, MeshManager.getInstance());
        MeshConfiguration configuration = MeshManager.getInstance().meshInfo.convertToConfiguration();
        MeshService.getInstance().setupMeshNetwork(configuration);
        MeshService.getInstance().checkBluetoothState();

        // Each stored node gets on/off -1 and zero lum and temp; a null node list is skipped.
        List<NodeInfo> nodes = MeshManager.getInstance().meshInfo.nodes;
        if(nodes != null)
        for (NodeInfo nodeInfo : nodes) {
            nodeInfo.setOnOff(-1);
            nodeInfo.lum = 0;
            nodeInfo.temp = 0;
        }

        final Window window = getWindow();
        final View decorView = window.getDecorView();
        // Lets content draw under a transparent status bar; setStatusBarColor takes effect only
        // with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and translucent status cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_start_page);

        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);


        LocationClientOption locationOption = new LocationClientOption();
        // High accuracy with GPS, results in bd09ll coordinates, and a request every 1000 ms until
        // the listener stops the client.
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationOption.setCoorType("bd09ll");
        locationOption.setScanSpan(1000);
        locationOption.setOpenGps(true);
        locationOption.setLocationNotify(true);
        locationOption.setIgnoreKillProcess(false);
        locationOption.SetIgnoreCacheException(false);
        // Wi-Fi cache timeout of 5 * 60 * 1000 = 300000 ms.
        locationOption.setWifiCacheTimeOut(5 * 60 * 1000);
        locationOption.setEnableSimulateGps(false);
        locationClient.setLocOption(locationOption);
        locationClient.start();


        startPagePresenter = new LoginPresenter(this, this);
        // loadUpgradeInfo answers through onUpgradeInfoLoaded, which always posts message 0.
        upgradePresenter = new MessagePresenter(this, this);
        ((MessagePresenter) upgradePresenter).loadUpgradeInfo();

        // Upper bound on waiting for the upgrade check and the token refresh.
        handler.sendEmptyMessageDelayed(1, 10000L);
        d.i.a.a.d.m.q.AppUtils.isChinese();
        startTime = System.currentTimeMillis();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending message so a delayed message 2 cannot open MainActivity after this
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Detaches and stops the location client if it was created.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // After a finished download, each resume offers to retry the install; declining closes the
        // app when the update is forced, otherwise continues to the timed exit.
        if (downloadFinished) {
            String cancelText;
            if (forceUpdate) cancelText = MainApplication.sInstance.getString(R.string.sign_out);
            else cancelText = MainApplication.sInstance.getString(R.string.cancel);
            new AlertDialog.Builder(this).setTitle(MainApplication.sInstance.getString(R.string.installation_failed)).setMessage(MainApplication.sInstance.getString(R.string.the_app_has_not_been_installed_successfully_would_you_like_to_try_again)).setPositiveButton(MainApplication.sInstance.getString(R.string.retry_),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Rebuilds the path from versionName, e.g. "2.1.0" gives "<external
                            // cache>/2.1.0.apk".
                            String filePath = getExternalCacheDir().getAbsolutePath() + File.separator + versionName + ".apk";
                            installApkChecked(StartPageActivity.this, filePath);
                        }
                    }).setNegativeButton(cancelText,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (forceUpdate) {
                                finish();
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        }
                    }).show();
        }
    }


    /**
     * Starting any activity through this method, including the package installer, cancels pending
     * messages 0 and 1; a queued message 2 is left in place.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        handler.removeMessages(1);
        handler.removeMessages(0);
    }

    @Override
    public void handleMessage2(EventMessage2 messageEvent) {
        // Only event code 23 is handled; it cancels the pending upgrade-done and timeout messages
        // before choosing a route.
        if (messageEvent.code == 23) {
            handler.removeMessages(0);
            handler.removeMessages(1);
            // The data string "Forbidden" sends the user to login with the fromStart extra; any
            // other value continues to the timed exit.
            if ("Forbidden".equals(messageEvent.data.toString())) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("fromStart", true);
                startActivity(intent);
                finish();
            } else {
                handler.sendEmptyMessage(2);
            }
        }

    }


    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation BDLocation) {
            double latitude = BDLocation.getLatitude();
            double longitude = BDLocation.getLongitude();
            float radius = BDLocation.getRadius();
            String coorType = BDLocation.getCoorType();
            int errorCode = BDLocation.getLocType();

            // A location type of 505 is skipped without stopping the client, so it keeps
            // requesting every 1000 ms.
            if (errorCode == 505) return;

            // Latitude goes into sOffsetX and longitude into sOffsetY.
            MainApplication.sOffsetX = latitude;
            MainApplication.sOffsetY = longitude;
            // Stopping after the first accepted result makes this a single fix.
            locationClient.stop();
        }
    }

    public LocationReceiver locationListener = new LocationReceiver();


    @Override
    public void onUpgradeInfoLoaded(UpgradeApkInfoResponse response) {
        // No upgrade info: continue straight to the upgrade-done step.
        if (response == null) {
            handler.sendEmptyMessage(0);
            return;
        }

        forceUpdate = response.getIsForceUpdate() == 1;

        targetVersionCode = response.getVersionCode();
        currentVersionCode = d.i.a.a.d.m.q.AppUtils.getVersionCode(this);
        versionName = response.getVersionName();
        // Example: installed 12, remote 15 opens the dialog and sets upgrading; installed 15,
        // remote 15 skips it.
        if (currentVersionCode < targetVersionCode) {
            upgrading = true;
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle(MainApplication.sInstance.getString(R.string.new_version_found));
            dialog.setMessage(response.getUpdateLog());
            // The dialog is shown before configuring; it ignores outside touches and disables
            // cancel when the update is forced.
            dialog.setCancelEnabled(!forceUpdate);
            dialog.actionCallback = new StartPageDelayCallback(this);
            dialog.resultCallback = new StartPageUpgradeAction(this, response);
        }
        // Posted on every non-null response; while upgrading is true, message 0 is ignored, so the
        // dialog's callbacks decide what follows.
        handler.sendEmptyMessage(0);
    }


    /**
     * 显示下载对话框
     */
    public static void showDownloadDialog(StartPageActivity activity) {

        // Range 0 to 100 matches the percentage computed in the download listener; cancel is
        // disabled after showing so only the listener can close it.
        activity.downloadDialog = new ProgressDialog(activity);
        activity.downloadDialog.setProgress(0);
        activity.downloadDialog.setTitle(MainApplication.sInstance.getString(R.string.downloading));
        activity.downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.downloadDialog.setMax(100);
        activity.downloadDialog.show();
        activity.downloadDialog.setCancelable(false);
    }


    public static void installApkChecked(StartPageActivity activity, String apkPath) {
        // From Android 8.0 the app must hold permission to install unknown apps; without it, a
        // toast explains and the unknown-sources settings page for this package opens with request
        // code 10086.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activity.getPackageManager().canRequestPackageInstalls()) {
                activity.installApk(apkPath);
            } else {
                ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.to_install_an_application_you_need_to_open_the_permission_to_install_an_application_from_an_unknown_source_please_open_the_permission_in_the_settings));
                Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                activity.startActivityForResult(intent, 10086);
            }
        } else {
            // Before Android 8.0, install immediately.
            activity.installApk(apkPath);

        }
    }

    public final void installApk(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(apkPath);
        Uri uri = null;
        // From Android 7.0 a content Uri from FileProvider with authority "<package>.provider" is
        // used and read access is granted; earlier versions use a file Uri in a new task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Goes through the overridden startActivity, which also cancels pending messages 0 and 1.
        startActivity(intent);
    }

    public FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Percentage of bytes received, e.g. 512 of 2048 gives 0.25 and a progress of 25.
            downloadDialog.setProgress((int) ((soFarBytes / (double) totalBytes) * 100));
        }

        @Override
        public void completed(BaseDownloadTask task) {
            File file = new File(task.getPath());
            // The downloaded path's ".tmp" suffix becomes ".apk", e.g. "2.1.0.tmp" becomes
            // "2.1.0.apk"; an existing file with that name is deleted before the rename.
            File apkFile = new File(file.toString().replaceAll("\\.tmp$", ".apk"));
            if (apkFile.exists()) {
                apkFile.delete();
            }
            file.renameTo(apkFile);
            installApkChecked(StartPageActivity.this, apkFile.toString());
            // Set after starting the install so the next onResume offers a retry.
            downloadFinished = true;
            downloadDialog.setTitle(MainApplication.sInstance.getString(R.string.download_complete));
            downloadDialog.setProgress(100);

        }

        @Override
        public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            ToastUtils2.show(StartPageActivity.this, MainApplication.sInstance.getString(R.string.download_failed_retrying));
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
            // Clears upgrading so message 0 is handled again; a forced update closes the app,
            // otherwise the normal startup flow resumes.
            upgrading = false;
            if (forceUpdate) {
                finish();
            } else {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void warn(BaseDownloadTask task) {

        }
    };


    {
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        if (forceUpdate) {
                            finish();
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * These view hooks have empty bodies, so presenter loading and message calls show nothing on
     * this screen.
     */
    @Override
    public void dismissLoading() {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(String message) {
    }

}
