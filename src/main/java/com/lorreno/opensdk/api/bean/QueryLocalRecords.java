/*
 * Builds a queryLocalRecords request for a time span and queryRange on one device channel, with a
 * fixed type, and reads back a list of entries. build forwards data to the inherited buildApi; the
 * Response from createResponse maps the reply into a ResponseData whose records list holds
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
 * 获取本地录像
 */
public class QueryLocalRecords extends BaseRequest {
    public RequestData data;

    public QueryLocalRecords() {
        data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        /**
         * Fixed at "All" as in QueryLocalRecordNum; it cannot be changed per request.
         */
        public final String type = "All";
        public String token;
        public String queryRange;
        public final String method = "queryLocalRecords";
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
         * One entry; it has type and fileLength and no thumbUrl, unlike the entries in the cloud
         * record queries.
         */
        public static class RecordsElement {
            public String type;
            /**
             * A long with no initializer, so it reads 0 until set.
             */
            public long fileLength;
            public String endTime;
            public String recordId;
            public String beginTime;
            /**
             * Spelled channelID with a capital D, unlike channelId in RequestData; the two are
             * separate names.
             */
            public String channelID;

            public RecordsElement() {
                this.type = "";
                this.endTime = "";
                this.recordId = "";
                this.beginTime = "";
                this.channelID = "";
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
