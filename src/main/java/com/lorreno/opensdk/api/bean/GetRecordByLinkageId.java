/*
 * Looks up a single recording by linkageId. build serializes RequestData into JSON for buildApi.
 * The Response from createResponse maps the reply into ResponseData, a flat set of fields
 * describing one record.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class GetRecordByLinkageId extends BaseRequest {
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
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            data = CommonUtils.fromJson(jsonData, ResponseData.class);
        }
    }

    static public class RequestData {
        public String linkageId = "";
        public String token = "";
        /**
         * type is a free string sent alongside linkageId, and its value is not checked before
         * sending.
         */
        public String type = "";

        public final String method = "getRecordByLinkageId";
        public String deviceId = "";
    }

    static public class ResponseData {
        public String localEndTime = "";
        public int encryptMode;
        public String recordPath = "";
        public String thumbUrl = "";
        public String region = "";
        public String recordId = "";
        public String localBeginTime = "";
        /**
         * size is text here, so the caller must parse it before using it as a number.
         */
        public String size = "";
    }
}
