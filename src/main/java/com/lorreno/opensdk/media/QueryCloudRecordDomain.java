/*
 * Describes the queryCloudRecordDomain platform call. build turns requestData into JSON and passes
 * it to buildApi along with its int argument and "F". createResponse supplies the Response, whose
 * parseData fills ResponseData from the reply. build reads requestData when it is called, so the
 * token must be set before that; if it is never set, it goes out as "".
 */
package com.lorreno.opensdk.media;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

/**
 * Request for the "queryCloudRecordDomain" API: the host and ports that serve cloud recordings.
 */
public class QueryCloudRecordDomain extends BaseRequest {

    public RequestData requestData = new RequestData();

    @Override
    public boolean build(int i) {
        return super.buildApi("queryCloudRecordDomain", CommonUtils.toJson(this.requestData), i, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String token = "";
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
        public String host = "";
        public String port = "";
        public String encryptPort = "";
        public String openapiUrl = "";
    }
}
