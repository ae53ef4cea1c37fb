/*
 * Request bean for the unBindDevice call, keyed by deviceId and token. build serializes data to
 * JSON and passes it to buildApi with the id, and createResponse supplies the Response whose
 * parseData maps the reply onto ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class UnBindDevice extends BaseRequest {
    public RequestData data;

    public UnBindDevice() {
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
        public int _nouse;
    }

    public static class RequestData {

        public final String method = "unBindDevice";

        /**
         * deviceId and token default to empty strings, so an unset field is empty rather than null
         * when build serializes it.
         */
        public String deviceId = "";

        public String token = "";

    }
}
