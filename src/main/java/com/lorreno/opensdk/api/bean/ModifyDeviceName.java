/*
 * Builds a modifyDeviceName request for one device channel and a new name, and pairs it with a
 * Response for the reply. Callers fill the public data fields, build hands them to the inherited
 * buildApi, and createResponse supplies the Response whose parseData fills a ResponseData from the
 * reply body.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 修改设备名称
 */
public class ModifyDeviceName extends BaseRequest {
    public RequestData data;

    public ModifyDeviceName() {
        data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        // data is read here, so its fields must be set before build is called; the boolean
        // returned is whatever buildApi reports.
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        public String token;
        /**
         * Final, so each instance carries the same method value and callers cannot change it.
         */
        public final String method = "modifyDeviceName";
        public String channelId = "";
        public String name = "";
        public String deviceId = "";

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
            // Replaces data on each call; until parseData runs, data is null.
            this.data = CommonUtils.fromJson(body, ResponseData.class);
        }
    }
}
