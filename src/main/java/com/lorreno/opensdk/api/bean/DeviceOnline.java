/*
 * Asks for the online state of one device and its channels. build serializes RequestData into JSON
 * for buildApi. The Response made by createResponse maps the returned JSON object into
 * ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceOnline extends BaseRequest {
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
        public final String method = "deviceOnline";
        public String token = "";
        public String deviceId = "";
    }

    static public class ResponseData {
        /**
         * Empty by default rather than null.
         */
        public List<ChannelsElement> channels = new ArrayList<>();
        /**
         * Online state is kept as a string at both the device and the channel level, not as a
         * boolean.
         */
        public String onLine = "";
        public String deviceId = "";

        static public class ChannelsElement {
            public int channelId;
            public String onLine = "";
        }
    }
}
