/*
 * Request bean for wifiAround, which asks a device for the wireless networks it sees. build
 * serializes deviceId and token for buildApi. The Response from createResponse maps the reply onto
 * ResponseData, which holds a list of networks plus an enable flag.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WifiAround extends BaseRequest {
    public RequestData data;

    public WifiAround() {
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return this.buildApi("pass", CommonUtils.toJson(this.data), id, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }


    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            this.data = CommonUtils.fromJson(data, ResponseData.class);
        }
    }

    public static class ResponseData {
        /**
         * Starts empty, so a new object iterates as having no networks rather than throwing on
         * null.
         */
        public List<WLanElement> wLan = new ArrayList<>();
        public boolean enable;
        public static class WLanElement {
            public String auth = "";
            /**
             * intensity and linkStatus are raw ints from the reply, and no range is enforced here.
             */
            public int intensity;
            public int linkStatus;
            public String ssid = "";
            public String bssid = "";
        }
    }

    public static class RequestData {

        public final String method = "wifiAround";

        public String token = "";

        public String deviceId = "";

    }
}
