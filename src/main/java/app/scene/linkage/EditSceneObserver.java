/*
 * Handles the reply to a scene edit for a CreateScenePresenter and reports through its view. On
 * failure loading is hidden and the HTTP error body is read for one known code. Success passes the
 * StateResult to showState.
 */
package app.scene.linkage;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.BaseResp;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

public class EditSceneObserver extends HttpErrorSubscriber {

    public final CreateScenePresenter presenter;

    public EditSceneObserver(CreateScenePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable error) {
        // Runs before parsing so loading ends even when the body cannot be read.
        presenter.view.hideLoading();
        try {
            ResponseBody responseBody = ((HttpException) error).response().errorBody();
            BaseResp baseResp = JsonUtils2.fromJson(responseBody.string(), BaseResp.class);
            // 6400038 shows edit_failed_scene_name_already_exists. No other code shows a toast.
            if (baseResp.getCode() == 6400038) {
                ToastUtils2.showToast(MainApplication.sInstance,
                        MainApplication.sInstance.getString(R.string.edit_failed_scene_name_already_exists));
            }

        } catch (Exception e) {
            // Any exception from the cast, the body read or JSON parsing ends here and is printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(Object o) {
        // The reply must be a StateResult. showState is the only call on success.
        StateResult baseRp = (StateResult) o;
        presenter.view.showState(baseRp);

    }
}
