/*
 * Request bean for upgradeProcessDevice, which reads a device's upgrade progress. build serializes
 * deviceId and token for buildApi, and the Response from createResponse maps the reply onto
 * ResponseData in parseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class UpgradeProcessDevice extends BaseRequest {
    public RequestData data;

    public UpgradeProcessDevice() {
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
            this.data = CommonUtils.fromJson(data, ResponseData.class);
        }
    }

    public static class ResponseData {
        /**
         * status, version and percent are all kept as strings, so a caller that needs percent as a
         * number must parse it.
         */
        public String status = "";
        public String version = "";
        public String percent = "";
    }

    public static class RequestData {

        public final String method = "upgradeProcessDevice";

        public String deviceId = "";

        public String token = "";

    }
}
