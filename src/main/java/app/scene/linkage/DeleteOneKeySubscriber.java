/*
 * Wraps the raw list from a one-key scene delete in a SceneArrayResponse and passes it to the
 * presenter's onResult. The route string it uses is the one matched by the delete case of
 * ScenePresenter.onFailure.
 */
package app.scene.linkage;

import com.belvara.iot.bean.SceneArrayResponse;

import java.util.ArrayList;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;

public class DeleteOneKeySubscriber extends HttpErrorSubscriber {

    public final ScenePresenter presenter;

    public DeleteOneKeySubscriber(ScenePresenter presenter, StateResultHandler stateResultHandler) {
        super(stateResultHandler);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        ArrayList response = (ArrayList) o;
        SceneArrayResponse deleteOneKeyResponse = new SceneArrayResponse();
        deleteOneKeyResponse.setDeleteOneKeySceneBeans(response);
        presenter.onResult(deleteOneKeyResponse, "/scene/{sceneId}/delete");
    }
}
