/*
 * Fetches one page of device messages from the cloud and hands the result to the view. The request
 * runs on the I/O pool, and the answer comes back on the main thread. Success goes to
 * onMessagesLoaded and any failure to onLoadMessagesFailed. mView must be set before loadMessages
 * is called, because both callbacks use it.
 */
package app.iot.main.ui.presenter.device;

import com.belvara.iot.bean.MessageDevicesResponse;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.iot.main.ui.contract.device.DeviceMessageView;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the messages of the account's devices a page at a time.
 */
public class DeviceMessagePresenter {
    public DeviceMessageView mView;

    public void loadMessages(int page, int size) {
        // A new client is built on every call, and the page and size are passed to the service
        // unchanged.
        new ApiClient("https://webapi-openapi.cloud.example", true).getService().getAllDevicesInfo(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber<MessageDevicesResponse>() {
                    @Override
                    public void onNext(MessageDevicesResponse response) {
                        mView.onMessagesLoaded(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onLoadMessagesFailed();
                    }
                });
    }
}
