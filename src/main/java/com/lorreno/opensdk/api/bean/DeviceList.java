/*
 * Fetches a device list. The caller fills RequestData, and build converts it to JSON and passes it
 * to buildApi. The response JSON is mapped by CommonUtils.fromJson into ResponseData, where each
 * device holds a nested list of channels. ResponseData nests two levels of element classes so the
 * mapping can follow the response structure.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceList extends BaseRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build(int reqId) {
        // Serializes data when called, so edits to data made afterwards are not part of this
        // build.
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
        public final String method = "deviceList";
        public String token = "";
        /**
         * Sent as a string, and empty unless the caller sets it.
         */
        public String queryRange = "";
    }

    static public class ResponseData {
        public int count;
        /**
         * Empty by default, and count is a separate int rather than a value taken from the list
         * size, so the two are read independently.
         */
        public List<DevicesElement> devices = new ArrayList<>();

        static public class DevicesElement {
            public boolean canBeUpgrade;
            public int privateStreamPort;
            public int channelNum;
            /**
             * Each device starts with an empty channel list, so loops over channels never meet
             * null on a freshly created element.
             */
            public List<ChannelsElement> channels = new ArrayList<>();
            public String devLoginPassword = "";
            public int encryptMode;
            public String deviceCatalog = "";
            public int platForm;
            public String baseline = "";
            public String appId = "";
            public String ability = "";
            public int status;
            public String deviceId = "";
            public String version = "";
            public int streamPort;
            public String deviceModel = "";
            public String name = "";
            public String devLoginName = "";
            public String brand = "";

            static public class ChannelsElement {
                public int channelId;
                public String channelName = "";
                public String channelAbility = "";
                public int csStatus;
                public boolean shareStatus;
                public String channelPicUrl = "";
                public boolean channelOnline;
            }
        }
    }
}
