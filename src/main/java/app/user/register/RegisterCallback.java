/*
 * Sends a successful registration result to RegisterPresenter under "/register?type=phone". An
 * error body is not forwarded and is instead shown as a toast built from its "desc" field.
 */
package app.user.register;

import com.gcssloop.encrypt.base.TextUtils;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;

import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.ToastUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterCallback extends HttpErrorSubscriber {

    public final RegisterPresenter presenter;

    public RegisterCallback(RegisterPresenter presenter, StateResultHandler baseHandler,
                            int finishOnSuccess) {
        super(baseHandler, finishOnSuccess);
        this.presenter = presenter;
    }

    @Override
    public void handleErrorBody(String errorBody) {
        try {
            // A body that is not JSON or lacks "desc" throws JSONException, which is only printed.
            // An empty desc shows no toast.
            JSONObject jsonObject = new JSONObject(errorBody);
            String desc = jsonObject.getString("desc");
            if (!TextUtils.isEmpty(desc)) {
                ToastUtils2.showToast(MainApplication.sInstance, desc);
            }
        } catch (JSONException e) {
            // String转JSON失败
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(Object o) {
        StateResult result = (StateResult) o;
        // Only success reaches the presenter, so RegisterView learns nothing of failures from this
        // callback.
        presenter.onResult(result, "/register?type=phone");
    }
}
