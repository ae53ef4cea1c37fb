/*
 * On success, starts a user info query handled by UserInfoCallback; a reported failure is silently
 * ignored.
 */
package app.ui.helper;

import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;

public final class AuthSuccessCallback implements Callback2
{
    @Override
    public void onSuccess()
    {
        DcaSdk.getUserManager().queryUserInfo(new UserInfoCallback());
    }

    @Override
    public void onFailure(int errCode, String errMsg)
    {
        
    }
}
