/*
 * Reads the frame reverse status of a device channel. build serializes RequestData into JSON for
 * buildApi. The Response from createResponse maps the reply into ResponseData, which holds one
 * direction string.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class FrameReverseStatus extends BaseRequest {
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
         * Stays null until parseData runs, so read it only after a response has been parsed.
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            data = CommonUtils.fromJson(jsonData, ResponseData.class);
        }
    }

    static public class RequestData {
        public String token = "";
        public String channelId = "";
        public final String method = "frameReverseStatus";
        public String deviceId = "";
    }

    static public class ResponseData {
        public String direction = "";
    }
}
