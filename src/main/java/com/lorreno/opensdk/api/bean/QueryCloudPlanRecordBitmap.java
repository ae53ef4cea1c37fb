/*
 * Builds a queryCloudPlanRecordBitmap request for a year and month on one device channel, and
 * reads back a single bitmap string. build forwards data to the inherited buildApi; the Response
 * from createResponse fills a ResponseData from the reply body.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 查询某月云计划录像的bitmap
 */
public class QueryCloudPlanRecordBitmap extends BaseRequest {
    public RequestData data;

    public QueryCloudPlanRecordBitmap() {
        data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        public final String method = "queryCloudPlanRecordBitmap";
        /**
         * month and year are ints with no initializer, so both are 0 unless set; no range is
         * checked here, so a month of 13 goes through as given.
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
         * Kept as a string; it is not decoded anywhere in this class.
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
