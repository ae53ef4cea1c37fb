package com.belvara.iot.presentation.ui.device;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.CameraVersionResp;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DeviceCheckUpdateBean;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.McuInfo;
import com.belvara.iot.bean.camera.DeviceInfo;
import com.belvara.iot.bean.camera.LCCameraUpdate;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.roundprogress.RateTextPercentageRing;
import com.liulishuo.filedownloader.FileDownloader;
import com.telink.ble.mesh.core.message.NotificationMessage;
import com.telink.ble.mesh.foundation.Event;
import com.telink.ble.mesh.foundation.EventListener;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.event.GattOtaEvent;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;
import com.telink.ble.mesh.foundation.parameter.AutoConnectParameters;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.device.callback.DeviceNameEditCallback;
import app.device.callback.DeviceRefreshCallback;
import app.device.callback.DeviceUpdatePresenter;
import app.device.callback.McuInfoCallback;
import app.device.listener.DeviceUpdateListener;
import app.device.management.FirmwareDownloadListener;
import app.iot.common.event.message.EventMessage2;
import app.ui.helper.MeshManager;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The device information screen: the details screen (the "roomDevices" and "uid" extras), its
 * firmware check through DeviceUpdatePresenter, renaming with the speaker skill's refresh, a
 * Bluetooth mesh light's firmware upgrade (the file through FirmwareDownloadListener, then GATT OTA
 * or the vendor OTA messages, shown in the update panel's progress ring), and the coordinator's and
 * the MCU's upgrades, whose progress comes from loadDeviceStatus.
 */
public class DeviceInfoActivity extends DeviceDetailsActivity implements DeviceUpdateListener, EventListener<String> {

    /** The light's vendor OTA messages: start [0, address], a packet [index, firmware bytes], end [packet count]. */
    public static final int OTA_START = 108737;
    public static final int OTA_DATA = 108738;
    public static final int OTA_END = 108739;
    /** Firmware bytes in one OTA packet, after its two-byte index. */
    public static final int OTA_PACKET = 8;

    public TextView textView;
    public TextView btnCoordinatorUpdate;
    public ItemView mItemViewDeviceCoordinatorInfo;
    public ItemView mItemViewDeviceMcuInfo;
    public TextView btnMcuUpdate;
    public RateTextPercentageRing mRateTextPercentageRing;

    public DeviceUpdatePresenter updatePresenter = new DeviceUpdatePresenter();
    /** The device, as the firmware's download reads it. */
    public DevicesResponse deviceBean;
    /** A Bluetooth device's node in the phone's mesh (its on/off -1 while it isn't heard). */
    public NodeInfo deviceState;
    public DeviceCheckUpdateBean coordinatorUpdateBean;
    public McuInfo mcuInfo;

    /** The firmware on its way to the light, null when no upgrade is under way. */
    public byte[] firmwareData;
    /** The same firmware, for the vendor OTA messages. */
    public AtomicReference<byte[]> firmwareRef = new AtomicReference<>();
    /** The light's answer to the OTA start, null until it has answered. */
    public NotificationMessage otaSession;
    /** The packet to send next. */
    public int otaIndex;
    public int otaSeconds;
    /** The row and button of the coordinator's or MCU's upgrade under way, whose status is polled. */
    public ItemView statusRow;
    public TextView statusButton;
    public int statusPolls;

