/*
 * View contract for device operations that receives device arrays, Bluetooth groups, raw maps,
 * operation responses and two forms of error.
 */
package app.device.listener;

import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.mesh.group.BluetoothGroupBean;

import app.ui.base.ViewContract;

import java.util.List;
import java.util.Map;

public interface DeviceOperationListener extends ViewContract {
    void showOperationDevices(DeviceArrayResponse deviceArrayResponse);

    void showOperationGroups(List<BluetoothGroupBean> bluetoothGroups);

    /**
     * Takes a raw Map paired with an int type; the map's keys and the meaning of type are set by
     * the caller.
     */
    void showOperationMap(Map dataMap, int type);

    void showOperation(DeviceOperationResponse deviceOperationResponse);

    /**
     * Reports a structured error through ErrorResponse, whereas showOperationFailure carries only
     * a message string.
     */
    void showOperationError(ErrorResponse error);

    /**
     * Like showOperationMap, takes a raw Map plus an int, here named mapResult.
     */
    void showMapResult(Map map, int mapResult);

    void showOperationMessage(String pagePath);

    void showOperationFailure(String message);

}
