/*
 * Casts the reply about a scene's use before deletion to ErrorResponse and passes it to the
 * presenter's onResult. Its route is matched by onFailure, which toasts on code 6400033 and
 * otherwise calls sceneUseDeleteView.
 */
package app.scene.linkage;

import com.belvara.iot.api.common.ErrorResponse;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class DeleteSceneUseSubscriber extends HttpErrorSubscriber {

    public final ScenePresenter presenter;

    public DeleteSceneUseSubscriber(ScenePresenter presenter, StateResultHandler stateResultHandler) {
        super(stateResultHandler);
        this.presenter = presenter;
    }


    @Override
    public void onNext(Object o) {
        ErrorResponse errorResponse = (ErrorResponse) o;
        presenter.onResult(errorResponse, "/scene/{sceneId}/delete/use");
    }
}
