/*
 * Binds each family folder to a room section with its name and a nested device list. It first
 * drops devices whose control key is hidden and, when gateways are off, gateway devices. Each
 * non-empty room gets its own RoomDeviceListAdapter, which receives the status settings plus a
 * delete listener and an item click listener bound to that folder and row. Empty rooms show a
 * no-data text instead.
 */
package app.device.management.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.view.widget.ListViewForScrollView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomListAdapter extends BaseRecyclerAdapter {

    /**
     * Copied to each child adapter as registerChecked, but only when statusMap is set.
     */
    public boolean checkRegister = false;
    public RoomListListener listener;
    public boolean showDeleteButton = false;
    public int statusMode = 0;
    public Map<String, Integer> statusMap;
    /**
     * Keys of devices to hide: a ctrlKey, or for a sub-device its parent's ctrlKey followed by its
     * devTid.
     */
    public List<String> hiddenCtrlKeys = new ArrayList();
    public boolean showGateway = true;

    public RoomListAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object item, final int position) {
        FamilyFolderResponse folder = (FamilyFolderResponse) item;
        TextView textView = (TextView) holder.getView(R.id.tv_room_name);
        TextView noDataView = (TextView) holder.getView(R.id.tv_no_data);
        ListView listViewForScrollView = (ListViewForScrollView) holder.getView(R.id.ls_room_devices);
        // A folder named root is shown with the whole-house label.
        if (folder.getFolderName().equals("root")) {
            textView.setText(MainApplication.sInstance.getString(R.string.whole_house));
        } else {
            textView.setText(folder.getFolderName());
        }

        final List<DevicesResponse> deviceList = folder.getDeviceList();

        if (hiddenCtrlKeys != null && deviceList != null) {
            List<DevicesResponse> removeItems = new ArrayList<>();
            for (String hiddenCtrlKey : hiddenCtrlKeys) {
                for (DevicesResponse device : deviceList) {
                    String subDevTid = "";
                    String key = device.getCtrlKey();
                    if ("SUB".equals(device.getDevType())) {
                        subDevTid = device.getDevTid();
                        key = device.getParentCtrlKey();
                    }
                    if(!TextUtils.isEmpty(subDevTid)){
                        // For example, parent key "K1" and devTid "S2" give "K1S2"; devices that
                        // are not sub-devices keep their own ctrlKey.
                        key = key + "" + subDevTid;
                    }
                    // Matches are gathered first and removed after the loops, because removing
                    // inside a for-each over the same list would throw
                    // ConcurrentModificationException.
                    if (hiddenCtrlKey != null && hiddenCtrlKey.equals(key)) {
                        removeItems.add(device);
                    }
                }
            }
            // Removes from the list the folder returned, so the filtered list is also the one
            // given to the child adapter and the click listener.
            deviceList.removeAll(removeItems);
        }
        
        if (!this.showGateway && deviceList != null) {
            List<DevicesResponse> removeItems = new ArrayList();
            for (DevicesResponse device2 : deviceList) {
                if ("GATEWAY".equals(device2.getDevType())) {
                    removeItems.add(device2);
                }
            }
            deviceList.removeAll(removeItems);
        }
        // A null list, or one left empty after filtering, shows the no-data text.
        if (deviceList == null || deviceList.size() < 1) {
            listViewForScrollView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
            listViewForScrollView.setVisibility(View.VISIBLE);

            final RoomDeviceListAdapter roomDeviceListAdapter = new RoomDeviceListAdapter(context, deviceList, R.layout.item_device_management_children, showDeleteButton);
            roomDeviceListAdapter.bluetoothEnabled = showGateway;
            roomDeviceListAdapter.notifyDataSetChanged();
            listViewForScrollView.setAdapter(roomDeviceListAdapter);
            // Without a status map the child keeps its defaults: mode 1 and register checking off.
            if (statusMap != null) {
                roomDeviceListAdapter.statusMode = statusMode;
                roomDeviceListAdapter.statusMap = statusMap;
                roomDeviceListAdapter.registerChecked = checkRegister;
            }
            roomDeviceListAdapter.deleteListener = new RoomDeviceHolder(this, folder, position);
            listViewForScrollView.setOnItemClickListener(new RoomDeviceItemClickListener(this, folder, position, deviceList));
        }
    }

    public interface RoomListListener {

    }
}
