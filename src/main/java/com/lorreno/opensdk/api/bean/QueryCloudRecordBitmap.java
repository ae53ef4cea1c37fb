/*
 * Builds a queryCloudRecordBitmap request for a year and month on one device channel and reads
 * back a single bitmap string. Callers set data, call build to reach the inherited buildApi, and
 * parse the reply with the Response from createResponse.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 获取某月有录像的日期
 */
public class QueryCloudRecordBitmap extends BaseRequest {
    public RequestData data;

    public QueryCloudRecordBitmap() {
        data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        public final String method = "queryCloudRecordBitmap";
        /**
         * month and year have no initializer, so a request left unset carries 0 for both; nothing
         * here fills them or checks their range.
         */
        public int month;
        public String token;
        public String channelId;
        public int year;
        public String deviceId;

        public RequestData() {
            this.token = "";
            this.channelId = "";
            deviceId = "";
        }
    }

    public static class ResponseData {
        /**
         * Starts as "", so a ResponseData made by this constructor has an empty bitmap rather than
         * null.
         */
        public String bitmap;

        public ResponseData() {
            this.bitmap = "";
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
