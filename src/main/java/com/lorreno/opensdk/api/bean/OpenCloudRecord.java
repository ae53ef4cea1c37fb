/*
 * Builds an openCloudRecord request naming a device, a channel and a strategy id, and supplies a
 * matching Response. Callers fill data before build, which forwards it to the inherited buildApi.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 开启云录像
 */
public class OpenCloudRecord extends BaseRequest {
    public RequestData data;

    public OpenCloudRecord() {
        data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        /**
         * A long with no initializer, so it is 0 unless the caller sets it.
         */
        public long strategyId;
        public String token;
        public String channelId;
        public final String method = "openCloudRecord";
        public String deviceId;

        /**
         * The strings start as "" so none is null when build converts data.
         */
        public RequestData() {
            this.token = "";
            this.channelId = "";
            deviceId = "";
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    @Override
    public BaseResponse createResponse() {
        // Each call returns a new Response, so results parsed from different replies do not share
        // state.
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
