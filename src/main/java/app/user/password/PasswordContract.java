/*
 * Declares the two view callbacks PasswordPresenter reports to, one for changing a password and
 * one for resetting it.
 */
package app.user.password;

import com.belvara.iot.bean.ChangePasswordResponse;
import com.belvara.iot.bean.ResetPasswordResponse;

import app.common.view.base.BaseCallback;

public interface PasswordContract {

    interface ChangePasswordView extends BaseCallback {

        /** 修改密码 */
        void onPasswordChanged(ChangePasswordResponse response);
    }

    interface ResetPasswordView extends BaseCallback {

        /** 重置密码成功 */
        void onPasswordReset(ResetPasswordResponse response);
    }
}
