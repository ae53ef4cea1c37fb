/*
 * Handles the reply to a linkage-scene edit for a LinkageScenePresenter. On failure loading ends
 * and the HTTP error body is checked for a single code that gets a toast. Success hands the result
 * to the view's showStatus.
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

public class EditLinkageSceneObserver extends HttpErrorSubscriber {

    public final LinkageScenePresenter presenter;

    public EditLinkageSceneObserver(LinkageScenePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable error) {
        // Hidden first so loading ends even if parsing the body below throws.
        presenter.view.hideLoading();
        try {
            ResponseBody responseBody = ((HttpException) error).response().errorBody();
            BaseResp baseResp = JsonUtils2.fromJson(responseBody.string(), BaseResp.class);
            // Only 6400038 gets a toast, edit_failed_scene_name_already_exists. Every other code
            // is ignored silently.
            if (baseResp.getCode() == 6400038) {
                ToastUtils2.showToast(MainApplication.sInstance,
                        MainApplication.sInstance.getString(R.string.edit_failed_scene_name_already_exists));
            }

        } catch (Exception e) {
            // A failed cast, a null body or bad JSON is printed and swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(Object o) {
        // The reply must be a StateResult. On success the only call is showStatus.
        StateResult baseRp = (StateResult) o;
        presenter.view.showStatus(baseRp);

    }
}
