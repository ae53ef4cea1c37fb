/*
 * Shows one device's details from the DevicesResponse passed in the launching intent, and routes
 * taps to control pages, name editing, Wi-Fi settings or a firmware upgrade. initData fills the
 * rows and, depending on the version fields, asks the DevicePresenter for an update check. That
 * check stores its result in firmwareUpdateBean or cameraVersionResp, which onViewClicked reads
 * later. An upgrade goes out as a JSON devUpgrade message through sendMessage; handleMessage3 and
 * onCountChanged react to the replies and close the loading dialog. A name returned from the edit
 * screen is shown at once and then posted to the cloud service in onActivityResult.
 */
package com.belvara.iot.presentation.ui.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.CameraVersionResp;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DeviceCheckUpdateBean;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.presentation.ui.camera.CameraControlActivity;
import com.belvara.iot.presentation.ui.common.EditNameActivity;
import com.belvara.iot.presentation.ui.sound.SoundActivity;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.bumptech.glide.Glide;

import app.device.callback.DeviceNameEditObserver;
import app.device.callback.DeviceNameEditErrorObserver;
import app.device.callback.DeviceCallbacks;
import app.device.callback.DevicePresenter;
import app.device.callback.CameraUpdateCallback;
import app.ui.helper.DeviceUrlUtils;
import app.common.json.ToastUtils2;
import app.common.json.JsonUtils2;
import app.api.ApiClient;
import app.iot.common.event.message.EventMessage2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves as its own title-bar listener and as the camera version callback; the DevicePresenter
 * built in initData receives this activity and calls back into it.
 */
