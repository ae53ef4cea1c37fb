/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): the signed-in state that its managers read.
 */
package com.quavador.dca;

import com.quavador.dui.account.AccountManager;

public class DcaContext {
    /** The speaker cloud user id of the signed-in account (0 when none). */
    public long getUserInfo() {
        return AccountManager.getInstance().getUserId();
    }
}
