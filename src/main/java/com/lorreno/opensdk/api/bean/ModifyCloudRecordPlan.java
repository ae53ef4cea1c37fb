/*
 * Updates the cloud recording plan of a device channel. build converts RequestData into JSON for
 * buildApi, and the Response from createResponse maps the reply into a one-field ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class ModifyCloudRecordPlan extends BaseRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build(int reqId) {
        // Reads data when called, so fill every field first.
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
         * The plan rules travel as one string, so the caller builds their text form before calling
         * build.
         */
        public String rules = "";
        public final String method = "modifyCloudRecordPlan";
        public String token = "";
        public String channelId = "";
        public String deviceId = "";
    }

    static public class ResponseData {
        public int _nouse;
    }
}
