/*
 * Request bean for upgradeDevice, which sends deviceId and token. build serializes data to JSON
 * and passes it to buildApi with the id, and the Response from createResponse parses the reply
 * into ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class UpgradeDevice extends BaseRequest {
    public RequestData data;

    public UpgradeDevice() {
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        // Returns whatever buildApi reports. Fill data before this call, since this is where it is
        // serialized.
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
        public int _nouse;
    }

    public static class RequestData {

        public final String method = "upgradeDevice";

        public String deviceId = "";

        public String token = "";

    }
}
