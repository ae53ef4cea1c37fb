/*
 * Backs the settings screen, which offers three actions: check for an app upgrade, clear the cache
 * directories and log out. The upgrade check calls MessagePresenter.loadUpgradeInfo, which answers
 * through onUpgradeInfoLoaded; a higher remote version code opens a ConfirmDialog whose callbacks
 * receive this activity. The cache and logout rows each show a progress dialog whose result
 * callback is given this activity. The activity is also the Runnable that empties the cache
 * directories and then posts message 1024 to cacheHandler, which shows the new size. The static
 * logout wipes stored session data and restarts MainActivity, and onResume offers an install retry
 * once the installer reports a finished download.
 */
package com.belvara.iot.presentation.ui.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.dca.mqtt.MqttManager;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.UpgradeApkInfoResponse;
import com.belvara.iot.bean.camera.BindedCamera;
import com.belvara.iot.presentation.ui.main.MainActivity;
import com.belvara.iot.view.component.TitleView;

import app.message.center.MessageCallbacks;
import app.message.center.MessagePresenter;
import app.ui.handler.ClearCacheCallback;
import app.ui.handler.BindedCameraListToken;
import app.ui.handler.LogoutCallback;
import app.ui.handler.SettingClearCallback;
import app.ui.handler.ApkUpgradeAction;
import app.ui.helper.ApkUpdater;
import app.ui.helper.DcaUtils;
import app.ui.helper.SoundBindManager;
import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.util.StoragePaths;
import app.iot.common.widget.dialog.ConfirmDialog;

import java.io.File;
import java.util.List;

/**
 * Implements both presenter listener interfaces so the two MessagePresenter instances can call
 * back into it, and Runnable so the activity itself can act as the cache-clearing task.
 */
