/*
 * Builds a setDeviceSnap request for one device channel with an encrypt flag, and reads back a url
 * string. build forwards data to the inherited buildApi; the Response from createResponse maps the
 * reply into a ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 立即抓拍一张图片
 */
public class SetDeviceSnap extends BaseRequest {
    public RequestData data;

    public SetDeviceSnap() {
        data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        /**
         * A primitive boolean, so it is false unless the caller sets it.
         */
        public boolean encrypt;
        public String token;
        public String channelId;
        public final String method = "setDeviceSnap";
        public String deviceId;

        /**
         * Strings start as "" so none is null when build reads data.
         */
        public RequestData() {
            this.token = "";
            this.channelId = "";
            deviceId = "";
        }
    }

    public static class ResponseData {
        public String url;

        public ResponseData() {
            // Starts as "", so a ResponseData made by this constructor has a url that is not null.
            this.url = "";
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
            // data is null until this runs; each call replaces it.
            this.data = CommonUtils.fromJson(body, ResponseData.class);
        }
    }
}
