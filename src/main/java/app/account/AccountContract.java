/*
 * Groups the view callbacks the account presenter reports to: profile and age, avatar upload,
 * phone change and nickname change, each extending BaseCallback so every screen also gets the
 * shared base behaviour.
 */
package app.account;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.AccountResponse;
import com.belvara.iot.bean.UploadAvatarResponse;

import app.common.view.base.BaseCallback;

/**
 * description: 账户管理的回调
 * <p>
 */
public interface AccountContract {

    interface ProfileCallback extends BaseCallback {

        /**
         * Receives the age already parsed to an int from the text reply of the age request.
         */
        void onAgeLoaded(int age);

        void onProfileLoaded(AccountResponse result);
    }

    interface AvatarCallback extends BaseCallback {

        void onAvatarFailed(StateResult result);

        void onAvatarUploaded(UploadAvatarResponse result);
    }

    interface PhoneCallback extends BaseCallback {

        void onPhoneResult(StateResult result);
    }

    interface NicknameCallback extends BaseCallback {

        void onNicknameResult(StateResult result);
    }
}
