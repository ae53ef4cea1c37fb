/*
 * Builds a queryCloudRecordNum request for a time span on one device channel and reads back a
 * record count. data is created by its field initializer, build hands it to the inherited
 * buildApi, and the Response from createResponse maps the reply.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 查询设备录像文件数
 */
public class QueryCloudRecordNum extends BaseRequest {
    /**
     * Created at declaration rather than in a constructor; either way data exists before build is
     * called.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        public String token;
        public final String method = "queryCloudRecordNum";
        public String endTime;
        public String channelId;
        public String beginTime;
        public String deviceId;

        /**
         * Each string starts as "" so none is null when build reads data.
         */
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
         * 0 until parsed, so an unset count and a real 0 look the same.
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
