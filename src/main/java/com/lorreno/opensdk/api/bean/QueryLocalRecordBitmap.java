/*
 * Builds a queryLocalRecordBitmap request for a year and month on one device channel and reads
 * back a single bitmap string. Callers set data, build passes it to the inherited buildApi, and
 * the Response from createResponse maps the reply into a ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 获取某月有录像的日期
 */
public class QueryLocalRecordBitmap extends BaseRequest {
    public RequestData data;

    public QueryLocalRecordBitmap() {
        data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        public final String method = "queryLocalRecordBitmap";
        /**
         * month and year are ints that are 0 unless set; no range check is done here.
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
        public String bitmap;

        public ResponseData() {
            // Starts as "", so the bitmap is not null on a ResponseData made by this constructor.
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
