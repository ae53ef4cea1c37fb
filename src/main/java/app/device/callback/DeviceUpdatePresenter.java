/*
 * Presenter for device update screens, bound to a DeviceUpdateListener view through ViewRef.
 * checkDeviceUpdate picks one of three detail queries by the device's register id and sends each
 * reply to a matching view method. loadDeviceStatus fetches upgrade progress on an IO thread and
 * delivers it on the main thread. The subscribers call view without a check, so a view must be
 * attached when results arrive.
 */
package app.device.callback;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.CameraVersionResp;
import com.belvara.iot.bean.DeviceArrayResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.camera.LCCameraUpdate;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.device.listener.DeviceUpdateListener;
import app.ui.base.ViewRef;
import app.ui.helper.DeviceUrlUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceUpdatePresenter extends ViewRef<DeviceUpdateListener> {

    public void checkDeviceUpdate(DevicesResponse deviceResponse) {
        // A null register id takes the generic path, whose reply is a list of update check beans
        // wrapped in a DeviceArrayResponse for showDeviceArrayInfo.
        if (deviceResponse.getRegisterId() == null) {
            DeviceUrlUtils.queryDeviceDetail(deviceResponse,
                    new HttpErrorSubscriber() {
                        @Override public void onNext(Object obj) {
                            ArrayList deviceUpdateResponses =
                                    (ArrayList) obj;
                            DeviceArrayResponse deviceArrayResponse =
                                    new DeviceArrayResponse();
                            deviceArrayResponse.setDeviceCheckUpdateBeans(
                                    deviceUpdateResponses);
                            view.showDeviceArrayInfo(
                                    deviceArrayResponse);
                        }
                    });

        } else if ("00001".equals(deviceResponse.getRegisterId())
                || "00003".equals(deviceResponse.getRegisterId())) {
            // Ids 00001 and 00003 share this branch, and their reply is cast to CameraVersionResp
            // and passed to the view unchanged.
            DeviceUrlUtils.queryDeviceDetail(deviceResponse,
                    new HttpErrorSubscriber() {
                        @Override public void onNext(Object obj) {
                            CameraVersionResp cameraVersion =
                                    (CameraVersionResp) obj;
                            view.showCameraVersion(
                                    cameraVersion);
                        }
                    });
        } else if ("00004".equals(deviceResponse.getRegisterId())
                || "00005".equals(deviceResponse.getRegisterId())) {
            // For ids 00004 and 00005, only the data inside the StateResult reaches the view. Any
            // other non-null register id matches no branch, so no request is made and the view
            // gets nothing.
            DeviceUrlUtils.queryDeviceDetail(deviceResponse,
                    new HttpErrorSubscriber() {
                        @Override public void onNext(Object obj) {
                            StateResult<LCCameraUpdate> updateList =
                                    (StateResult<LCCameraUpdate>) obj;
                            view.showCameraUpdate(updateList.getData());
                        }
                    });
        }
    }

    public void loadDeviceStatus(String Geoid) {

        // Both error overrides are empty, so a failed status request leaves the view's progress as
        // it was.
        final HttpErrorSubscriber
                subscriber = new HttpErrorSubscriber() {
            @Override public void handleErrorBody(String errorBody) {
            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onNext(Object obj) {
                // The status arrives as text that is parsed into a number; for example, "42"
                // becomes 42. Non-numeric text throws NumberFormatException.
                String status = (String) obj;
                view.showUpdateProgress(
                        Integer.parseInt(status));
            }
        };
        // A new client is built on each call, and it passes true as the second argument where
        // RoomFolderLoader passes its logged-in flag.
        ApiClient apiClient =
                new ApiClient("https://webapi-openapi.vendor.example", true);
        // subscribeOn runs the request on an IO thread, and observeOn moves onNext to the Android
        // main thread, where the view call is made.
        apiClient.getService().getDeviceUpgradeStatus(Geoid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
