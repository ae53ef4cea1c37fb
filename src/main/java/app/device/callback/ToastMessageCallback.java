/*
 * Shows the msg field of a BaseResp reply as a toast through MainApplication.showToast; no view or
 * presenter is involved.
 */
package app.device.callback;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.BaseResp;

import app.api.callback.HttpErrorSubscriber;

public class ToastMessageCallback  extends HttpErrorSubscriber {
    public ToastMessageCallback(DeviceUpdatePresenter deviceUpdatePresenter) {
    }

    @Override public void onNext(Object obj) {
        BaseResp baseResp = (BaseResp) obj;
        MainApplication.showToast(baseResp.getMsg());
    }
}
