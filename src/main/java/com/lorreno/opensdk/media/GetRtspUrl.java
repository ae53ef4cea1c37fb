/*
 * Requests a play address for a device channel or recording. build serializes the public
 * requestData fields to JSON with CommonUtils and passes them to buildApi under the method name
 * "getRtspUrl", along with the caller's id and the flag "F". createResponse supplies a Response
 * whose parseData maps the returned JSON onto ResponseData. Callers fill requestData before
 * calling build.
 */
package com.lorreno.opensdk.media;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class GetRtspUrl extends BaseRequest {

    public RequestData requestData = new RequestData();

    /**
     * The boolean result is whatever buildApi returns; the meaning of the "F" argument is defined
     * in BaseRequest.
     */
    @Override
    public boolean build(int id) {
        return super.buildApi("getRtspUrl", CommonUtils.toJson(this.requestData), id,
                "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class Response extends BaseResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            this.data = CommonUtils.fromJson(json, ResponseData.class);
        }
    }

    public static class RequestData {

        /**
         * videoLimit and timeLimit are primitives, so they start as 0 and false, while every
         * string field here starts as an empty string rather than null.
         */
        public int videoLimit;// Integer
        public String windowNum = "";// String
        public String deviceType = "";// String
        public String skipAuth = "";// String
        public String rtspToken = "";// String
        public String startTime = "";// String
        public String encrypt = "";// String
        public String type = "";// String
        public String recordId = "";// String
        public String owner = "";// String
        public String deviceId = "";// String
        public String assistStream = "";// String
        public String duration = "";// String
        public String endTime = "";// String
        public String streamId = "";// String
        public String channelId = "";// String
        public String ownerType = "";// String
        public boolean timeLimit;// Boolean
        public String requestType = "";// String
    }
    
    public static class ResponseData {

        /**
         * Holds an empty string until parseData replaces data with a parsed instance.
         */
        public String url = "";// String
    }
}
