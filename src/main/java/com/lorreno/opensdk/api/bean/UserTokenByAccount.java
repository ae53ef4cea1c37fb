/*
 * Request bean for userTokenByAccount, which sends an account and gets back a userToken with its
 * expireTime. build serializes data for buildApi, and the Response from createResponse maps the
 * reply onto ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class UserTokenByAccount extends BaseRequest {
    public RequestData data;

    public UserTokenByAccount() {
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        // The operation name goes straight to buildApi, since data carries no method field.
        return this.buildApi("userTokenByAccount", CommonUtils.toJson(this.data), id, "F");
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
        /**
         * expireTime is kept as a String, in whatever form the reply gives it.
         */
        public String expireTime = "";
        public String userToken = "";
    }

    public static class RequestData {

        public String account = "";

    }
}
