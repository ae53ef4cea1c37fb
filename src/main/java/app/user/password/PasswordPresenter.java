/*
 * Routes password results to the view bound at construction, chosen by the type string that the
 * change and reset callbacks pass to onResult. Each constructor sets one view field and leaves the
 * other null. An instance therefore serves only its own flow.
 */
package app.user.password;

import android.app.Activity;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.ChangePasswordResponse;
import com.belvara.iot.bean.ResetPasswordResponse;

import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

public class PasswordPresenter extends StateResultHandler implements PasswordContract {

    public ChangePasswordView changePasswordView;
    public ResetPasswordView resetPasswordView;

    public PasswordPresenter(Activity activity, ResetPasswordView view) {
        super(activity, view);
        resetPasswordView = view;
    }

    public PasswordPresenter(Activity activity, ChangePasswordView view) {
        super(activity, view);
        changePasswordView = view;
    }

    @Override
    public void onFailure(StateResult result, String type) {
        ChangePasswordResponse response;
        switch (type) {
            // The reset view gets the result's data cast to ResetPasswordResponse, or null when
            // the result itself is null.
            case "/resetPassword?type=phone":
                if (result == null) {
                    resetPasswordView.onPasswordReset(null);
                } else {
                    ResetPasswordResponse data = (ResetPasswordResponse) result.getData();
                    resetPasswordView.onPasswordReset(data);
                }
                break;
            case "/changePassword":
                JsonUtils2.toJson(result);
                if (result == null) {
                    changePasswordView.onPasswordChanged(null);
                } else {
                    // Non-null results here must be ChangePasswordResponse, as
                    // ChangePasswordCallback produces.
                    response = (ChangePasswordResponse) result;
                    // 修改密码的旧密码不匹配
                    if (response.getCode() == 3400007 || response.getCode() == 400014) {
                        ToastUtils2.showToast(context, MainApplication.sInstance.getString(R.string.the_old_password_is_incorrect));
                    } else {
                        changePasswordView.onPasswordChanged(null);
                    }
                }
                break;
            default:
                break;
        }
    }
}
