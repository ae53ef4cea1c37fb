/*
 * Declares the single view callback RegisterPresenter uses to deliver a registration response.
 */
package app.user.register;

import com.belvara.iot.bean.RegisterResponse;

import app.common.view.base.BaseCallback;

public interface RegisterContract {

    interface RegisterView extends BaseCallback {

        /** 注册成功 */
        void onRegistered(RegisterResponse response);
    }
}
