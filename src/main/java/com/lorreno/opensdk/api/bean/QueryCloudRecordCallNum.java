/*
 * Builds a queryCloudRecordCallNum request keyed only by a strategy id and token, and reads back a
 * call count. build forwards data to the inherited buildApi; createResponse supplies the Response
 * that parses the reply.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class QueryCloudRecordCallNum extends BaseRequest {
    public RequestData data;

    public QueryCloudRecordCallNum() {
        data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        public final String method = "queryCloudRecordCallNum";
        /**
         * RequestData has no device or channel field; strategyId is a long that is 0 unless set.
         */
        public long strategyId;
        public String token;

        public RequestData() {
            this.token = "";
        }
    }

    public static class ResponseData {
        /**
         * Reads 0 until a parsed body sets it.
         */
        public int callNum;
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject body) {
            // data is null before this runs.
            this.data = CommonUtils.fromJson(body, ResponseData.class);
        }
    }
}