    /**
     * This screen's own handler (DeviceDetailsActivity's polls a camera's upgrade). Message 1: the
     * light's upgrade's one-second tick, which gives up after two minutes. Message 2: a poll of the
     * coordinator's or MCU's upgrade status every two seconds, for two minutes.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (++otaSeconds >= 120) {
                    otaFailed(R.string.upgrade_timed_out_please_try_again);
                } else {
                    sendEmptyMessageDelayed(1, 1000);
                }
            } else if (msg.what == 2) {
                if (++statusPolls > 60) {
                    statusFinished(R.string.upgrade_timed_out_please_try_again);
                    return;
                }
                updatePresenter.loadDeviceStatus(device.getDevTid());
                sendEmptyMessageDelayed(2, 2000);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    public void initView() {
        super.initView();
        mItemViewDeviceCoordinatorInfo.setItemName(MainApplication.sInstance.getString(R.string.device_coordinator_information));
        mItemViewDeviceCoordinatorInfo.setRightIconVisible(false);
        mItemViewDeviceMcuInfo.setItemName(MainApplication.sInstance.getString(R.string.device_mcu_information));
        mItemViewDeviceMcuInfo.setRightIconVisible(false);
    }

    @Override
    public void initData() {
        updatePresenter.view = this;
        super.initData();
        deviceBean = device;
        if (device == null) {
            return;
        }
        if (!TextUtils.isEmpty(device.getZigOtaBinVer())) {
            mItemViewDeviceCoordinatorInfo.setVisibility(View.VISIBLE);
            mItemViewDeviceCoordinatorInfo.setItemRightName(device.getZigOtaBinVer());
            Map<String, String> map = new HashMap<>();
            map.put("binVer", device.getZigOtaBinVer());
            map.put("productPublicKey", device.getProductPublicKey());
            map.put("devTid", device.getDevTid());
            map.put("ctrlKey", device.getCtrlKey());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils2.toJson(Collections.singletonList(map)));
            new ApiClient("https://console.vendor.example", true).getService().checkZigbeeOtaUpdate(body)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeviceRefreshCallback(updatePresenter));
        }
        if (device.getMcuVer() != null) {
            mItemViewDeviceMcuInfo.setVisibility(View.VISIBLE);
            mItemViewDeviceMcuInfo.setItemRightName(String.valueOf(device.getMcuVer()));
            new ApiClient("https://console.vendor.example", true).getService().checkMcuOta(device.getCtrlKey())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new McuInfoCallback(updatePresenter));
        }
        if (!TextUtils.isEmpty(device.getBluetoothId())) {
            deviceState = MeshManager.getInstance().findNode(device.getBluetoothId());
            MeshManager.getInstance().eventBus.addEventListener(GattOtaEvent.EVENT_TYPE_OTA_PROGRESS, this);
            MeshManager.getInstance().eventBus.addEventListener(StatusNotificationEvent.EVENT_TYPE_NOTIFICATION_MESSAGE_UNKNOWN, this);
        }
    }

    @Override
    public void checkFirmwareUpdate() {
        updatePresenter.checkDeviceUpdate(deviceInfo);
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_coordinator_update:
                upgradeWithStatus(coordinatorUpdateBean.getDevFirmwareOTARawRuleVO(), mItemViewDeviceCoordinatorInfo, btnCoordinatorUpdate);
                return;
            case R.id.btn_mcu_update:
                DeviceCheckUpdateBean.DevFirmwareOTARawRuleVOBean mcuRule = new DeviceCheckUpdateBean.DevFirmwareOTARawRuleVOBean();
                mcuRule.setLatestBinVer(mcuInfo.getUpgradeTo());
                mcuRule.setLatestBinType("MCU");
                upgradeWithStatus(mcuRule, mItemViewDeviceMcuInfo, btnMcuUpdate);
                return;
            default:
                super.onViewClicked(view);
        }
    }

    /**
     * A Bluetooth mesh light takes its firmware from the phone: the file is fetched first, and
     * FirmwareDownloadListener hands it on to the light. Other devices are told over the hub.
     */
    @Override
    public void sendUpgrade(DeviceCheckUpdateBean.DevFirmwareOTARawRuleVOBean devFirmwareOTARawRuleVO) {
        if (TextUtils.isEmpty(device.getBluetoothId())) {
            super.sendUpgrade(devFirmwareOTARawRuleVO);
            return;
        }
        FileDownloader.setup(this);
        FileDownloader.getImpl().create(devFirmwareOTARawRuleVO.getBinUrl())
                .setPath(new File(getCacheDir(), device.getDevTid() + ".bin").getPath())
                .setListener(new FirmwareDownloadListener(this))
                .start();
    }

    /**
     * Opens the OTA session with the light: once it has answered the start, the packets go; until
     * then the phone connects to the mesh and sends the start again every second.
     */
    public static void startOta(DeviceInfoActivity activity) {
        if (activity.otaSession != null) {
            activity.otaIndex = 0;
            activity.sendOtaData(new byte[]{});
            return;
        }
        int address = activity.deviceState.meshAddress;
        if (MeshService.getInstance().getDirectConnectedNodeAddress() == 0) {
            MeshService.getInstance().autoConnect(new AutoConnectParameters());
        } else {
            MeshManager.getInstance().sendMessage(address, new byte[]{0, (byte) address, (byte) (address >> 8)}, OTA_START);
        }
        activity.handler.postDelayed(() -> startOta(activity), 1000);
    }

