/*
 * Builds a passengerFlow request over a time span, at a given granularity, for one device channel,
 * and reads back in, out and total values. Request fields go through build to the inherited
 * buildApi; the reply body is mapped by Response.parseData into a ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 人流量信息
 */
public class PassengerFlow extends BaseRequest {
    public RequestData data;

    public PassengerFlow() {
        data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        public String token;
        /**
         * Kept as a string; nothing here restricts which granularity values are allowed.
         */
        public String granularity;
        public final String method = "passengerFlow";
        public String channelId;
        /**
         * beginTime and endTime are plain strings; neither their format nor their order is checked
         * here.
         */
        public String beginTime;
        public String endTime;
        public String deviceId;

        public RequestData() {
            this.token = "";
            this.granularity = "";
            this.channelId = "";
            this.beginTime = "";
            this.endTime = "";
            this.deviceId = "";
        }
    }

    public static class ResponseData {
        /**
         * out and in are strings while total is an int, so comparing or adding them needs the
         * strings parsed first.
         */
        public String out;
        public String in;
        public int total;

        /**
         * total has no initializer and reads 0 until a parsed body sets it.
         */
        public ResponseData() {
            this.out = "";
            this.in = "";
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
