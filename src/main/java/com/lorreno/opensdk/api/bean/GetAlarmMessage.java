/*
 * Fetches alarm messages for a device channel within a time range, one page at a time. build sends
 * RequestData as JSON through buildApi, and the Response from createResponse maps the reply into
 * ResponseData. ResponseData also carries a nextAlarmId, matching the request field used for
 * paging.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAlarmMessage extends BaseRequest {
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
        public String token = "";
        // 开始时间
        public String beginTime = "";

        public final String method = "getAlarmMessage";
        // 查询的数据数量
        public String count = "";
        // 查询结束时间
        public String endTime = "";

        // 通道ID
        public String channelId = "";
        // 查询下一条alarmId，默认为空，用于翻页查询信息
        public String nextAlarmId = "";
        // 设备ID
        public String deviceId = "";
    }

    static public class ResponseData {
        public int count;
        /**
         * Each alarm carries its own picurlArray list, initialized empty like this one.
         */
        public List<AlarmsElement> alarms = new ArrayList<>();
        public String nextAlarmId = "";

        static public class AlarmsElement {
            public int type;
            /**
             * time and alarmId are longs, while localDate keeps a date as text.
             */
            public long time;
            public String thumbUrl = "";
            public String deviceId = "";
            public List<String> picurlArray = new ArrayList<>();
            public String channelId = "";
            public String name = "";
            public long alarmId;
            public String localDate = "";
        }
    }


}
