/*
 * Handles the reply to a one-key scene deletion for a OneKeyScenePresenter. On success the
 * returned list is wrapped in a SceneArrayResponse and shown through the view. Every callback here
 * ends by hiding loading.
 */
package app.scene.linkage;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.SceneArrayResponse;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;

import java.util.ArrayList;

public class DeleteOneKeySceneObserver extends HttpErrorSubscriber{

    public final OneKeyScenePresenter presenter;

    public DeleteOneKeySceneObserver(OneKeyScenePresenter presenter, int errorCode) {
        // Forwards errorCode to the HttpErrorSubscriber constructor. The other observers in this
        // package use the no-argument constructor.
        super(errorCode);
        this.presenter = presenter;
    }


    @Override
    public void handleErrorBody(String errorBody) {
        ToastUtils2.showToast(MainApplication.sInstance,
                MainApplication.sInstance.getString(R.string.deletion_failed));
        presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable error) {
        error.getMessage();
        ToastUtils2.showToast(MainApplication.sInstance,
                MainApplication.sInstance.getString(R.string.deletion_failed));
        presenter.view.hideLoading();
    }

    @Override
    public void onNext(Object o) {
        // Raw cast: because of type erasure the element types are not checked here.
        ArrayList deleteOneKeySceneBeans = (ArrayList) o;
        SceneArrayResponse sceneArrayResponse = new SceneArrayResponse();
        // The list is stored as delete beans, so the view gets it in that slot of the response
        // wrapper.
        sceneArrayResponse.setDeleteOneKeySceneBeans(deleteOneKeySceneBeans);
        presenter.view.showSceneList(sceneArrayResponse);
        // Loading is hidden only after the list is shown.
        presenter.view.hideLoading();
    }
}
