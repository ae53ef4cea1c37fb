/*
 * Routes registration results to the bound RegisterView, handling only the "/register?type=phone"
 * type and ignoring others.
 */
package app.user.register;

import android.app.Activity;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.RegisterResponse;

import app.api.callback.StateResultHandler;

public class RegisterPresenter extends StateResultHandler implements RegisterContract {

    public RegisterView registerView;

    public RegisterPresenter(Activity activity, RegisterView view) {
        super(activity, view);
        registerView = view;
    }

    @Override
    public void onFailure(StateResult result, String type) {
        switch (type) {
            case "/register?type=phone":
                // The result must be non-null because getData is called on it; its data must be a
                // RegisterResponse.
                RegisterResponse response = (RegisterResponse) result.getData();
                registerView.onRegistered(response);
                break;
            default:
                break;
        }
    }
}
