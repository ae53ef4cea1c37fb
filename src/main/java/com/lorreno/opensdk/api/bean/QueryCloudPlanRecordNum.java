/*
 * Builds a queryCloudPlanRecordNum request for a time span on one device channel and reads back a
 * count. Fields are set on data, build passes them to the inherited buildApi, and the Response
 * from createResponse maps the reply into a ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 查询设备录像文件数
 */
public class QueryCloudPlanRecordNum extends BaseRequest {
    public RequestData data;

    public QueryCloudPlanRecordNum() {
        data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        public String token;
        public final String method = "queryCloudPlanRecordNum";
        /**
         * Strings with no format check here; beginTime and endTime both start as "".
         */
        public String endTime;
        public String channelId;
        public String beginTime;
        public String deviceId;

        public RequestData() {
            this.token = "";
            this.endTime = "";
            this.channelId = "";
            this.beginTime = "";
            deviceId = "";
        }
    }

    public static class ResponseData {
        /**
         * Reads 0 until parsed, so a count of 0 and an unset value look the same.
         */
        public int recordNum;
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject body) {
            // Replaces data with the new ResponseData; before this call data is null.
            this.data = CommonUtils.fromJson(body, ResponseData.class);
        }
    }
}
