/*
 * Request bean for unGroupDeviceList, whose reply is a list of devices, each with share flags,
 * state codes and nested channels. The caller sets queryRange and token on data. build serializes
 * them to JSON and passes them to buildApi with the id. The Response from createResponse maps the
 * reply onto ResponseData through CommonUtils.fromJson in parseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UnGroupDeviceList extends BaseRequest {
    public RequestData data;

    public UnGroupDeviceList() {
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
         * Starts as an empty list, so code walking devices needs no null check on a fresh object.
         */
        public List<DevicesElement> devices = new ArrayList<>();
        public static class DevicesElement {
            public List<ChannelsElement> channels = new ArrayList<>();
            public String deviceModel = "";
            public String deviceId = "";
            public String version = "";
            public boolean online;
            public String ability = "";
            public boolean canBeUpgrade;
            public String deviceCatalog = "";
            public String dms = "";
            public String name = "";
            /**
             * Sharing is tracked per device in both directions, through beSharedTo and
             * beSharedFrom, with beShareToState kept as a separate int.
             */
            public boolean beSharedTo;
            public boolean beSharedFrom;
            public int encryptMode;
            public int status;
            public String baseline = "";
            public int beShareToState;
            public static class ChannelsElement {
                /**
                 * shareTime and publicExpire are long, so they hold values wider than an int.
                 */
                public long shareTime;
                public String functions = "";
                public String publicToken = "";
                public int remindStatus;
                public int csStatus;
                public int alarmStatus;
                public String channelPicUrl = "";
                public int channelBeShareToState;
                public int sdcardState;
                public boolean channelOnline;
                public String channelName = "";
                public String channelAbility = "";
                /**
                 * Each channel carries its own share flag and state, separate from the
                 * device-level beSharedTo and beShareToState.
                 */
                public boolean channelBeSharedTo;
                public int channelId;
                public long publicExpire;
            }
        }
    }

    public static class RequestData {

        public final String method = "unGroupDeviceList";

        public String queryRange = "";

        public String token = "";

    }
}
