/*
 * Forwards the whole reply of a bind request, code and message included, to the view of its
 * BindResultPresenter without checking the result.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.bean.BaseResp;

public class BindResultObserver extends HttpErrorSubscriber<BaseResp> {

    public final BindResultPresenter presenter;

    public BindResultObserver(BindResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseResp baseResp) {
        presenter.view.showBaseResult(baseResp);
    }
}
