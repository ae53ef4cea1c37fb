/*
 * Request and response pair for the devicePort API. build hands buildApi the API name, the
 * CommonUtils.toJson form of data, the type argument and a fixed "F". Response.parseData maps the
 * reply JSON into three port numbers.
 */
package com.lorreno.opensdk.media;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class DevicePort extends BaseRequest {
    /**
     * The caller fills token and deviceId first; build reads them at the moment it is called.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build(int type) {
        return buildApi("devicePort", CommonUtils.toJson(data), type, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    /**
     * 响应
     */
    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            this.data = CommonUtils.fromJson(data, ResponseData.class);
        }
    }

    /**
     * 请求参数
     */
    public static class RequestData {

        public String token = "";
        public String deviceId = "";

    }

    public static class ResponseData {

        public int privatePort;//   私有协议连接端口
        public int rtspPort;//    rtsp协议端口
        public int httpPort;//   http协议端口
    }
}
