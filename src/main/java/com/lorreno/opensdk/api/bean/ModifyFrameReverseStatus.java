/*
 * Builds a modifyFrameReverseStatus request for one device channel with a direction string, and
 * pairs it with a Response. Set data's fields, call build, then use the Response from
 * createResponse to parse the reply.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 设置图像反转
 */
public class ModifyFrameReverseStatus extends BaseRequest {
    public RequestData data;

    public ModifyFrameReverseStatus() {
        data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        public String token;
        public final String method = "modifyFrameReverseStatus";
        public String channelId = "";
        /**
         * Free text; nothing here limits which direction values are accepted, and it starts as "".
         */
        public String direction = "";
        public String deviceId = "";

        /**
         * Only token is set here; the other strings get "" from their field initializers, which
         * run before this body.
         */
        public RequestData() {
            this.token = "";
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject body) {
            // data is null until this runs; the new ResponseData replaces any earlier one.
            this.data = CommonUtils.fromJson(body, ResponseData.class);
        }
    }
}
