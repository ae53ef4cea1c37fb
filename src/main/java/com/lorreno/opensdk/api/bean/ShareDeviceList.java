/*
 * Request bean for the shareDeviceList call, which returns devices with their channels. build
 * turns the filled data into JSON and passes it to buildApi with the given id. createResponse
 * gives the Response, whose parseData fills ResponseData by mapping the reply JSON through
 * CommonUtils.fromJson.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareDeviceList extends BaseRequest {
    public RequestData data;

    public ShareDeviceList() {
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        // Passes the shared "pass" entry name as the first argument, while data.method names the
        // operation itself.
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
         * Lists start empty rather than null, so code can iterate a new ResponseData before any
         * parse.
         */
        public List<DevicesElement> devices = new ArrayList<>();
        /**
         * count is a separate field and is not derived from devices.size().
         */
        public int count;
        public static class DevicesElement {
            public List<ChannelsElement> channels = new ArrayList<>();
            public String deviceModel = "";
            public boolean canBeUpgrade;
            public String deviceId = "";
            public String ability = "";
            public String version = "";
            public int status;
            public String devLoginName = "";
            public String brand = "";
            public String baseline = "";
            public String name = "";
            public int encryptMode;
            public String devLoginPassword = "";
            public String deviceCatalog = "";
            public int streamPort;
            public static class ChannelsElement {
                public String channelPicUrl = "";
                public boolean channelOnline;
                public int channelId;
                public String channelName = "";
            }
        }
    }

    public static class RequestData {

        public final String method = "shareDeviceList";

        /**
         * Sent as a plain string; nothing checks its format before serialization.
         */
        public String queryRange = "";

        public String token = "";

    }
}