    /**
     * Goes on after the light's answer to the last packet (the index of the last one it holds;
     * empty at the start): the next packet, or the end once all are through.
     */
    public void sendOtaData(byte[] answer) {
        byte[] firmware = firmwareRef.get();
        if (answer.length >= 2) {
            otaIndex = ((answer[0] & 0xFF) | (answer[1] & 0xFF) << 8) + 1;
        }
        int packets = (firmware.length + OTA_PACKET - 1) / OTA_PACKET;
        int address = otaSession.getSrc();
        showOtaProgress(Math.min(otaIndex, packets) * 100 / packets);
        if (otaIndex >= packets) {
            MeshManager.getInstance().sendMessage(address, new byte[]{(byte) packets, (byte) (packets >> 8)}, OTA_END);
            return;
        }
        int from = otaIndex * OTA_PACKET;
        int length = Math.min(OTA_PACKET, firmware.length - from);
        byte[] packet = new byte[2 + length];
        packet[0] = (byte) otaIndex;
        packet[1] = (byte) (otaIndex >> 8);
        System.arraycopy(firmware, from, packet, 2, length);
        MeshManager.getInstance().sendMessage(address, packet, OTA_DATA);
    }

    /** The light's GATT OTA progress, and its answers to the vendor OTA messages. */
    @Override
    public void performed(Event<String> event) {
        if (firmwareData == null) {
            return;
        }
        if (event instanceof GattOtaEvent) {
            showOtaProgress(((GattOtaEvent) event).getProgress());
            return;
        }
        NotificationMessage message = ((StatusNotificationEvent) event).getNotificationMessage();
        if (message.getSrc() != deviceState.meshAddress || firmwareRef.get() == null) {
            return;
        }
        if (message.getOpcode() == OTA_START) {
            otaSession = message;
        } else if (message.getOpcode() == OTA_DATA) {
            sendOtaData(message.getParams());
        } else if (message.getOpcode() == OTA_END) {
            if (message.getParams()[0] == 0) {
                otaSucceeded();
            } else {
                otaFailed(R.string.firmware_upgrade_failed);
            }
        }
    }

    /** Percent of the upgrade, on the ring whose whole is its max. */
    public void showOtaProgress(int percent) {
        mRateTextPercentageRing.setProgress(percent * mRateTextPercentageRing.getCircularProgressBar().max / 100);
    }

