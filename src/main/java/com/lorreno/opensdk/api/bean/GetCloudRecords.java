/*
 * Lists the cloud recordings of a device channel between beginTime and endTime. build sends
 * RequestData as JSON through buildApi, and the Response from createResponse maps the reply into
 * ResponseData's record list. Each record returns a recordId and a recordRegionId, the same pair
 * of values that RequestData takes as nextRecordId and nextRecordRegionId.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetCloudRecords extends BaseRequest {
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
            // Assigns a freshly mapped result, replacing any previous data.
            data = CommonUtils.fromJson(jsonData, ResponseData.class);
        }
    }

    static public class RequestData {
        /**
         * An int that stays 0 when the caller does not set it, unlike the string count in the
         * alarm query.
         */
        public int count;
        public final String method = "getCloudRecords";
        public String deviceId = "";
        public String nextRecordId = "";
        public String nextRecordRegionId = "";
        public String channelId = "";
        public String token = "";
        public String beginTime = "";
        public String endTime = "";
    }

    static public class ResponseData {
        public List<RecordsElement> records = new ArrayList<>();

        static public class RecordsElement {
            public String deviceId = "";
            /**
             * size is a long here, while the linkage lookup returns its size as a string.
             */
            public long size;
            public String recordId = "";
            public int encryptMode;
            public String beginTime = "";
            public String thumbUrl = "";
            public String recordRegionId = "";
            public String channelId = "";
            public String endTime = "";
        }
    }
}
