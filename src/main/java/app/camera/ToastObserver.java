/*
 * Shows the message of a BaseResp reply as an application-wide toast, with no view involved.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.BaseResp;

public class ToastObserver extends HttpErrorSubscriber<BaseResp> {

	public ToastObserver(PushPresenter presenter) {
	}

	@Override
	public void onNext(BaseResp baseResp) {
		MainApplication.showToast(baseResp.getMsg());
	}
}
