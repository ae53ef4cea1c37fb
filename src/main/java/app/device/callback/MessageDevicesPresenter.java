package app.device.callback;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.MessageDevicesResponse;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;

import app.ui.base.ViewRef;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.device.listener.MessageDeviceListener;

/**
 * Loads one page of message devices and drives the loading state of a MessageDeviceListener view.
 */
public class MessageDevicesPresenter extends ViewRef<MessageDeviceListener> {

    /**
     * page and size pass unchanged into getAllDevicesInfo, and no bounds are checked here.
     */
    public void loadMessageDevices(int page, int size) {
        // The loading indicator shows before the request, and both onNext and onError hide it, so
        // every call that returns a result or fails ends with hideLoading.
        view.showLoading(MainApplication.sInstance.getString(R.string.data_loading_));
        // The request runs on the io scheduler, and the callbacks run on the Android main thread.
        new ApiClient("https://webapi.cloud.example", true).getService().getAllDevicesInfo(page, size).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new HttpErrorSubscriber() {

            @Override
            public void onNext(Object obj) {
                MessageDevicesResponse messageDevicesResponse = (MessageDevicesResponse) obj;
                MessageDevicesPresenter.this.view.hideLoading();
                MessageDevicesPresenter.this.view.showMessageDevices(messageDevicesResponse);
            }

            @Override
            public void onError(Throwable th) {
                // Base onError is not called; the view gets onLoadEnd after the indicator is
                // hidden.
                MessageDevicesPresenter.this.view.hideLoading();
                MessageDevicesPresenter.this.view.onLoadEnd();
            }
        });
    }
}
