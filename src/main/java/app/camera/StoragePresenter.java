/*
 * Loads storage info and SD card status for a device and delivers both to a StorageListener view,
 * with callbacks observed on the main-thread scheduler.
 */
package app.camera;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.camera.StorageBean;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.camera.listener.StorageListener;
import app.rx.WorkSchedulers;
import app.rx.android.UiSchedulers;
import app.ui.base.ViewRef;

public class StoragePresenter extends ViewRef<StorageListener> {

    /**
     * showLoading controls both ends of the indicator: it is hidden on success or failure only
     * when it was shown, so a refresh with false never touches it.
     */
    public void loadStorage(String deviceId, boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        new ApiClient("https://main.vendor.example", true).getService().getStorageInfo(deviceId)
                .subscribeOn(WorkSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber() {
                    @Override
                    public void onNext(Object value) {
                        StateResult result = (StateResult) value;
                        if (showLoading) {
                            view.hideLoading();
                        }
                        // The data must be a StorageBean; loading is already hidden before this
                        // cast, so a wrong type cannot leave the indicator up.
                        StorageBean data = (StorageBean) result.getData();
                        view.showStorage(data);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (showLoading) {
                            view.hideLoading();
                        }
                    }
                });
    }

    /**
     * No loading is shown; SdCardStatusObserver2 maps the reply to a status label and shows it
     * through this presenter's view.
     */
    public void loadSdCardStatus(String deviceId) {
        new ApiClient("https://main.vendor.example", true).getService().getSdCardStatus(deviceId)
                .subscribeOn(WorkSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new SdCardStatusObserver2(this));
    }

}
