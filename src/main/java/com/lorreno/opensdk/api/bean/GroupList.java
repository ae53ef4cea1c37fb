/*
 * Lists device groups. build serializes RequestData into JSON for buildApi, and the Response from
 * createResponse maps the reply into ResponseData's group list.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupList extends BaseRequest {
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

        /**
         * Overwrites data with a newly mapped object on each call.
         */
        @Override
        public void parseData(JSONObject jsonData) {
            data = CommonUtils.fromJson(jsonData, ResponseData.class);
        }
    }

    static public class RequestData {
        public final String method = "groupList";
        public String token = "";
        public String queryRange = "";
    }

    static public class ResponseData {
        /**
         * Empty by default rather than null.
         */
        public List<GroupsElement> groups = new ArrayList<>();

        static public class GroupsElement {
            public long ts;
            public String groupName = "";
            /**
             * groupId is a long, the same type GroupDeviceList sends to fetch a group's devices.
             */
            public long groupId;
        }

    }
}
