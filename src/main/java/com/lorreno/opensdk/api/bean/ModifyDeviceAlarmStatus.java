/*
 * Switches the alarm status of a device channel on or off. build serializes RequestData into JSON
 * for buildApi, and the Response from createResponse maps the reply into a one-field ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class ModifyDeviceAlarmStatus extends BaseRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build(int reqId) {
        // The result is the boolean from buildApi, passed back unchanged.
        return buildApi("pass", CommonUtils.toJson(data), reqId, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    static public class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            data = CommonUtils.fromJson(jsonData, ResponseData.class);
        }
    }

    static public class RequestData {
        /**
         * A primitive boolean defaulting to false, so a request built without setting it carries
         * false.
         */
        public boolean enable;
        public final String method = "modifyDeviceAlarmStatus";
        public String channelId = "";
        public String token = "";
        public String deviceId = "";
    }

    static public class ResponseData {
        public int _nouse;
    }
}
