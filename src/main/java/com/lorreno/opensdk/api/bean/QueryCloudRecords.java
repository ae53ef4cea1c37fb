/*
 * Builds a queryCloudRecords request for a time span and a queryRange on one device channel, and
 * reads back a list of record entries. data is created at declaration, build forwards it to the
 * inherited buildApi, and the Response from createResponse maps the reply body into a ResponseData
 * with a records list of RecordsElement objects.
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
public class QueryCloudRecords extends BaseRequest {
    /**
     * Initialized at declaration, so no constructor is needed for data to exist before build.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        public String token;
        /**
         * A string like the other fields, starting as ""; nothing here checks its form.
         */
        public String queryRange;
        public final String method = "queryCloudRecords";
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

        public ResponseData() {
            // Empty list rather than null when made by this constructor.
            this.records = new ArrayList<>();
        }

        /**
         * Like the entry in QueryCloudPlanRecords but with an extra recordRegionId; each string
         * starts as "" and encryptMode reads 0 until set.
         */
        public static class RecordsElement {
            public int encryptMode;
            public String recordId;
            public String deviceId;
            public String recordRegionId;
            public String thumbUrl;
            public String endTime;
            public String channelId;
            public String beginTime;
            /**
             * size is a string, so numeric use needs a parse first.
             */
            public String size;

            public RecordsElement() {
                this.recordId = "";
                this.deviceId = "";
                this.recordRegionId = "";
                this.thumbUrl = "";
                this.endTime = "";
                this.channelId = "";
                this.beginTime = "";
                this.size = "";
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
            // data is null until this runs; each call replaces it.
            this.data = CommonUtils.fromJson(body, ResponseData.class);
        }
    }
}
