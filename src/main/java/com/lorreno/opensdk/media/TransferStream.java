/*
 * Describes the transferStream platform call. build turns requestData (token, appendUrl and
 * deviceId) into JSON and passes it to buildApi along with its int argument and "F". The Response
 * from createResponse parses the reply into ResponseData, whose url field carries the stream
 * address.
 */
package com.lorreno.opensdk.media;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

/**
 * Request for the "transferStream" API: the relayed stream URL of a device.
 */
public class TransferStream extends BaseRequest {

    public RequestData requestData = new RequestData();

    @Override
    public boolean build(int i) {
        return super.buildApi("transferStream", CommonUtils.toJson(this.requestData), i, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String token = "";
        public String appendUrl = "";
        public String deviceId = "";
    }

    public static class Response extends BaseResponse {
        /**
         * This stays null until parseData runs on the reply JSON.
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            this.data = CommonUtils.fromJson(json, ResponseData.class);
        }
    }

    public static class ResponseData {
        public String url = "";
    }
}
