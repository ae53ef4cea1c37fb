/*
 * View contract for the home view. It receives group, room, map and device lists, a single
 * resource map and an H5 page response, plus two argument-free events, onFinish and onReload.
 */
package app.device.listener;

import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.H5PageResp;
import com.belvara.iot.bean.RoomArrayResponse;
import com.belvara.iot.bean.mesh.group.BluetoothGroupBean;

import app.ui.base.ViewContract;

import java.util.List;
import java.util.Map;

public interface HomeListener extends ViewContract {
    void showGroupList(List<BluetoothGroupBean> list);

    void showRoomList(RoomArrayResponse body);

    /**
     * The maps in this list are raw and untyped.
     */
    void showMapList(List<Map> maps);

    void showMapInfo(Map resources);

    void showDevicesList(List<DevicesResponse> devicesResponses);

    void showH5Page(H5PageResp h5PageResp);

    void onFinish();

    void onReload();
}
