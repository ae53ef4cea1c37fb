/*
 * Builds a setAllStorageStrategy request with a status string for one device channel, and pairs it
 * with a Response. Callers fill data, build forwards it to the inherited buildApi, and
 * createResponse supplies the Response for the reply.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 设置设备都开启/关闭
 */
public class SetAllStorageStrategy extends BaseRequest {
    public RequestData data;

    public SetAllStorageStrategy() {
        data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        public final String method = "setAllStorageStrategy";
        /**
         * A free string starting as ""; nothing here limits it to particular values.
         */
        public String status;
        public String channelId;
        public String token;
        public String deviceId;

        /**
         * Each string starts as "" so none is null when build reads data.
         */
        public RequestData() {
            status = "";
            this.channelId = "";
            this.token = "";
            deviceId = "";
        }
    }

    public static class ResponseData {
        /**
         * The only field, an int that is 0 unless the parsed body sets it.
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
            // data is null until parseData runs.
            this.data = CommonUtils.fromJson(body, ResponseData.class);
        }
    }
}
