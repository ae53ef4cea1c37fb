/*
 * Request bean for userBindNoVerify, which sends only an account. build serializes data for
 * buildApi, and the Response from createResponse parses the reply into ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class UserBindNoVerify extends BaseRequest {
    public RequestData data;

    public UserBindNoVerify() {
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        // Unlike the beans that pass "pass", this one passes its own operation name to buildApi,
        // and its data has no method or token field.
        return this.buildApi("userBindNoVerify", CommonUtils.toJson(this.data), id, "F");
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
        public int _nouse;
    }

    public static class RequestData {

        public String account = "";

    }
}
