/*
 * Receives the one-key scene list for a OneKeyScenePresenter. Both failure callbacks only hide
 * loading and show no message. Success hides loading and then shows the list.
 */
package app.scene.linkage;

import com.belvara.iot.bean.SceneOneKeyResponse;

import java.util.List;

import app.api.callback.HttpErrorSubscriber;

public class OneKeySceneListObserver extends HttpErrorSubscriber {
    public final OneKeyScenePresenter presenter;

    public OneKeySceneListObserver(OneKeyScenePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void handleErrorBody(String errorBody) {

        presenter.view.hideLoading();
    }


    @Override
    public void onError(Throwable error) {

        presenter.view.hideLoading();
    }

    @Override
    public void onNext(Object o) {
        // Unchecked cast: because of erasure the elements are checked only when the view reads
        // them.
        List<SceneOneKeyResponse> response = (List<SceneOneKeyResponse>) o;
        // Loading is hidden before the list is handed to the view.
        presenter.view.hideLoading();
        presenter.view.showOneKeyScenes(response);
    }

}
