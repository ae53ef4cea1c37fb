/*
 * Builds a recoverSDCard request for one device channel and reads back a result string. Callers
 * set data, build forwards it to the inherited buildApi, and the Response from createResponse maps
 * the reply into a ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 恢复SD卡
 */
public class RecoverSDCard extends BaseRequest {
    public RequestData data;

    public RecoverSDCard() {
        data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        public final String method = "recoverSDCard";
        public String channelId;
        public String token;
        public String deviceId;

        /**
         * Each string starts as "" so none is null when build reads data.
         */
        public RequestData() {
            this.channelId = "";
            this.token = "";
            deviceId = "";
        }
    }

    public static class ResponseData {
        /**
         * A string, not a boolean or code number; it starts as "" before any parse.
         */
        public String result;

        public ResponseData() {
            this.result = "";
        }
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject body) {
            // data is null until parseData runs.
            this.data = CommonUtils.fromJson(body, ResponseData.class);
        }
    }
}