public class DeviceDetailsActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, DeviceCallbacks.CameraVersionCallback {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.iv_device_logo)
    public ImageView mIvDeviceLogo;
    @BindView(R.id.tv_device_name)
    public TextView mTvDeviceName;
    @BindView(R.id.item_view_family_name)
    public ItemView mItemViewFamilyName;
    @BindView(R.id.item_view_room_name)
    public ItemView mItemViewRoomName;
    @BindView(R.id.item_view_device_bind_account)
    public ItemView mItemViewDeviceBindAccount;
    @BindView(R.id.item_view_wifi_name)
    public ItemView mItemViewWifiName;
    @BindView(R.id.item_view_device_id)
    public ItemView mItemViewDeviceId;
    @BindView(R.id.item_view_device_firmware_info)
    public ItemView mItemViewDeviceFirmwareInfo;
    /**
     * Set from the roomDevices extra in initData, and device is assigned the same object; both
     * stay null when the extra is absent.
     */
    public DevicesResponse deviceInfo = null;
    public DevicesResponse device;
    public String uid;
    /**
     * First entry of the last non-empty update-check result; while it is null, the firmware button
     * only reports the latest version.
     */
    public DeviceCheckUpdateBean firmwareUpdateBean = null;
    public DeviceCallbacks presenter = null;
    /**
     * Set by onCameraVersion, possibly to null; while it is non-null, the Wi-Fi row shows at most
     * an up-to-date toast instead of opening Wi-Fi settings.
     */
    public CameraVersionResp cameraVersionResp;

    @Override
    public boolean isWebSocketEnabled() {
        return true;
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_details;
    }


    /**
     * Reference time for the polling handler, in milliseconds from System.currentTimeMillis; it
     * starts at -1.
     */
    public long upgradeStartTime = -1;

    // Polls the upgrade status every two seconds and gives up after two minutes
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Each tick casts the shared presenter to DevicePresenter so it can fill both
            // arguments of CameraUpdateCallback, which receives the progress result.
            DevicePresenter presenter = (DevicePresenter) DeviceDetailsActivity.this.presenter;
            String devTid = device.getDevTid();
            // A new ApiClient is built on every tick; the request runs on the io scheduler and its
            // result is delivered on the main thread.
            new ApiClient("https://api.cloud-platform.example", true).getService().getCameraUpdateProgress(devTid)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CameraUpdateCallback(presenter, presenter));
            long nowTime = System.currentTimeMillis();
            // Example: with a start time t and a current time of t + 121000, the difference is
            // over 120000, so the dialog closes with a timeout toast and no message is queued
            // again. At t + 60000, message 0 is re-posted to run 2000 ms later.
            if (nowTime - upgradeStartTime > 120000L) {
                hideLoading();
                ToastUtils2.show(DeviceDetailsActivity.this, MainApplication.sInstance.getString(R.string.upgrade_timed_out_please_try_again));
            } else {
                handler.sendEmptyMessageDelayed(0, 2000L);
            }
        }
    };

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The device arrives as a Serializable under roomDevices; uid is the account id used later
        // in the owner checks for the firmware and Wi-Fi taps.
        deviceInfo = (DevicesResponse) intent.getSerializableExtra("roomDevices");
        uid = intent.getStringExtra("uid");
        // Must be created before checkFirmwareUpdate runs below, because that method casts it to
        // DevicePresenter.
        presenter = new DevicePresenter(DeviceDetailsActivity.this, this);
        if (deviceInfo != null) {
            device = deviceInfo;
            Glide.with(DeviceDetailsActivity.this).load(deviceInfo.getLogo()).into(mIvDeviceLogo);
            // Prefers the user-set deviceName and falls back to name when deviceName is null or
            // empty.
            mTvDeviceName.setText(TextUtils.isEmpty(deviceInfo.getDeviceName()) ? deviceInfo.getName() : deviceInfo.getDeviceName());
            mItemViewFamilyName.setItemRightName(deviceInfo.getFamilyName());
            // A folder named root is shown with the whole-house label instead of its raw name.
            mItemViewRoomName.setItemRightName(deviceInfo.getFolderName().equals("root") ? MainApplication.sInstance.getString(R.string.whole_house) : deviceInfo.getFolderName());
            mItemViewDeviceBindAccount.setItemRightName(deviceInfo.getOwnerUid());
            // The SSID and devTid rows are hidden instead of being left blank when their value is
            // empty.
            if (TextUtils.isEmpty(deviceInfo.getSsid())) {
                mItemViewWifiName.setVisibility(View.GONE);
            } else {
                mItemViewWifiName.setVisibility(View.VISIBLE);
                mItemViewWifiName.setItemRightName(deviceInfo.getSsid());
            }
            if (TextUtils.isEmpty(deviceInfo.getDevTid())) {
                mItemViewDeviceId.setVisibility(View.GONE);
            } else {
                mItemViewDeviceId.setVisibility(View.VISIBLE);
                mItemViewDeviceId.setItemRightName(deviceInfo.getDevTid());
            }
            // With an empty binVersion the row shows the updated label. Otherwise it shows the
            // edition prefix plus the version, and adds binType in full-width parentheses when
            // present; for example, version 1.2 and type A give the prefix followed by 1.2（A）.
            String binVersion = MainApplication.sInstance.getString(R.string.updated);
            if (TextUtils.isEmpty(deviceInfo.getBinVersion())) {
                mItemViewDeviceFirmwareInfo.setItemRightName(binVersion);
            } else {
                binVersion = MainApplication.sInstance.getString(R.string.edition);


                if (TextUtils.isEmpty(deviceInfo.getBinType())) {
                    binVersion = new StringBuilder(binVersion).append(deviceInfo.getBinVersion()).toString();
                    mItemViewDeviceFirmwareInfo.setItemRightName(binVersion);
                } else {
                    binVersion = new StringBuilder(binVersion).append(deviceInfo.getBinVersion()).append("（").append(deviceInfo.getBinType()).append("）").toString();
                    mItemViewDeviceFirmwareInfo.setItemRightName(binVersion);
                }

            }

            // An update check runs when binVer or binVersion is non-empty. With both empty it
            // still runs for a non-null registerId, and the method returns without a check only
            // when registerId is null.
            if (!TextUtils.isEmpty(deviceInfo.getBinVer()) || !TextUtils.isEmpty(deviceInfo.getBinVersion())) {
                checkFirmwareUpdate();
            } else {
                if (deviceInfo.getRegisterId() == null) {
                    return;
                }
                checkFirmwareUpdate();
            }
        }
    }

    /**
     * Asks the cloud whether the device has a newer firmware; the answer comes to onCameraDeviceList
     * or onCameraVersion.
     */
    public void checkFirmwareUpdate() {
        ((DevicePresenter) presenter).checkFirmwareUpdate(deviceInfo);
    }


    @Override
    public void initView() {
        // Sets the fixed row labels; the Wi-Fi row is the only one that keeps its right-hand icon,
        // and it is the only row in this list that handles taps.
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.device_details_), true, false);
        mViewTitle.setOnTitleClick(this);
        mItemViewFamilyName.setItemName(MainApplication.sInstance.getString(R.string.family));
        mItemViewFamilyName.setRightIconVisible(false);
        mItemViewRoomName.setItemName(MainApplication.sInstance.getString(R.string.room));
        mItemViewRoomName.setRightIconVisible(false);
        mItemViewDeviceBindAccount.setItemName(MainApplication.sInstance.getString(R.string.device_binding_account));
        mItemViewDeviceBindAccount.setRightIconVisible(false);
        mItemViewWifiName.setItemName(MainApplication.sInstance.getString(R.string.current_connection_router));
        mItemViewDeviceId.setItemName(MainApplication.sInstance.getString(R.string.device_id));
        mItemViewDeviceId.setRightIconVisible(false);
        mItemViewDeviceFirmwareInfo.setItemName(MainApplication.sInstance.getString(R.string.device_firmware_information));
        mItemViewDeviceFirmwareInfo.setRightIconVisible(false);
    }


    /**
     * Handles the four views wired in the view binding class, choosing the branch by view id; each
     * branch returns early with a toast when a precondition fails.
     */
    @OnClick({R.id.btn_firmware_update, R.id.device_name, R.id.btn_control_page, R.id.item_view_wifi_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //跳转设备控制生面
            case R.id.btn_control_page:
                // Chooses the control screen: registerId 00002 opens SoundActivity, any other
                // non-null registerId opens CameraControlActivity, and a null registerId opens the
                // web page built from the device by DeviceUrlUtils.
                String registerId = deviceInfo.getRegisterId();
                if ("00002".equals(registerId)) {
                    SoundActivity.start(this, deviceInfo.getSpeechProductId(), deviceInfo.getDevTid(), deviceInfo.getDeviceName());
                    return;
                }

                if (registerId != null) {
                    startActivity(new Intent(this, CameraControlActivity.class).putExtra("deviceId", deviceInfo.getDevTid()));
                    return;
                }

                startActivity(new Intent(this, DeviceWebControlActivity.class)
                        .putExtra("title", device.getDeviceName())
                        .putExtra("url", DeviceUrlUtils.buildH5Url(device, null))
                        .putExtra("device", device));
                break;
            //检查固件更新
            case R.id.btn_firmware_update:
                // The checks run in order: isOwner rejecting a non-empty uid, an offline device,
                // no update result, a result without an update, and a missing OTA rule each end
                // with a toast. An empty uid skips the owner check.
                if (!TextUtils.isEmpty(uid) && !d.a.b.a.AppHelper.isOwner(MainApplication.sInstance, uid)) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.is_the_latest_version));
                    return;
                }
                if (!deviceInfo.isOnline()) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.device_not_online_));
                    return;
                }
                if (firmwareUpdateBean == null) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.is_the_latest_version));
                    return;
                }

                if (!firmwareUpdateBean.isUpdate()) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.is_the_latest_version));
                    return;
                }
                DeviceCheckUpdateBean.DevFirmwareOTARawRuleVOBean devFirmwareOTARawRuleVO = firmwareUpdateBean.getDevFirmwareOTARawRuleVO();
                if (devFirmwareOTARawRuleVO == null) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.is_the_latest_version));
                    return;
                }
                // After sending, the row reads upgrading and a loading dialog opens;
                // handleMessage3, onCountChanged or the poll timeout closes it later.
                sendUpgrade(devFirmwareOTARawRuleVO);
                mItemViewDeviceFirmwareInfo.setItemRightName(MainApplication.sInstance.getString(R.string.upgrading_));


                showLoading(MainApplication.sInstance.getString(R.string.firmware_upgrade));

                break;
            //编辑名字
            case R.id.device_name:
                Intent intent = new Intent(this, EditNameActivity.class);
                intent.putExtra("tilte", MainApplication.sInstance.getString(R.string.equipment_name));
                intent.putExtra("name", mTvDeviceName.getText().toString());
                // Request code 1 is not checked in onActivityResult, which acts on any RESULT_OK
                // result and reads the returned name extra.
                startActivityForResult(intent, 1);
                break;
            //跳转到wifi设备页
            case R.id.item_view_wifi_name:
                // Once a camera version result exists, this row never opens Wi-Fi settings:
                // updateStatus 2 shows the up-to-date toast and any other status does nothing.
                if (cameraVersionResp != null) {
                    if (cameraVersionResp.getData().getUpdateStatus() == 2) {
                        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.is_the_latest_version));
                    }
                    return;
                }
                // Without camera info, Wi-Fi settings open only when isOwner accepts uid and the
                // device is online, and they receive the current SSID and ctrlKey.
                if (!d.a.b.a.AppHelper.isOwner(MainApplication.sInstance, uid)) {
                    return;
                }
                if (deviceInfo.isOnline()) {
                    startActivity(new Intent(this, SettingWifiActivity.class)
                            .putExtra("wifiName", deviceInfo.getSsid())
                            .putExtra("ctrlKey", deviceInfo.getCtrlKey()));
                } else {
                    //设备离线
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.device_not_online_));
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds the devUpgrade request: params combine the target version, download URL, md5, type
     * and size from the OTA rule with the device's devTid and ctrlKey. They are wrapped with the
     * shared msgId and the action name, turned into JSON and passed to sendMessage.
     */
    public void sendUpgrade(DeviceCheckUpdateBean.DevFirmwareOTARawRuleVOBean devFirmwareOTARawRuleVO) {
        Map<String, Object> params = new HashMap<>();
        params.put("binVer", devFirmwareOTARawRuleVO.getLatestBinVer());
        params.put("devTid", deviceInfo.getDevTid());
        params.put("binUrl", devFirmwareOTARawRuleVO.getBinUrl());
        params.put("md5", devFirmwareOTARawRuleVO.getMd5());
        params.put("binType", devFirmwareOTARawRuleVO.getLatestBinType());
        params.put("appTid", "YOUR_APP_TID");
        params.put("size", devFirmwareOTARawRuleVO.getSize());
        params.put("ctrlKey", deviceInfo.getCtrlKey());
        Map<String, Object> data = new HashMap<>();
        data.put("msgId", MainApplication.sMsgId);
        data.put("action", "devUpgrade");
        data.put("params", params);
        String jsonData = JsonUtils2.toJson(data);
        sendMessage(jsonData);
    }

    @Override
    public void onLeftClick() {
        finish();
    }


    @Override
    public void onRightClick() {
    }


    /**
     * Parses each incoming JSON string into a map and acts only on the devSend and devUpgradeResp
     * actions; every other action is ignored.
     */
    @Override
    public <T> void handleMessage3(String jsonString, T data) {
        Map<String, Object> map = JsonUtils2.fromJson(jsonString, Map.class);

        if (map.get("action").toString().equals("devSend")) {

            Map<String, Object> params = (Map<String, Object>) map.get("params");
            // For devSend the progress is read from params.data.upgradeProgress and cast to double
            // before the comparison.
            Map<String, Object> upgradeData = (Map<String, Object>) params.get("data");


            if (upgradeData.get("upgradeProgress") != null) {

                // A progress of 100 or more counts as finished and shows the latest version from
                // the stored OTA rule. Lower values change nothing, so the dialog stays open until
                // completion, failure or timeout.
                if ((double) upgradeData.get("upgradeProgress") >= 100) {

                    hideLoading();
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.firmware_upgrade_successful));
                    DeviceCheckUpdateBean.DevFirmwareOTARawRuleVOBean devFirmwareOTARawRuleVO = firmwareUpdateBean.getDevFirmwareOTARawRuleVO();
                    mItemViewDeviceFirmwareInfo.setItemRightName(devFirmwareOTARawRuleVO.getLatestBinVer());
                }


            }
        } else if (map.get("action").toString().equals("devUpgradeResp")) {

            try {
                // For devUpgradeResp, any code other than 200 ends the upgrade with a failure
                // toast, while 200 leaves the dialog open for the devSend progress messages. A
                // missing or non-Double code throws inside the try and is only logged.
                Double code = (Double) map.get("code");

                if (code != 200.0) {

                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.firmware_upgrade_failed));
                    hideLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }


    @Override
    public void onEventBusCome(EventMessage2 msg) {
        // Only event code 22 is handled; the string form of its data becomes the Wi-Fi row value
        // without deviceInfo being reloaded.
        if (msg.code == 22) {
            Object data = msg.data;

            mItemViewWifiName.setItemRightName(data.toString());
        }
    }


    @Override
    public void onCountChanged(int count) {
        // Count 3 closes the dialog, stops polling and marks the row as updated in red; count 2
        // closes the dialog with a retry toast and stops polling. Any other count changes nothing.
        if (count == 3) {
            hideLoading();
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.upgrade_successful));
            handler.removeMessages(0);
            mItemViewDeviceFirmwareInfo.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.updated), Color.parseColor("#C11920"));
        } else if (count == 2) {
            hideLoading();
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.upgrade_failed_please_try_again));
            handler.removeMessages(0);
        }
    }

    @Override
    public void onCameraDeviceList(DeviceArrayResponse deviceArrayResponse) {
        List<DeviceCheckUpdateBean> updateBeans = deviceArrayResponse.getDeviceCheckUpdateBeans();
        // A null or empty list returns without touching firmwareUpdateBean, so an earlier result
        // is kept; only the first bean is used.
        if (updateBeans == null || updateBeans.size() < 1) return;
        firmwareUpdateBean = updateBeans.get(0);
        // The row turns red only when the bean reports an update; otherwise it keeps the version
        // text set in initData.
        if (firmwareUpdateBean.isUpdate())
            mItemViewDeviceFirmwareInfo.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.there_are_updates), Color.parseColor("#C11920"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel or any other non-OK result leaves the name as it was.
        if (resultCode != RESULT_OK) return;

        String deviceName = data.getStringExtra("name");
        // The new name is shown before the request is sent, so the label changes even if the
        // request later fails.
        mTvDeviceName.setText(deviceName);
        DevicePresenter presenter = (DevicePresenter) this.presenter;
        DevicesResponse device = this.device;
        HashMap map = d.a.b.a.AppHelper.mapOf("deviceName", deviceName);
        // Sub-devices, whose devType contains SUB, are renamed under their parent's devTid with
        // the parent's ctrlKey; other devices use their own devTid and ctrlKey. Both send a JSON
        // body built from the same map.
        if (device.getDevType().contains("SUB")) {
            map.put("ctrlKey", device.getParentCtrlKey());
            String json = JsonUtils2.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            new ApiClient("https://api.cloud-platform.example", true).getService()
                    .updateSubDevice(device.getParentDevTid(), device.getDevTid(), body)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeviceNameEditObserver(presenter, presenter));
        } else {
            map.put("ctrlKey", device.getCtrlKey());
            String json = JsonUtils2.toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            new ApiClient("https://api.cloud-platform.example", true).getService()
                    .updateDevice(device.getDevTid(), body)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeviceNameEditErrorObserver(presenter, presenter));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending message 0 stops the poll handler from firing after the activity is
        // gone.
        handler.removeMessages(0);
    }


    @Override
    public void onCameraVersion(CameraVersionResp cameraVersionResp) {
        // The response is stored even when it is null, and a null value lets the Wi-Fi row open
        // settings again.
        this.cameraVersionResp = cameraVersionResp;
        if (cameraVersionResp == null) return;
        // An updateStatus below 2 marks the row as having updates in red; 2 or more shows
        // latestVersion instead.
        if (cameraVersionResp.getData().getUpdateStatus() < 2) {
            mItemViewDeviceFirmwareInfo.setItemRightNameWithColor(MainApplication.sInstance.getString(R.string.there_are_updates), Color.parseColor("#C11920"));
        } else {
            mItemViewDeviceFirmwareInfo.setItemRightName(cameraVersionResp.getData().getLatestVersion());
        }
    }


}
