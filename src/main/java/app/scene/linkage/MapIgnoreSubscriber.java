/*
 * onNext casts the value to a map from strings to string lists and does nothing further. The
 * constructor passes only the state handler on to the base subscriber.
 */
package app.scene.linkage;

import java.util.List;
import java.util.Map;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class MapIgnoreSubscriber extends HttpErrorSubscriber {


    public MapIgnoreSubscriber(ScenePresenter presenter, StateResultHandler stateResultHandler) {
        super(stateResultHandler);
    }

    @Override
    public void onNext(Object o) {
        Map<String, List<String>> onceKeySceneSuccess = (Map<String, List<String>>) o;
    }
}
