/*
 * Drives a firmware update on the device info screen once the firmware file has finished
 * downloading. completed shows the update panel, derives a product id from the device's Bluetooth
 * id, reads the file in a way that depends on that id, and then starts an over-the-air update.
 * That update goes either through the mesh GATT OTA service or through the activity's own OTA
 * session. The other download callbacks are empty, so pending, progress, pause, error and warning
 * events change nothing here.
 */
package app.device.management;

import android.view.View;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.presentation.ui.device.DeviceInfoActivity;
import com.belvara.iot.view.component.TitleView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.telink.ble.mesh.entity.ConnectionFilter;
import com.telink.ble.mesh.foundation.MeshService;
import com.telink.ble.mesh.foundation.parameter.GattOtaParameters;
import com.telink.ble.mesh.util.Arrays;

import app.common.json.ToastUtils2;
import app.ui.helper.MeshManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FirmwareDownloadListener extends FileDownloadListener {
    public final DeviceInfoActivity activity;

    public FirmwareDownloadListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void completed(BaseDownloadTask task) {
        // Loading is dismissed first because the download is done; the update panel and its ring
        // take over from here.
        activity.dismissLoading();
        String targetFilePath = task.getPath();
        // Reset circle progress bar
        activity.mRateTextPercentageRing.getCircularProgressBar().setCircleWidth(15f);
        // The ring gets a width of 15 and a maximum of 120 before any update progress is drawn.
        activity.mRateTextPercentageRing.setMax(120);
        activity.findViewById(R.id.update_parent).setVisibility(View.VISIBLE);
        TitleView titleView = activity.findViewById(R.id.update_title);
        titleView.setTitleContent(MainApplication.sInstance.getString(R.string.firmware_update_));
        activity.setLeftVisible(titleView, true);
        activity.setRightVisible(titleView, false);
        ((TitleView) activity.findViewById(R.id.update_title)).hideLeft();
        ((TitleView) activity.findViewById(R.id.update_title)).setOnTitleClick(new TitleView.OnTitleClickListener() {
            // A left click on the update title hides the update panel and the result image; a
            // right click does nothing.
            @Override
            public void onLeftClick() {
                activity.findViewById(R.id.update_parent).setVisibility(View.GONE);
                activity.findViewById(R.id.update_result_imv).setVisibility(View.GONE);
            }

            @Override
            public void onRightClick() {
            }
        });

        // The product id is the first four characters of the Bluetooth id read as hexadecimal,
        // e.g. an id starting "00ff" gives 255; an id shorter than four characters or with non-hex
        // characters throws here.
        int pid = Integer.parseInt(activity.device.getBluetoothId().substring(0, 4), 16);
        // Message 1 is posted to the activity handler after 100 ms, before the firmware file is
        // read.
        activity.handler.sendEmptyMessageDelayed(1, 100);
        byte[] firmware = null;
        // Three product ids are handled below; any other id only shows the upgrade-failed toast.
        if (pid == 529) {
            try {
                InputStream stream = new FileInputStream(targetFilePath);
                // available() is taken as the file length and a single read fills the buffer with
                // it.
                int length = stream.available();
                byte[] fileData = new byte[length];
                stream.read(fileData);
                stream.close();
                // Files of 32 bytes or less are rejected through the catch below, leaving firmware
                // null; e.g. a 1056-byte file yields a 1024-byte payload.
                if (length <= 32) {
                    throw new IOException("Error Firmware");
                }
                // skip the 32-byte file header
                length -= 32;
                byte[] data = new byte[length];
                System.arraycopy(fileData, 32, data, 0, length);
                byte[] fieldAt2 = new byte[2];
                byte[] fieldAt4 = new byte[2];
                System.arraycopy(data, 2, fieldAt2, 0, 2);
                System.arraycopy(data, 4, fieldAt4, 0, 2);
                Arrays.bytesToHexString(fieldAt2, ":");
                Arrays.bytesToHexString(fieldAt4, ":");
                firmware = data;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // After a read failure firmwareData is null, so no OTA starts, though a node missing
            // from the mesh still reports failure.
            activity.firmwareData = firmware;
            NodeInfo nodeInfo = MeshManager.getInstance().findNode(activity.device.getBluetoothId());
            if (nodeInfo == null) {
                activity.otaFailed(R.string.firmware_upgrade_failed);
            } else if (activity.firmwareData != null) {
                // The connection filter targets the node's mesh address, and the stripped payload
                // goes to the mesh service's GATT OTA.
                ConnectionFilter filter = new ConnectionFilter(0, nodeInfo.meshAddress);
                GattOtaParameters parameters = new GattOtaParameters(filter, activity.firmwareData);
                MeshService.getInstance().startGattOta(parameters);
            }
        } else if (57686 == pid) {
            try {
                // This branch keeps the whole file with no header removed and also stores it in
                // firmwareRef.
                File file = new File(targetFilePath);
                InputStream stream = new FileInputStream(file);
                firmware = new byte[stream.available()];
                stream.read(firmware);
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.firmwareData = firmware;
            activity.firmwareRef.set(activity.firmwareData);
            // A failed read ends the update here with no failure message.
            if (activity.firmwareData == null) {
                return;
            }
            int firmwareLength = activity.firmwareData.length;
            // Without a known device state the update is reported as failed.
            if (activity.deviceState == null) {
                activity.otaFailed(R.string.firmware_upgrade_failed);
            } else if (activity.deviceState.getOnOff() != -1) {
                // The node is looked up through deviceBean here, while the other branches use
                // device.
                NodeInfo nodeInfo = MeshManager.getInstance().findNode(activity.deviceBean.getBluetoothId());
                int address = nodeInfo.meshAddress;
                byte[] data = new byte[3];
                data[2] = (byte) ((address >> 8) & 0xFF);
                data[1] = (byte) (address & 0xFF);
                data[0] = 0;
                MeshManager.getInstance().sendMessage(address, data, 108737);
                // With an open OTA session the transfer restarts at index 0 by sending an empty
                // chunk; otherwise startOta runs after a 3000 ms delay with otaIndex reset.
                if (activity.otaSession != null) {
                    activity.otaIndex = 0;
                    activity.sendOtaData(new byte[]{});
                } else {
                    activity.handler.postDelayed(() -> {
                        activity.otaIndex = 0;
                        DeviceInfoActivity.startOta(activity);
                    }, 3000);
                }
            } else {
                // When onOff is -1 no message is sent; an open session restarts the transfer at
                // once, otherwise a connecting toast is shown and startOta is called without
                // delay.
                if (activity.otaSession != null) {
                    activity.otaIndex = 0;
                    activity.sendOtaData(new byte[]{});
                } else {
                    ToastUtils2.showToast(activity, R.string.bluetooth_connecting);
                    DeviceInfoActivity.startOta(activity);
                }
            }
        } else if (57688 == pid) {
            try {
                InputStream stream = new FileInputStream(targetFilePath);
                // The whole file is kept as firmware, with no header removed, and then sent
                // through GATT OTA to the node found by Bluetooth id.
                byte[] fileData = new byte[stream.available()];
                stream.read(fileData);
                stream.close();
                byte[] fieldAt2 = new byte[2];
                byte[] fieldAt4 = new byte[2];
                System.arraycopy(fileData, 2, fieldAt2, 0, 2);
                System.arraycopy(fileData, 4, fieldAt4, 0, 2);
                firmware = fileData;
            } catch (IOException e) {
                e.printStackTrace();
            }
            activity.firmwareData = firmware;
            NodeInfo nodeInfo = MeshManager.getInstance().findNode(activity.device.getBluetoothId());
            if (nodeInfo == null) {
                activity.otaFailed(R.string.firmware_upgrade_failed);
            } else if (activity.firmwareData != null) {
                ConnectionFilter filter = new ConnectionFilter(0, nodeInfo.meshAddress);
                GattOtaParameters parameters = new GattOtaParameters(filter, activity.firmwareData);
                MeshService.getInstance().startGattOta(parameters);
            }
        } else {
            // Unrecognised product ids end with a failure toast, after the update panel has
            // already been shown above.
            ToastUtils2.showToast(activity, R.string.firmware_upgrade_failed);
        }
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
    }

    @Override
    public void warn(BaseDownloadTask task) {
    }
}
