/*
 * Request bean for the setUserAuthTager call. The caller fills data, build serializes it to JSON
 * and hands it to buildApi, and createResponse supplies the Response whose parseData maps the
 * reply onto ResponseData. Call build only after data is filled, because it serializes the fields
 * as they stand at that moment.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class SetUserAuthTager extends BaseRequest {
    public RequestData data;

    public SetUserAuthTager() {
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return this.buildApi("pass", CommonUtils.toJson(this.data), id, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }


    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            this.data = CommonUtils.fromJson(data, ResponseData.class);
        }
    }

    public static class ResponseData {
        public long authId;
    }

    public static class RequestData {

        /**
         * Final, so callers cannot change the operation name in the payload.
         */
        public final String method = "setUserAuthTager";

        public String userPhone = "";

        public String channelId = "";

        public long roleId;

        public String token = "";

        public String deviceId = "";

    }
}
