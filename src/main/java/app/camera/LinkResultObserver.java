/*
 * Shows the server message from a BaseResp on the CameraLinkPresenter view through showSleepError,
 * and skips it when that view has been detached.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.bean.BaseResp;

public class LinkResultObserver extends HttpErrorSubscriber<BaseResp> {
    public final CameraLinkPresenter presenter;

    public LinkResultObserver(CameraLinkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseResp response) {
        if (presenter.isAttached()) {
            presenter.view.showSleepError(response.getMsg());
        }
    }
}
