/*
 * Changes the breathing light status of a device. build serializes RequestData into JSON for
 * buildApi. The Response from createResponse maps the reply into a ResponseData that has one int
 * field and no other content.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class ModifyBreathingLight extends BaseRequest {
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
         * Null until parseData runs.
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            data = CommonUtils.fromJson(jsonData, ResponseData.class);
        }
    }

    static public class RequestData {
        public final String method = "modifyBreathingLight";
        /**
         * status is sent as a string, and its value is not checked here.
         */
        public String status = "";
        public String token = "";
        public String deviceId = "";
    }

    static public class ResponseData {
        public int _nouse;
    }
}
