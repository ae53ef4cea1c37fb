/*
 * Groups the view-side callback contracts for device screens. Each nested interface extends
 * BaseCallback, which adds a loading message to the app's base view callback. Each one declares
 * the method that receives the typed response of one kind of request. Because the method names
 * differ, a view that implements several of these interfaces can receive several kinds of result
 * and still tell them apart.
 */
package app.device.callback;

import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.bean.CameraVersionResp;
import com.belvara.iot.bean.ConfigNetworkResponse;
import com.belvara.iot.bean.DeleteAuthorizationDeviceResponse;
import com.belvara.iot.bean.DeleteDeviceResponse;
import com.belvara.iot.bean.DeleteSubDeviceResponse;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.PINCodeResponse;
import com.belvara.iot.bean.PollingWifiResponse;
import com.belvara.iot.bean.ScanCodeDeviceResponse;
import com.belvara.iot.bean.SwitchWifiResponse;


/**
 * 设备回调接口
 */
public interface DeviceCallbacks {

    /**
     * What every device screen does: the app's view callbacks, and a loading state with a message.
     */
    interface BaseCallback extends app.common.view.base.BaseCallback {
        void showLoading(String message);
    }

    /**
     * Wifi切换回调接口
     */
    interface SwitchWifiCallback extends BaseCallback {
        void onWifiSwitched(SwitchWifiResponse response);
    }

    /**
     * Wifi列表查询回调接口
     */
    interface PollingWifiCallback extends BaseCallback {
        void onWifiPolled(PollingWifiResponse response);
    }

    /**
     * 添加设备回调接口
     */
    interface ConfigNetworkCallback extends BaseCallback {
        /**
         * The configuration result arrives as a ConfigNetworkResponse, while failures arrive
         * separately through onConfigFailed as plain text.
         */
        void onNetworkConfigured(ConfigNetworkResponse response);

        /** A sub-device configuration that failed, with the reason. */
        void onConfigFailed(String message);
    }

    /**
     * 扫码设备回调接口
     */
    interface ScanCodeCallback extends BaseCallback {
        void onScanned(ScanCodeDeviceResponse response);
    }

    /**
     * PIN码回调接口
     */
    interface PinCodeCallback extends BaseCallback {
        void onPinCode(PINCodeResponse response);
    }

    /**
     * 删除设备回调接口
     */
    interface DeleteDeviceCallback extends BaseCallback {
        void onDeviceDeleted(DeleteDeviceResponse response);
    }

    /**
     * 删除配件回调接口
     */
    interface DeleteSubDeviceCallback extends BaseCallback {
        void onSubDeviceDeleted(DeleteSubDeviceResponse response);
    }

    /**
     * 删除授权设备回调接口
     */
    interface DeleteAuthorizationCallback extends BaseCallback {
        void onAuthorizationDeleted(DeleteAuthorizationDeviceResponse response);
    }

    /**
     * 设备操作回调接口
     */
    interface DeviceOperationCallback extends BaseCallback {
        void onOperationDone(DeviceOperationResponse response);

        /**
         * Gets only the id of the device whose operation failed, not an error object.
         */
        void onOperationFailed(String deviceId);
    }

    /**
     * 摄像机查询版本回调接口
     */
    interface CameraVersionCallback extends BaseCallback {
        void onCameraVersion(CameraVersionResp response);

        void onCameraDeviceList(DeviceArrayResponse response);

        /**
         * Carries a bare int rather than a response object.
         */
        void onCountChanged(int count);
    }

    /**
     * Receives the plain DevicesResponse, unlike the DeviceArrayResponse taken by the interfaces
     * below.
     */
    interface DevicesCallback extends BaseCallback {
        void onDevices(DevicesResponse response);
    }

    /**
     * The only DeviceArray interface with a second method, which reports a configuration error as
     * a text message.
     */
    interface DeviceArrayCallback extends BaseCallback {
        void onDeviceArray(DeviceArrayResponse response);

        /** A configuration run that could not reach the device. */
        void onConfigError(String msg);
    }

    /**
     * These five interfaces each take the same DeviceArrayResponse and differ only in method name,
     * so one view can implement several of them and still tell which request delivered the list.
     */
    interface DeviceArrayRefreshCallback extends BaseCallback {
        void onDeviceListRefreshed(DeviceArrayResponse response);
    }

    interface DeviceArrayLoadCallback extends BaseCallback {
        void onDeviceListLoaded(DeviceArrayResponse response);
    }

    interface DeviceArrayUpdateCallback extends BaseCallback {
        void onDeviceListUpdated(DeviceArrayResponse response);
    }

    interface DeviceArrayFetchCallback extends BaseCallback {
        void onDeviceListFetched(DeviceArrayResponse response);
    }

    interface DeviceArrayReceiveCallback extends BaseCallback {
        void onDeviceListReceived(DeviceArrayResponse response);
    }

    /**
     * Receives the server's ErrorResponse object itself rather than a message string.
     */
    interface ErrorCallback extends BaseCallback {
        void onErrorResponse(ErrorResponse error);
    }

    /**
     * Splits one request's outcome into a string result or an ErrorResponse failure.
     */
    interface OperationCallback extends BaseCallback {
        void handleResult(String result);

        void handleError(ErrorResponse error);
    }

    /**
     * Separates a retried error from a handled one, and both methods take an ErrorResponse.
     */
    interface ErrorHandlerCallback extends BaseCallback {
        void onErrorRetried(ErrorResponse error);

        void onErrorHandled(ErrorResponse error);
    }
}
