/*
 * Reads the storage strategy of a device channel. build passes RequestData as JSON to buildApi,
 * and the Response from createResponse maps the reply into ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class GetStorageStrategy extends BaseRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build(int reqId) {
        return buildApi("pass", CommonUtils.toJson(data), reqId, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    static public class Response extends BaseResponse {
        /**
         * Null until parseData assigns it.
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            data = CommonUtils.fromJson(jsonData, ResponseData.class);
        }
    }

    static public class RequestData {
        public final String method = "getStorageStrategy";
        public String channelId = "";
        public String token = "";
        public String deviceId = "";
    }

    static public class ResponseData {
        /**
         * The primitive fields fall back to false and 0 on a ResponseData that has not been
         * filled.
         */
        public boolean hasDefault;
        public String name = "";
        public int strategyId;
        public int strategyStatus;
    }
}
