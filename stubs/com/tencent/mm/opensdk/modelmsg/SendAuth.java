/*
 * Stand-in for the WeChat open SDK (a sign-in service), com.tencent.mm.opensdk.modelmsg.SendAuth: the sign-in
 * (authorization) request, with its scope and state, and its answer, carrying the authorization code that the
 * app's cloud exchanges for the WeChat account.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {

    public static class Req extends BaseReq {
        /** the scope asked for, e.g. snsapi_userinfo */
        public String scope;
        /** the state that comes back with the answer */
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }
}
