/*
 * Handles a tap on a device inside a room list and decides where it leads. In scene selection it
 * posts the device as a one-key scene event and closes the activity, and in device management it
 * opens device info. Otherwise it checks the device's status before opening a linkage field list,
 * one operation's field list or the full operation list. All state comes from the activity reached
 * through the room list listener, which must be a DeviceManagementHolder.
 */
package app.device.management.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.AddOneKeySceneBean;
import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.presentation.ui.device.DeviceInfoActivity;
import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;
import com.belvara.iot.presentation.ui.scene.OperationFieldsListActivity;
import com.belvara.iot.presentation.ui.scene.OperationLinkageFieldsListActivity;
import com.belvara.iot.presentation.ui.scene.OperationListActivity;

import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.iot.common.event.message.EventMessage2;
import app.device.management.DeviceManagementHolder;
import app.ui.helper.DeviceUrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomDeviceItemClickListener implements AdapterView.OnItemClickListener {

    public final RoomListAdapter roomAdapter;
    public final FamilyFolderResponse folder;
    public final int position;
    public final List devices;

    public RoomDeviceItemClickListener(RoomListAdapter roomAdapter, FamilyFolderResponse folder, int position, List devices) {
        this.roomAdapter = roomAdapter;
        this.folder = folder;
        this.position = position;
        this.devices = devices;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap while delete buttons are shown does nothing here.
        if (roomAdapter.showDeleteButton) {
            return;
        }
        RoomListAdapter.RoomListListener listener = roomAdapter.listener;
        if (listener != null) {
            // The callback position indexes the device list captured for this room; the field
            // position is the room row.
            DevicesResponse devices = (DevicesResponse) this.devices.get(position);
            DeviceManagementHolder holder = (DeviceManagementHolder) listener;
            if (holder == null) throw null;
            JsonUtils2.toJson(devices);
            // The scene branch needs a non-empty mid on the activity and selectType 3.
            if (!TextUtils.isEmpty(holder.activity.mid) && holder.activity.selectType == 3) {
                AddOneKeySceneBean addOneKeySceneBean = new AddOneKeySceneBean();
                addOneKeySceneBean.setUpdateIndex(holder.activity.updateIndex);
                addOneKeySceneBean.setFix("1");
                // Third-party devices send their mid as ctrlKey plus their pid. Sub-devices use
                // the parent's devTid and ctrlKey, with their own devTid as subDevTid. All others
                // use their own devTid and ctrlKey.
                if (devices.getDevType().equals("THIRD")) {
                    addOneKeySceneBean.setDevTid(devices.getDevTid());
                    addOneKeySceneBean.setCtrlKey(devices.getMid());
                    addOneKeySceneBean.setThirdPid(devices.getPid());
                } else if (devices.getDevType().equals("SUB")) {
                    addOneKeySceneBean.setDevTid(devices.getParentDevTid());
                    addOneKeySceneBean.setSubDevTid(devices.getDevTid());
                    addOneKeySceneBean.setCtrlKey(devices.getParentCtrlKey());
                } else {
                    addOneKeySceneBean.setDevTid(devices.getDevTid());
                    addOneKeySceneBean.setCtrlKey(devices.getCtrlKey());
                }
                // Maps midType to the event code: 0 and 2 give 10, 1 gives 14, 3 gives 11, and any
                // other value leaves 0.
                int midType = holder.activity.midType;
                int eventCode = 0;
                if (midType == 0) {
                    eventCode = 10;
                } else if (midType == 1) {
                    eventCode = 14;
                } else if (midType != 2) {
                    if (midType == 3) {
                        eventCode = 11;
                    }
                } else {
                    eventCode = 10;
                }
                d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(eventCode, addOneKeySceneBean));

                // The activity closes right after posting, so no further selection happens on this
                // screen.
                holder.activity.finish();
                return;
            } else if (holder.activity.mIsDeviceManagement) {
                // Management mode opens device info with the device and the current family's uid.
                holder.activity.startActivity(new Intent(holder.activity, DeviceInfoActivity.class).putExtra("roomDevices", devices).putExtra("uid", holder.activity.currentFamily.getUid()));
                return;
            }
            String mid = devices.getMid();
            // The status check is skipped when the map is null; a device missing from the map
            // counts as status 0, which passes both modes.
            Map<String, Integer> map = holder.activity.deviceAdapter.statusMap;
            if (map != null) {
                int intValue = map.containsKey(mid) ? map.get(mid).intValue() : 0;
                // Any device with a Bluetooth id is refused here, whatever its status.
                if (!TextUtils.isEmpty(devices.getBluetoothId())) {
                    ToastUtils2.showToast(holder.activity, MainApplication.sInstance.getString(R.string.the_device_does_not_support_response));
                    return;
                } else if (!"00001".equals(devices.getRegisterId()) && !"00003".equals(devices.getRegisterId())) {
                    // Mode 2 refuses status -1 or 1 and mode 1 refuses -1 or 2, e.g. mode 1 with
                    // status 2 shows the toast and stops; devices with the two listed register ids
                    // skip this check.
                    if (holder.activity.deviceAdapter.statusMode == 2 && (intValue == -1 || intValue == 1)) {
                        ToastUtils2.showToast(holder.activity, MainApplication.sInstance.getString(R.string.the_device_does_not_support_response));
                        return;
                    } else if (holder.activity.deviceAdapter.statusMode == 1 && (intValue == -1 || intValue == 2)) {
                        ToastUtils2.showToast(holder.activity, MainApplication.sInstance.getString(R.string.the_device_does_not_support_response));
                        return;
                    }
                }
            }
            DeviceManagementActivity deviceManagement = holder.activity;
            // Trigger selection skips the second status check and the protocol lookup, and opens
            // the linkage field list.
            if (deviceManagement.isDeviceTrigger) {
                deviceManagement.startActivity(new Intent(holder.activity, OperationLinkageFieldsListActivity.class)
                        .putExtra("devices", devices)
                        .putExtra("updateIndex", holder.activity.updateIndex));
            } else {
                Map<String, Integer> map2 = deviceManagement.deviceAdapter.statusMap;
                if (map2 != null) {
                    int intValue2 = map2.containsKey(mid) ? map2.get(mid).intValue() : 0;
                    // This repeat of the mode check applies to any device with a register id,
                    // including the two exempted above.
                    if (devices.getRegisterId() != null) {
                        if (holder.activity.deviceAdapter.statusMode == 2 && (intValue2 == -1 || intValue2 == 1)) {
                            ToastUtils2.showToast(holder.activity, MainApplication.sInstance.getString(R.string.the_device_does_not_support_response));
                            return;
                        } else if (holder.activity.deviceAdapter.statusMode == 1 && (intValue2 == -1 || intValue2 == 2)) {
                            ToastUtils2.showToast(holder.activity, MainApplication.sInstance.getString(R.string.the_device_does_not_support_response));
                            return;
                        }
                    }
                }
                // Reads the cached protocol for the device's key; with no cache the code falls
                // through to the full operation list.
                String protocolJson = d.i.a.a.d.m.q.AppUtils.getCache("https://openapi.iot.example/api/v1/protocol/" + DeviceUrlUtils.getDeviceKey(devices));
                if (!android.text.TextUtils.isEmpty(protocolJson)) {
                    DeviceOperationResponse deviceInfoResponse = JsonUtils2.fromJson(protocolJson, DeviceOperationResponse.class);
                    DeviceManagementActivity activity = holder.activity;
                    Map<String, DeviceOperationResponse.ProtocolBean> protocol = deviceInfoResponse.getProtocol();
                    if (activity == null) throw null;
                    ArrayList arrayList = new ArrayList();
                    for (String protocolKey : protocol.keySet()) {
                        DeviceOperationResponse.ProtocolBean protocolBean = protocol.get(protocolKey);
                        // Only frame type 2 entries marked for IFTTT are collected, in the map's
                        // iteration order.
                        if (protocolBean.getFrameType() == 2 && protocolBean.isUsedForIFTTT()) {
                            arrayList.add(arrayList.size(), protocolBean);
                        }
                    }
                    // Exactly one usable operation opens its field list directly; zero or several
                    // fall through to the operation list.
                    if (arrayList.size() == 1) {
                        Intent intent = new Intent(holder.activity, OperationFieldsListActivity.class);
                        intent.putExtra("protocol", (Serializable) arrayList.get(0));
                        intent.putExtra("devices", devices);
                        intent.putExtra("updateIndex", holder.activity.updateIndex);
                        holder.activity.startActivity(intent);
                        return;
                    }
                }

                holder.activity.startActivity(new Intent(holder.activity, OperationListActivity.class)
                        .putExtra("devices", devices)
                        .putExtra("updateIndex", holder.activity.updateIndex));
            }
        }
    }
}
