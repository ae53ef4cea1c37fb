/*
 * Builds a queryLocalRecordNum request for a time span on one device channel, with a fixed type,
 * and reads back a record count. build forwards data to the inherited buildApi; the Response from
 * createResponse maps the reply into a ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 查询设备录像文件数
 */
public class QueryLocalRecordNum extends BaseRequest {
    public RequestData data;

    public QueryLocalRecordNum() {
        data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        /**
         * Final "All", so each request carries this type value and callers cannot narrow it.
         */
        public final String type = "All";
        public String token;
        public final String method = "queryLocalRecordNum";
        public String endTime;
        public String channelId;
        public String beginTime;
        public String deviceId;

        /**
         * Only the non-final strings are set here; type and method keep their fixed values.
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
            // Replaces data; before this call it is null.
            this.data = CommonUtils.fromJson(body, ResponseData.class);
        }
    }
}
