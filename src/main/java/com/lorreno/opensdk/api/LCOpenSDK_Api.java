/*
 * Static entry points for the API layer. The setters store the server address, the version and
 * session, and the value passed to setClientSafeCode in ClientConfig. setHost sets the host of the
 * shared client, and both request overloads delegate to LCOpenSDK_Api_Impl.
 */
package com.lorreno.opensdk.api;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.client.ClientConfig;
import com.lorreno.opensdk.api.client.ServerParameter;

public class LCOpenSDK_Api {

    public static void setSystem(String serialNo, String gwAddress) {
        ClientConfig.setServerAddress(serialNo,gwAddress );
    }

    public static void setCaInfo(int CaVer, String CaUid) {
        ClientConfig.setVersionAndSession(CaVer, CaUid);
    }

    public static BaseResponse request(BaseRequest request, int requestId) throws Exception {
        return LCOpenSDK_Api_Impl.request(request, requestId);
    }

    public static BaseResponse request(BaseRequest request, int requestId, ServerParameter serverParameter) throws Exception {
        return LCOpenSDK_Api_Impl.request(request, requestId,serverParameter);
    }

    public static void setClientSafeCode(String safeCode) {
        ClientConfig.setPackageName(safeCode);
    }

    /**
     * Call this before any request that falls through to the shared client; otherwise those
     * requests throw AssertionError.
     */
    public static void setHost(String host){
        LCOpenSDK_Api_Impl.setHost(host);
    }

}
