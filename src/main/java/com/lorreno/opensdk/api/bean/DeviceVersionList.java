/*
 * Queries firmware versions for devices. build converts RequestData to JSON and passes it to
 * buildApi along with reqId. parseData in the Response from createResponse maps the reply into
 * ResponseData, with one element per device carrying nested upgrade details.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceVersionList extends BaseRequest {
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
        public final String method = "deviceVersionList";
        public String token = "";
        /**
         * Held as a single string rather than a list.
         */
        public String deviceIds = "";
    }

    static public class ResponseData {
        public int count;
        public List<DeviceVersionListElement> deviceVersionList = new ArrayList<>();

        static public class DeviceVersionListElement {
            /**
             * canBeUpgrade is a separate flag from upgradeInfo, which exists on each element
             * either way.
             */
            public boolean canBeUpgrade;
            /**
             * Built in advance, so reading upgradeInfo on a new element never meets null, and its
             * three strings start empty.
             */
            public UpgradeInfo upgradeInfo = new UpgradeInfo();
            public String version = "";
            public String deviceId = "";

            static public class UpgradeInfo {
                public String packageUrl = "";
                public String description = "";
                public String version = "";
            }
        }
    }
}
