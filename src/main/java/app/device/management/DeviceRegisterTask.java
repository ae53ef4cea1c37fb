/*
 * Removes one device from the device management screen when run as a result callback. It first
 * requires a network connection. For a Bluetooth mesh device it then sends a mesh node reset and
 * queues the node's address. After that it records which folder and device are being removed and
 * picks the server call: sub-device deletion, owner deletion, removal of a shared authorization,
 * or a plain deletion for two special register ids.
 */
package app.device.management;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.lorreno.opensdk.utils.NetWorkUtil;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;
import com.telink.ble.mesh.core.message.config.NodeResetMessage;
import com.telink.ble.mesh.foundation.MeshService;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.common.json.DeviceUtils;
import app.common.json.ToastUtils2;
import app.device.callback.DeleteSubDeviceObserver;
import app.device.callback.DevicePresenter;
import app.ui.helper.MeshManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceRegisterTask implements ResultCallback {
    /**
     * Holder whose activity receives every state change and presenter call made here.
     */
    public final DeviceManagementHolder outer;
    public final DevicesResponse devices;
    public final FamilyFolderResponse folder;
    /**
     * index is written to activity.folderIndex and flags to activity.deviceIndex when the task
     * runs.
     */
    public final int index;
    public final int flags;

    public DeviceRegisterTask(DeviceManagementHolder outer, DevicesResponse devices, FamilyFolderResponse folder, int index, int flags) {
        this.outer = outer;
        this.devices = devices;
        this.folder = folder;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public void onResult() {
        // Without a connection the method returns before touching the activity, so no removal is
        // half-started.
        if (!NetWorkUtil.isConnected(outer.activity)) {
            ToastUtils2.showToast(outer.activity, R.string.check_network);
            return;
        }
        outer.activity.lastResultCode = devices.getRegisterId();
        DeviceManagementActivity activity = outer.activity;
        // Mesh cleanup runs only for devices with a non-empty Bluetooth id; busy and currentNode
        // are set even when the node is not found.
        if (!TextUtils.isEmpty(devices.getBluetoothId())) {
            activity.busy = true;
            NodeInfo nodeInfo = MeshManager.getInstance().findNode(devices.getBluetoothId());
            activity.currentNode = nodeInfo;
            if (nodeInfo != null) {
                // The node's mesh address is added to pendingAddresses before the reset is sent.
                activity.pendingAddresses.add(Integer.valueOf(nodeInfo.meshAddress));
                // Clears the stored preference keyed by the Bluetooth id plus "_light".
                DeviceUtils.removePreference(activity, devices.getBluetoothId() + "_light");
                if (activity.currentNode != null) {
                    activity.showLoading();
                    boolean sent = MeshService.getInstance()
                            .sendMeshMessage(new NodeResetMessage(activity.currentNode.meshAddress));
                    boolean direct;
                    // direct is true only when the node being reset is the node the phone is
                    // connected to directly.
                    if (activity.currentNode.meshAddress == MeshService.getInstance().getDirectConnectedNodeAddress()) {
                        direct = true;
                    } else {
                        direct = false;
                    }
                    activity.pendingDelete = direct;
                    // retry later when the reset was not sent through the directly connected node
                    if (!direct || !sent) {
                        // ManagementRefreshTask runs on the activity handler after 3000 ms; e.g. a
                        // reset sent to any node other than the connected one schedules it even
                        // when sending succeeded.
                        activity.handler.postDelayed(new ManagementRefreshTask(activity), 3000L);
                    }
                }
                // The app-wide meshChanged flag is set whenever the node was found, whether or not
                // the reset was sent.
                MainApplication.sInstance.meshChanged = true;
            }
        }
        activity.folderIndex = index;
        activity.deviceIndex = flags;
        activity.currentDevice = devices;
        // Register ids "00004" and "00005" skip the type and ownership checks and go straight to a
        // deletion with an empty bind key and the Bluetooth flag false.
        if (!"00004".equals(devices.getRegisterId()) && !"00005".equals(devices.getRegisterId())) {
            if (devices.getDevType().equals("SUB")) {
                String parentDevTid = devices.getParentDevTid();
                String parentCtrlKey = devices.getParentCtrlKey();
                String devTid = devices.getDevTid();
                // SUB devices are removed through their parent's tid and control key with a direct
                // API call on the io scheduler, observed on the main thread with the sub-device
                // presenter passed as both observer arguments.
                DevicePresenter presenter = (DevicePresenter) activity.deleteSubPresenter;
                new ApiClient("https://webapi-openapi.example", true).getService().deleteSubDevice(parentDevTid, parentCtrlKey, devTid)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeleteSubDeviceObserver(presenter, presenter));
            } else {
                String ownerUid = devices.getOwnerUid();
                // Ownership decides between deleting the device outright and revoking only a
                // share; isBluetooth tells deleteDevice whether a Bluetooth id was present.
                if (d.a.b.a.AppHelper.isOwner(MainApplication.sInstance, ownerUid)) {
                    boolean isBluetooth = !TextUtils.isEmpty(devices.getBluetoothId());
                    ((DevicePresenter) activity.deleteDevicePresenter).deleteDevice(devices.getDevTid(), devices.getBindKey(), "", isBluetooth);
                } else {
                    TextUtils.isEmpty(devices.getBluetoothId());
                    // For a shared device the share key comes from the activity, and the current
                    // account's uid names whose authorization is revoked.
                    String shareKey = activity.getDeviceKey(devices);
                    String uid = MainApplication.sInstance.getAccountInfo().getUid();
                    ((DevicePresenter) activity.deleteAuthPresenter).deleteAuthorization(devices.getOwnerUid(), shareKey, uid, devices.getDevTid(), "");
                }
            }
        } else {
            ((DevicePresenter) activity.deleteDevicePresenter).deleteDevice(devices.getDevTid(), "", "", false);
        }
    }
}
