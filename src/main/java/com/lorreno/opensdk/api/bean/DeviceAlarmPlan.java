/*
 * Requests the alarm plan of a device channel. build serializes the public RequestData into JSON
 * and hands it to the inherited buildApi. createResponse supplies a Response whose parseData maps
 * the returned JSON object into ResponseData. Callers fill data before calling build, since build
 * reads it only at that moment.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceAlarmPlan extends BaseRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build(int reqId) {
        // The boolean comes straight from buildApi, and reqId is passed through unchanged.
        return buildApi("pass", CommonUtils.toJson(data), reqId, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    static public class Response extends BaseResponse {
        /**
         * Null until parseData assigns it.
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            data = CommonUtils.fromJson(jsonData, ResponseData.class);
        }
    }

    static public class RequestData {
        public String token = "";
        public final String method = "deviceAlarmPlan";
        public String deviceId = "";
        public String channelId = "";
    }

    static public class ResponseData {
        /**
         * Initialized empty, so code reading a new ResponseData sees no rules rather than null.
         */
        public List<RulesElement> rules = new ArrayList<>();
        public String channelId = "";

        static public class RulesElement {
            public boolean enable;
            public long timestamp;
            public String period = "";
            public String beginTime = "";
            public String endTime = "";
        }
    }
}