    /** The light runs its new firmware: the panel says so, and the cloud is told of the version. */
    public void otaSucceeded() {
        endOta();
        showOtaProgress(100);
        findViewById(R.id.update_result_imv).setVisibility(View.VISIBLE);
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.firmware_upgrade_successful));
        DeviceCheckUpdateBean.DevFirmwareOTARawRuleVOBean rule = firmwareUpdateBean.getDevFirmwareOTARawRuleVO();
        Map<String, Object> map = new HashMap<>();
        map.put("binVer", rule.getLatestBinVer());
        map.put("binVersion", rule.getLatestBinVer());
        map.put("binType", rule.getLatestBinType());
        map.put("ctrlKey", device.getCtrlKey());
        updateDevice(map, new HttpErrorSubscriber() {
            @Override
            public void onNext(Object obj) {
                device.setBinVersion(rule.getLatestBinVer());
                firmwareUpdateBean.setUpdate(false);
                mItemViewDeviceFirmwareInfo.setItemRightName(rule.getLatestBinVer());
            }
        });
    }

    public void otaFailed(int message) {
        endOta();
        ToastUtils2.show(this, MainApplication.sInstance.getString(message));
        mItemViewDeviceFirmwareInfo.setItemRightName(MainApplication.sInstance.getString(R.string.there_are_updates));
    }

    /** Stops the tick and the retries; the panel's back closes it. */
    public void endOta() {
        handler.removeCallbacksAndMessages(null);
        firmwareData = null;
        firmwareRef.set(null);
        otaSession = null;
        otaSeconds = 0;
        setLeftVisible((TitleView) findViewById(R.id.update_title), true);
    }

    /** A coordinator's or MCU's upgrade, told over the hub; its status is polled once the device takes it. */
    public void upgradeWithStatus(DeviceCheckUpdateBean.DevFirmwareOTARawRuleVOBean rule, ItemView row, TextView button) {
        statusRow = row;
        statusButton = button;
        statusPolls = 0;
        super.sendUpgrade(rule);
        mRateTextPercentageRing.setMax(100);
        mRateTextPercentageRing.setProgress(0);
        findViewById(R.id.update_result_imv).setVisibility(View.GONE);
        findViewById(R.id.update_parent).setVisibility(View.VISIBLE);
        TitleView titleView = findViewById(R.id.update_title);
        titleView.setTitleContent(MainApplication.sInstance.getString(R.string.firmware_update_));
        setLeftVisible(titleView, false);
        setRightVisible(titleView, false);
    }

    public void statusFinished(int message) {
        handler.removeMessages(2);
        findViewById(R.id.update_parent).setVisibility(View.GONE);
        ToastUtils2.show(this, MainApplication.sInstance.getString(message));
        if (message == R.string.upgrade_successful) {
            statusRow.setItemRightName(MainApplication.sInstance.getString(R.string.updated));
            statusButton.setVisibility(View.GONE);
        }
        statusRow = null;
    }

    /** While a coordinator's or MCU's upgrade is under way, the hub's answer starts or ends the status polls. */
    @Override
    public <T> void handleMessage3(String jsonString, T data) {
        if (statusRow == null) {
            super.handleMessage3(jsonString, data);
            return;
        }
        Map map = JsonUtils2.fromJson(jsonString, Map.class);
        if ("devUpgradeResp".equals(map.get("action"))) {
            if (Double.valueOf(200).equals(map.get("code"))) {
                handler.sendEmptyMessage(2);
            } else {
                statusFinished(R.string.upgrade_failed_please_try_again);
            }
        }
    }

    @Override
    public void onEventBusCome(EventMessage2 msg) {
        super.onEventBusCome(msg);
        // 79 and 80: the GATT OTA of the light succeeded or failed
        if (firmwareData != null && msg.code == 79) {
            otaSucceeded();
        } else if (firmwareData != null && msg.code == 80) {
            otaFailed(R.string.firmware_upgrade_failed);
        }
    }

    /** A device of its own (not a sub-device) is renamed with DeviceNameEditCallback, which refreshes the speaker's skill too. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || device.getDevType().contains("SUB")) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        String deviceName = data.getStringExtra("name");
        mTvDeviceName.setText(deviceName);
        HashMap map = d.a.b.a.AppHelper.mapOf("deviceName", deviceName);
        map.put("ctrlKey", device.getCtrlKey());
        updateDevice(map, new DeviceNameEditCallback(updatePresenter, this, device.getDevTid()));
    }

    /** Changes the device's fields in the cloud. */
    public void updateDevice(Map map, HttpErrorSubscriber subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils2.toJson(map));
        new ApiClient("https://api.cloud-platform.example", true).getService().updateDevice(device.getDevTid(), body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        MeshManager.getInstance().eventBus.removeEventListener(this);
    }

    @Override
    public void showDeviceInfoUpdate(DeviceInfo deviceInfo) {
        if (!TextUtils.isEmpty(deviceInfo.wifiName)) {
            mItemViewWifiName.setItemRightName(deviceInfo.wifiName);
        }
    }

    @Override
    public void showDeviceArrayInfo(DeviceArrayResponse deviceArrayResponse) {
        onCameraDeviceList(deviceArrayResponse);
    }

    @Override
    public void showMcuInfo(McuInfo mcuInfo) {
        this.mcuInfo = mcuInfo;
        if (mcuInfo.isUpgrade()) {
            mItemViewDeviceMcuInfo.setItemRightName(MainApplication.sInstance.getString(R.string.there_are_updates));
            btnMcuUpdate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCameraUpdate(LCCameraUpdate lcCameraUpdate) {
        if (lcCameraUpdate == null) {
            return;
        }
        mItemViewDeviceFirmwareInfo.setItemRightName(lcCameraUpdate.isCanBeUpgrade()
                ? MainApplication.sInstance.getString(R.string.there_are_updates) : lcCameraUpdate.getCurrentVersion());
    }

    @Override
    public void showCameraVersion(CameraVersionResp cameraVersion) {
        onCameraVersion(cameraVersion);
    }

    /** The answer to an upgrade request; null when it failed. */
    @Override
    public void showUpdateMap(Map map) {
        hideLoading();
        if (map == null) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.firmware_upgrade_failed));
        }
    }

    @Override
    public void showUpdateCode(int code) {
        onCountChanged(code);
    }

    /** The coordinator's or MCU's upgrade status, 0 to 100. */
    @Override
    public void showUpdateProgress(int progress) {
        if (statusRow == null) {
            return;
        }
        mRateTextPercentageRing.setProgress(progress);
        if (progress >= 100) {
            statusFinished(R.string.upgrade_successful);
        }
    }

    /** The coordinator's firmware check: the first answer. */
    @Override
    public void showUpdateList(List<DeviceCheckUpdateBean> deviceCheckUpdateBeans) {
        if (deviceCheckUpdateBeans == null || deviceCheckUpdateBeans.isEmpty()) {
            return;
        }
        coordinatorUpdateBean = deviceCheckUpdateBeans.get(0);
        if (coordinatorUpdateBean.isUpdate() && coordinatorUpdateBean.getDevFirmwareOTARawRuleVO() != null) {
            mItemViewDeviceCoordinatorInfo.setItemRightName(MainApplication.sInstance.getString(R.string.there_are_updates));
            btnCoordinatorUpdate.setVisibility(View.VISIBLE);
        }
    }
}
