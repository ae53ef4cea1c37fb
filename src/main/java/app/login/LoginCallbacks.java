/*
 * Defines the listener contracts LoginPresenter reports through. All of them extend BaseCallback.
 * LoginListener has two methods: one for the password login result and one for the /MOAuth result
 * of loginWithWeChat. The refresh, bind and unbind listeners take one result each.
 */
package app.login;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.LoginResponse;

import app.common.view.base.BaseCallback;

public interface LoginCallbacks {

    interface LoginListener extends BaseCallback {
        void onPasswordLogin(LoginResponse response);
        void onMoAuthLogin(LoginResponse response);
    }

    interface RefreshListener extends BaseCallback {
        void onTokenRefreshed(LoginResponse response);
    }

    interface BindListener extends BaseCallback {
        void onBound(StateResult response);
    }

    interface UnbindListener extends BaseCallback {
        void onUnbound(StateResult response);
    }


}
