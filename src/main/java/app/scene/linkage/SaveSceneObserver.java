/*
 * Handles the reply to a scene save for a SaveScenePresenter. An error body that the base class
 * passes as text is parsed and shown like a result. A thrown HTTP error is instead read for known
 * codes that pick a toast. Every callback hides loading after its other work.
 */
package app.scene.linkage;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.BaseResp;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

public class SaveSceneObserver extends HttpErrorSubscriber {

    public final SaveScenePresenter presenter;

    public SaveSceneObserver(SaveScenePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void handleErrorBody(String errorBody) {
        // The error text is parsed as an ErrorResponse and sent to the same showSceneChange call
        // that the success path uses.
        ErrorResponse errorResponse = JsonUtils2.fromJson(errorBody, ErrorResponse.class);
        presenter.view.showSceneChange(errorResponse);
        presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable error) {
        try {
            // The error must be an HttpException with a readable error body. Otherwise the catch
            // below takes over.
            ResponseBody responseBody = ((HttpException) error).response().errorBody();
            BaseResp baseResp = JsonUtils2.fromJson(responseBody.string(), BaseResp.class);
            // The checks are independent. 6400038 shows creation_failed_scene_name_already_exists,
            // 6400017 shows delay_setting_error, and other codes show nothing.
            if (baseResp.getCode() == 6400038) {
                ToastUtils2.showToast(MainApplication.sInstance,
                        MainApplication.sInstance.getString(R.string.creation_failed_scene_name_already_exists));
            }
            if (baseResp.getCode() == 6400017) {
                ToastUtils2.showToast(MainApplication.sInstance,
                        MainApplication.sInstance.getString(R.string.delay_setting_error));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the try so loading ends even when parsing the error failed.
        presenter.view.hideLoading();
    }

    @Override
    public void onNext(Object response) {
        // The reply must be a StateResult. The view gets it before loading is hidden.
        StateResult baseRp = (StateResult) response;
        presenter.view.showSceneChange(baseRp);
        presenter.view.hideLoading();
    }
}
