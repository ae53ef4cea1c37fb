/*
 * Fetches a device's format status through getCameraTfFormat and hands the FormatStatusBean to a
 * FormatListener view, with callbacks observed on the main-thread scheduler.
 */
package app.camera;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.camera.FormatStatusBean;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.camera.listener.FormatListener;
import app.rx.WorkSchedulers;
import app.rx.android.UiSchedulers;
import app.ui.base.ViewRef;

public class FormatPresenter extends ViewRef<FormatListener> {

    /**
     * No loading indicator is shown here; failure only calls hideLoading, and success goes
     * straight to showFormatStatus.
     */
    public void loadFormatStatus(String deviceId) {
        new ApiClient("https://main.vendor.example", true).getService().getCameraTfFormat(deviceId)
                .subscribeOn(WorkSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new HttpErrorSubscriber() {
                    @Override
                    public void onNext(Object value) {
                        StateResult result = (StateResult) value;
                        FormatStatusBean data = (FormatStatusBean) result.getData();
                        view.showFormatStatus(data);
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.hideLoading();
                    }
                });
    }

}
