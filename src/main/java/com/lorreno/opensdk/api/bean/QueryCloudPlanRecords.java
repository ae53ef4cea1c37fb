/*
 * Builds a queryCloudPlanRecords request for a time span and a queryRange on one device channel,
 * and reads back a list of record entries. build forwards data to the inherited buildApi; the
 * Response from createResponse maps the reply body into a ResponseData whose records list holds
 * RecordsElement objects.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询设备录像文件
 */
public class QueryCloudPlanRecords extends BaseRequest {
    public RequestData data;

    public QueryCloudPlanRecords() {
        data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        public String token;
        /**
         * A string like the other request fields, starting as ""; nothing here checks its form.
         */
        public String queryRange;
        public final String method = "queryCloudPlanRecords";
        public String endTime;
        public String channelId;
        public String beginTime;
        public String deviceId;

        public RequestData() {
            this.token = "";
            this.queryRange = "";
            this.endTime = "";
            this.channelId = "";
            this.beginTime = "";
            deviceId = "";
        }
    }

    public static class ResponseData {
        public List<RecordsElement> records;

        /**
         * Starts as an empty list, so a ResponseData made by this constructor has records that are
         * not null.
         */
        public ResponseData() {
            this.records = new ArrayList<>();
        }

        /**
         * One record entry: each of its string fields starts as "" and encryptMode is an int that
         * reads 0 until set.
         */
        public static class RecordsElement {
            public int encryptMode;
            /**
             * size is a string, not a number, so arithmetic on it needs a parse first.
             */
            public String size;
            public String endTime;
            public String beginTime;
            /**
             * Taken as given; nothing here checks or fetches it.
             */
            public String thumbUrl;
            public String channelId;
            public String recordId;
            public String deviceId;

            public RecordsElement() {
                this.size = "";
                this.endTime = "";
                this.beginTime = "";
                this.thumbUrl = "";
                this.channelId = "";
                this.recordId = "";
                deviceId = "";
            }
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
            // data stays null until this runs; each call replaces it with a new ResponseData.
            this.data = CommonUtils.fromJson(body, ResponseData.class);
        }
    }
}
