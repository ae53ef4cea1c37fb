/*
 * Casts the reply to a linkage rule use query to ErrorResponse and passes it to the presenter's
 * onResult under the rule-use route. onFailure forwards that route unchanged to linkageUseView, so
 * the presenter must have been built with a SceneStateView.
 */
package app.scene.linkage;

import com.belvara.iot.api.common.ErrorResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class RuleUseSubscriber extends HttpErrorSubscriber {

    public final ScenePresenter presenter;

    public RuleUseSubscriber(ScenePresenter presenter, StateResultHandler stateResultHandler) {
        super(stateResultHandler);
        this.presenter = presenter;
    }


    @Override
    public void onNext(Object o) {
        ErrorResponse deleteLinkageSceneResponse = (ErrorResponse) o;
        presenter.onResult(deleteLinkageSceneResponse, "/rule/iftttRule/use");
    }
}
