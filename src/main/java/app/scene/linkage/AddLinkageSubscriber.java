/*
 * Handles the reply to adding a linkage rule for a ScenePresenter. A success value is cast to
 * ErrorResponse and passed to the presenter's onResult under the linkage-add route. A failure
 * hides the presenter's add-linkage loading and, for HTTP errors, reads the error body to choose a
 * toast. The presenter must have been built with a SceneCreatedView, because onError reads its
 * addLinkageView field.
 */
package app.scene.linkage;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.bean.BaseResp;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

public class AddLinkageSubscriber extends HttpErrorSubscriber {

    public final ScenePresenter presenter;

    public AddLinkageSubscriber(ScenePresenter presenter, StateResultHandler stateResultHandler) {
        super(stateResultHandler);
        this.presenter = presenter;
    }


    @Override
    public void onError(Throwable e) {
        presenter.addLinkageView.hideLoading();
        // only HTTP errors carry a body to read
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            Response response = httpException.response();
            ResponseBody errorBody = response.errorBody();
            try {
                BaseResp baseResp = JsonUtils2.fromJson(errorBody.string(), BaseResp.class);
                // The two codes are checked one after the other. Any other code shows no toast,
                // and neither does a body that fails to read or parse, because the catch only
                // prints the trace.
                if (baseResp.getCode() == 6400038) {
                    ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.creation_failed_scene_name_already_exists));
                }
                if (baseResp.getCode() == 400009) {
                    ToastUtils2.show(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.delay_setting_error));
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }


    @Override
    public void onNext(Object o) {
        ErrorResponse response = (ErrorResponse) o;
        presenter.onResult(response, "/rule/iftttRule_v2/add");
    }
}
