/*
 * Lists the strategies for a device. build converts RequestData to JSON for buildApi, and the
 * Response from createResponse maps the reply into ResponseData's strategy list.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetStrategies extends BaseRequest {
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
        public final String method = "getStrategies";
        public String token = "";
        /**
         * Unlike the storage strategy query, no channelId is sent.
         */
        public String deviceId = "";
    }

    static public class ResponseData {
        /**
         * Empty by default, so an unfilled ResponseData lists no strategies.
         */
        public List<StrategiesElement> strategies = new ArrayList<>();

        static public class StrategiesElement {
            /**
             * strategyId is the only numeric field; fee and both time limits are kept as strings.
             */
            public int strategyId;
            public String timeLimit = "";
            public String recordStorageTimeLimit = "";
            public String description = "";
            public String name = "";
            public String fee = "";
            public String picUrl = "";
        }
    }
}