public class SettingActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, MessageCallbacks.UpgradeListener, MessageCallbacks.PushAliasListener, Runnable {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.tv_app_cache)
    public TextView mTvAppCache;

    /**
     * Set in onUpgradeInfoLoaded from the server response and the installed package, and compared
     * there to decide whether to offer an upgrade.
     */
    public int targetVersionCode = 0;
    public int currentVersionCode = 0;
    /**
     * True only when the response's force flag equals 1; it changes the cancel button's text and
     * action in onResume's retry dialog.
     */
    public boolean forceUpdate = false;
    /**
     * Kept so onResume's retry can rebuild the APK file name from its version name.
     */
    public UpgradeApkInfoResponse upgradeInfo;

    /**
     * Read only in onResume; while it is null, resuming shows no install prompt.
     */
    public ApkUpdater installer;
    /**
     * Two presenters of the same class: one delivers upgrade info, the other push-alias results.
     */
    public MessageCallbacks upgradePresenter = null;
    public MessageCallbacks logoutPresenter = null;


    /**
     * Built during field initialization without an explicit Looper, so messages are handled on the
     * thread that creates the activity; it exists so run can hand the label refresh back to that
     * thread.
     */
    public Handler cacheHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // cache directories cleared, refresh the shown size
                case 1024:
                    try {
                        // Size lookup can throw; the fallback label shows zero bytes instead of
                        // leaving the old size.
                        mTvAppCache.setText(d.i.a.a.d.m.q.AppUtils.getCacheSize(SettingActivity.this));
                    } catch (Exception e) {
                        mTvAppCache.setText("0.0B");
                    }
                    dismissLoading();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        // The casts pick which listener interface each presenter is given, since this activity
        // implements both.
        upgradePresenter = new MessagePresenter(this, (MessageCallbacks.UpgradeListener) this);
        logoutPresenter = new MessagePresenter(this, (MessageCallbacks.PushAliasListener) this);
        try {
            // Same size lookup and "0.0B" fallback as the handler, done once when the screen
            // opens.
            mTvAppCache.setText(d.i.a.a.d.m.q.AppUtils.getCacheSize(this));
        } catch (Exception e) {
            mTvAppCache.setText("0.0B");
        }
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.system_settings), true, false);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The prompt needs an installer whose download has completed; it appears on every resume
        // while downloadComplete stays true.
        if (installer == null) return;
        if (!installer.downloadComplete) return;
        String cancelText;
        if (forceUpdate) cancelText = MainApplication.sInstance.getString(R.string.sign_out);
        else cancelText = MainApplication.sInstance.getString(R.string.cancel);
        new AlertDialog.Builder(this).setTitle(MainApplication.sInstance.getString(R.string.installation_failed)).setMessage(MainApplication.sInstance.getString(R.string.the_app_has_not_been_installed_successfully_would_you_like_to_try_again)).setPositiveButton(MainApplication.sInstance.getString(R.string.retry_),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Rebuilds the download path from upgradeInfo, e.g. version name "2.1.0"
                        // gives "<external cache>/2.1.0.apk".
                        String filePath = getExternalCacheDir().getAbsolutePath() + File.separator + upgradeInfo.getVersionName() + ".apk";
                        installer.installApkOrRequestPermission(filePath);
                    }
                }).setNegativeButton(cancelText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // With a forced update, declining closes this screen; otherwise only the
                        // installer's progress dialog is hidden.
                        if (forceUpdate) {
                            finish();
                        } else {
                            installer.progressDialog.dismiss();
                        }
                    }
                }).show();
    }


    /**
     * Click wiring for these three ids comes from SettingActivity_ViewBinding.
     */
    @OnClick({R.id.ll_update_app, R.id.ll_clean_app_cache, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_update_app:
                // The loading indicator is dismissed on both paths of onUpgradeInfoLoaded.
                showLoading();
                ((MessagePresenter) upgradePresenter).loadUpgradeInfo();
                break;
            case R.id.ll_clean_app_cache:
                // The dialog is created and shown first, then its result callback is attached with
                // this activity as its target.
                showProgressDialog(this, MainApplication.sInstance.getString(R.string.clear_cache)).resultCallback = new ClearCacheCallback(this);
                break;
            case R.id.tv_logout:
                showProgressDialog(this, MainApplication.sInstance.getString(R.string.log_out_)).resultCallback = new LogoutCallback(this);
                break;
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }


    @Override
    public void onUnbindPushAlias(ErrorResponse errorResponse) {
    }

    @Override
    public void onUpgradeInfoLoaded(UpgradeApkInfoResponse response) {
        // A null response is treated as no upgrade available and only shows a toast.
        if (response == null) {
            dismissLoading();
            ToastUtils2.show(SettingActivity.this, MainApplication.sInstance.getString(R.string.this_is_the_latest_version_));
            return;
        }
        upgradeInfo = response;
        dismissLoading();
        // Any force value other than 1 makes the update optional.
        forceUpdate = response.getIsForceUpdate() == 1;
        targetVersionCode = response.getVersionCode();
        currentVersionCode = d.i.a.a.d.m.q.AppUtils.getVersionCode(this);
        // Example: installed 12, remote 15 shows the dialog; installed 15, remote 15 only shows
        // the latest-version toast.
        if (currentVersionCode < targetVersionCode) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            // The dialog is shown before it is configured; outside touches cannot close it, and
            // the cancel button is disabled when the update is forced.
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle(MainApplication.sInstance.getString(R.string.new_version_found));
            dialog.setMessage(response.getUpdateLog());
            dialog.setCancelEnabled(!forceUpdate);
            // Both callbacks get this activity; the result callback also gets the response used to
            // fetch the new version.
            dialog.actionCallback = new SettingClearCallback(this);
            dialog.resultCallback = new ApkUpgradeAction(this, response);
        } else {
            ToastUtils2.show(SettingActivity.this, MainApplication.sInstance.getString(R.string.this_is_the_latest_version));
        }
    }

    @Override
    public void run() {
        // Only the directory contents are removed, through AppUtils.deleteContents.
        d.i.a.a.d.m.q.AppUtils.deleteContents(getCacheDir());
        // External cache is touched only when external storage is mounted, since
        // getExternalCacheDir is not usable otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            d.i.a.a.d.m.q.AppUtils.deleteContents(getExternalCacheDir());
        }
        // The label refresh is posted rather than done here so it runs on cacheHandler's thread.
        cacheHandler.sendEmptyMessage(1024);
    }


    /**
     * Static and given the activity only as a Context and for starting the next screen; the order
     * of the steps below matters where noted.
     */
    public static void logout(SettingActivity settingActivity) {
        StoragePaths.count = 0;
        MainActivity.loggedIn = false;
        // cached responses are stored under the hashed request URL
        if (MainApplication.sInstance.getAccountInfo() != null) {
            String usersurl = "https://uaa-openapi.vendor.example/user/profile/" + MainApplication.sInstance.getAccountInfo().getUid();
            // The preference key is the MD5 of the request URL, so the same URL string must be
            // hashed to find the entry.
            String md5url = DeviceUtils.md5(usersurl);
            DeviceUtils.removePreference(MainApplication.sInstance, md5url);
        }
        String folderUrl = "https://webapi-openapi.vendor.example/folder";
        String md5FolderUrl = DeviceUtils.md5(folderUrl);
        DeviceUtils.removePreference(MainApplication.sInstance, md5FolderUrl);
        DcaUtils.logout();
        DeviceUtils.removePreference(settingActivity, "sp_login_info");
        DeviceUtils.removePreference(settingActivity, "userInfo");
        DeviceUtils.removePreference(settingActivity, "loginInfo");
        DeviceUtils.removePreference(settingActivity, "deviceId");
        DeviceUtils.removePreference(settingActivity, "productId");
        DeviceUtils.removePreference(settingActivity, "clientId");
        DeviceUtils.removePreference(settingActivity, "sound_haspalyedornot");
        // Set to true rather than removed, so the flag is present after logout.
        DeviceUtils.putPreference(settingActivity, "needNewLcEncrypt", true);

        // Defaults to an empty string when no camera list is stored; the null and size check below
        // covers a list that fails to parse.
        String bindDevices = (String) DeviceUtils.getPreference(settingActivity, "security_devices_info", "");
        List<BindedCamera> bindedCameras = JsonUtils2.fromJson(bindDevices, new BindedCameraListToken(settingActivity));
        if (bindedCameras != null && bindedCameras.size() > 0) {
            // For each bound camera whose register id is in the listed pair, three password
            // entries keyed by its device id are removed.
            for (int i = 0; i < bindedCameras.size(); i++) {
                //云平台摄像头 大华
                if ("00004".equals(bindedCameras.get(i).getRegisterId()) || "00005".equals(bindedCameras.get(i).getRegisterId())) {
                    DeviceUtils.removePreference(settingActivity, "dahua_camera_encrypt_pwd" + bindedCameras.get(i).getDeviceId());
                    DeviceUtils.removePreference(settingActivity, "dahua_camera_encrypt_pwd2" + bindedCameras.get(i).getDeviceId());
                    DeviceUtils.removePreference(settingActivity, "dahua_camera_encrypt_pwd3" + bindedCameras.get(i).getDeviceId());
                }
            }
        }
        // Deleted only after the loop, because the loop reads this same entry to find the device
        // ids.
        DeviceUtils.removePreference(settingActivity, "security_devices_info");
        SoundBindManager manager = SoundBindManager.getInstance();
        // Every registered sound listener is detached from the MQTT manager before the list is
        // emptied, so none stays registered.
        for (int i = 0; i < manager.listeners.size(); i++) {
            MqttManager.getInstance().unRegisterListener(manager.listeners.get(i));
        }
        manager.listeners.clear();
        MainApplication.sInstance.saveLoginInfo(null);
        // All tracked activities are finished, then MainActivity is started from the finishing
        // activity's context.
        ActivityStack.getInstance().finishAll();
        settingActivity.startActivity(new Intent(settingActivity, MainActivity.class));
        MainApplication.sInstance.saveFamily(null);
    }


}
