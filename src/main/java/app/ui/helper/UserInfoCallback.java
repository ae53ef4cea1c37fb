/*
 * Syncs the SDK user profile with the app account after a user-info query. With a non-null
 * UserInfo it pushes avatar, gender and nickname from MainApplication's account info, then binds
 * the current device. With null it registers the user from the same account data through
 * RegisterCallback, which binds the device once registration succeeds. Gender is the male string
 * for MAN and 女 otherwise.
 */
package app.ui.helper;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.user.UserInfo;
import com.quavador.dui.account.AccountManager;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;

public final class UserInfoCallback implements Callback {
    @Override
    public void onSuccess(Object result) {
        UserInfo userInfo = (UserInfo) result;
        if (userInfo != null) {
            userInfo.toString();
            String gender = "女";
            if ("MAN".equals(MainApplication.sInstance.getAccountInfo().getGender())) {
                gender = MainApplication.sInstance.getString(R.string.male);
            }
            // getAvatarUrl() must be non-null here and in the register branch, or this throws
            // NullPointerException.
            String photo = MainApplication.sInstance.getAccountInfo().getAvatarUrl().getSmall();
            String nickname = MainApplication.sInstance.getAccountInfo().getName();
            MainApplication.sInstance.getAccountInfo().getPhoneNumber();

            // Each field is sent only when it is not blank, and gender is sent only when
            // AccountManager also reports a login.
            if (!StringValidator.isBlank(photo))
                DcaUtils.updateAvatar(photo);
            if (!StringValidator.isBlank(gender) && AccountManager.getInstance().isLogined())
                DcaSdk.getUserManager().updateSex(gender, new EmptyCallback2());
            if (!StringValidator.isBlank(nickname))
                DcaUtils.updateNickname(nickname);
            DcaUtils.bindCurrentDevice();
        } else {
            // 用户尚未注册，使用账号信息注册
            String gender = "MAN".equals(MainApplication.sInstance.getAccountInfo().getGender())
                    ? MainApplication.sInstance.getString(R.string.male) : "女";
            String photo = MainApplication.sInstance.getAccountInfo().getAvatarUrl().getSmall();
            String nickname = MainApplication.sInstance.getAccountInfo().getName();
            String mobile = MainApplication.sInstance.getAccountInfo().getPhoneNumber();

            DcaSdk.getUserManager().register(nickname, mobile, gender, photo, new RegisterCallback());
        }
    }

    @Override
    public void onFailure(int code, String message) {

    }
}
