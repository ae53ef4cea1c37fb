/*
 * Shows the first MCU info entry from the list response on the update presenter's view, and hides
 * loading on an error body or a thrown error. Every view call is guarded by isAttached.
 */
package app.device.callback;

import com.belvara.iot.bean.McuInfo;

import app.api.callback.HttpErrorSubscriber;

import java.util.List;

public class McuInfoCallback extends HttpErrorSubscriber {
    public final DeviceUpdatePresenter presenter;

    public McuInfoCallback(DeviceUpdatePresenter deviceUpdatePresenter) {
        this.presenter = deviceUpdatePresenter;
    }


   @Override public void handleErrorBody(String errorBody) {
       if (presenter.isAttached()){
           presenter.view.hideLoading();
       }
   }
    @Override public void onNext(Object obj) {
        List<McuInfo> mcuInfos= (List<McuInfo>) obj;
        // An empty list makes no view call at all, and entries after the first are ignored.
        if (!mcuInfos.isEmpty()){
            if (presenter.isAttached()){
                presenter.view.showMcuInfo(mcuInfos.get(0));
            }
        }
    }

    @Override public void onError(Throwable e) {
        e.printStackTrace();
        if (presenter.isAttached()){
            presenter.view.hideLoading();
        }
        e.getMessage();
    }
}
