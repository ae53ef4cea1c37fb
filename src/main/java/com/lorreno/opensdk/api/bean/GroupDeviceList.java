/*
 * Lists the devices in one group. build serializes RequestData, keyed by the numeric groupId, into
 * JSON for buildApi, and the Response from createResponse maps the reply into ResponseData. Each
 * device element carries sharing and ownership fields plus a nested channel list. Each channel
 * element holds its own sharing, alarm and storage state.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupDeviceList extends BaseRequest {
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
        /**
         * Numeric here, matching the long groupId returned by the group list request, and 0 when
         * not set.
         */
        public long groupId;
        public String queryRange = "";
        public String token = "";
        public final String method = "groupDeviceList";
    }

    static public class ResponseData {
        public List<DevicesElement> devices = new ArrayList<>();

        static public class DevicesElement {
            public int shareState;
            public int beShareToState;
            public int encryptMode;
            public String dms = "";
            public String deviceCatalog = "";
            public String panoUrl = "";
            /**
             * Starts empty on each device, so it is never null on a new element.
             */
            public List<ChannelsElement> channels = new ArrayList<>();
            public int status;
            public boolean canBeUpgrade;
            public String logoUrl = "";
            /**
             * beSharedFrom and beSharedTo are booleans, while shareState and beShareToState are
             * ints. They are separate fields, and none is derived from another.
             */
            public boolean beSharedFrom;
            public String version = "";
            public String ability = "";
            public String deviceId = "";
            public String baseline = "";
            public String name = "";
            public String ownerUserIcon = "";
            public String ownerNickname = "";
            public String ownerUsername = "";
            public boolean beSharedTo;
            public String deviceModel = "";
            public boolean online;

            static public class ChannelsElement {
                public String publicToken = "";
                public int channelBeShareToState;
                /**
                 * shareTime and publicExpire are longs, while publicToken beside them is a string.
                 */
                public long shareTime;
                public int channelId;
                public String channelName = "";
                public String channelAbility = "";
                public long publicExpire;
                public String functions = "";
                public int csStatus;
                /**
                 * sdcardState, alarmStatus and remindStatus are plain ints, with no constants
                 * defined for them here.
                 */
                public int sdcardState;
                public int alarmStatus;
                public String channelPicUrl = "";
                public boolean channelOnline;
                public int remindStatus;
                public boolean channelBeSharedTo;
            }
        }
    }
}
