/*
 * Builds a modifyDevicePwd request that carries a device id with old and new password strings, and
 * pairs it with a Response that maps the reply body into a ResponseData. Set the data fields
 * first, then call build, which forwards them to the inherited buildApi.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 修改设备密码
 */
public class ModifyDevicePwd extends BaseRequest {
    public RequestData data;

    public ModifyDevicePwd() {
        this.data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        // Passes the converted data with supperID and the fixed "pass" and "F" arguments; the
        // result is buildApi's boolean.
        return buildApi("pass", CommonUtils.toJson(this.data), supperID, "F");
    }

    public static class RequestData {
        public String token;
        public final String method;
        public String newPwd;
        public String oldPwd;
        public String deviceId;

        /**
         * Each string starts as "", so a field the caller leaves unset is an empty string rather
         * than null.
         */
        public RequestData() {
            method = "modifyDevicePwd";
            this.token = "";
            newPwd = "";
            oldPwd = "";
            deviceId = "";
        }
    }

    public static class ResponseData {
        /**
         * The only field here, so a parsed ResponseData carries nothing beyond this int, which is
         * 0 unless the body sets it.
         */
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
            this.data = CommonUtils.fromJson(body, ResponseData.class);
        }
    }
}
