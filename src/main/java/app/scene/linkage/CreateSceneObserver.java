/*
 * Handles the server reply to a scene-creation request and reports it through the view of a
 * CreateScenePresenter. On success the reply goes to the view and loading then ends. On failure
 * loading ends first. The HTTP error body is then read for known codes that choose a toast.
 */
package app.scene.linkage;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.bean.BaseResp;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

public class CreateSceneObserver extends HttpErrorSubscriber {
    /**
     * The presenter is held only so both callbacks can reach its view.
     */
    public final CreateScenePresenter presenter;

    public CreateSceneObserver(CreateScenePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable error) {
        // Loading is hidden before the body is parsed, so it ends even when reading the body
        // throws.
        presenter.view.hideLoading();
        try {
            // The error must be an HttpException for this cast. Reading the body with string()
            // consumes it.
            ResponseBody responseBody = ((HttpException) error).response().errorBody();
            BaseResp baseResp = JsonUtils2.fromJson(responseBody.string(), BaseResp.class);
            // The two checks are independent, and one code can match at most one of them. 6400038
            // shows creation_failed_scene_name_already_exists, 400009 shows delay_setting_error,
            // and any other code shows no toast.
            if (baseResp.getCode() == 6400038) {
                ToastUtils2.showToast(MainApplication.sInstance,
                        MainApplication.sInstance.getString(R.string.creation_failed_scene_name_already_exists));
            }
            if (baseResp.getCode() == 400009) {
                ToastUtils2.showToast(MainApplication.sInstance,
                        MainApplication.sInstance.getString(R.string.delay_setting_error));
            }

        } catch (Exception e) {
            // Anything thrown above is printed and swallowed, such as a failed cast, a null body
            // or unparsable JSON.
            e.printStackTrace();
        }

    }

    @Override
    public void onNext(Object response) {
        // The reply is passed to the view before loading is hidden.
        ErrorResponse baseRp = (ErrorResponse) response;
        presenter.view.showStateChange(baseRp);
        presenter.view.hideLoading();
    }


}
