/*
 * Request bean for unBindDeviceInfo, which reads a device's ability string by deviceId. build
 * serializes data to JSON for buildApi, and the Response from createResponse fills ResponseData in
 * parseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class UnBindDeviceInfo extends BaseRequest {
    public RequestData data;

    public UnBindDeviceInfo() {
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return this.buildApi("pass", CommonUtils.toJson(this.data), id, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }


    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            // Each call replaces any earlier data object, so the Response holds only the latest
            // reply.
            this.data = CommonUtils.fromJson(data, ResponseData.class);
        }
    }

    public static class ResponseData {
        public String ability = "";
    }

    public static class RequestData {

        public final String method = "unBindDeviceInfo";

        public String deviceId = "";

        public String token = "";

    }
}
