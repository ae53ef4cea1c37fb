/*
 * Requests sharing information for a device channel. build turns the public RequestData into JSON
 * for the inherited buildApi. The Response produced by createResponse fills ResponseData from the
 * returned JSON object through CommonUtils.fromJson.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceAuthInfo extends BaseRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build(int reqId) {
        return buildApi("pass", CommonUtils.toJson(data), reqId, "F");
    }

    @Override
    public BaseResponse createResponse() {
        // A new Response on each call, so parsed results are not shared between requests.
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
        /**
         * Final, so every instance names the same method; callers set only the other fields.
         */
        public final String method = "deviceAuthInfo";
        public String channelId = "";
        public String token = "";
        public String deviceId = "";
    }

    static public class ResponseData {
        public int allowShareCount;
        public int leftShareCount;
        public List<ShareInfosElement> shareInfos = new ArrayList<>();

        static public class ShareInfosElement {
            public String phoneNumber = "";
            public String functions = "";
        }
    }
}
