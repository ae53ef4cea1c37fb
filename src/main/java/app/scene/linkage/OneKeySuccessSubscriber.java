/*
 * On a successful one-key scene add, onNext casts the value to a map from strings to string lists
 * and records a tracking event through Logger2. The constructor passes only the state handler to
 * the base subscriber.
 */
package app.scene.linkage;

import java.util.List;
import java.util.Map;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class OneKeySuccessSubscriber extends HttpErrorSubscriber {


    public OneKeySuccessSubscriber(ScenePresenter presenter, StateResultHandler stateResultHandler) {
        super(stateResultHandler);
    }


    @Override
    public void onNext(Object o) {
        Map<String, List<String>> onceKeySceneSuccess = (Map<String, List<String>>) o;
        app.common.log.Logger2.trackEvent(12, "AddOneKeySceneSuccess");
    }


}
