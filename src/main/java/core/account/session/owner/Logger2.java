package core.account.session.owner;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.AccountResponse;

/**
 * Account checks.
 */
public class Logger2 {
    /** Whether uid is the signed-in account's. */
    public static boolean isOwner(MainApplication app, String uid) {
        AccountResponse account = app.getAccountInfo();
        return account != null && uid != null && uid.equals(account.getUid());
    }
}
