/*
 * Fetches the alarm server list. build sends data through buildApi under "getAlarmServerConfig",
 * and parseData maps the reply JSON into a list of ServersElement entries, each with a host, type
 * and port.
 */
package com.lorreno.opensdk.media;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取告警服务器配置列表
 */
public class GetAlarmServerConfig extends BaseRequest{

    public RequestData data = new RequestData();

    @Override
    public boolean build(int type) {
        return buildApi("getAlarmServerConfig", CommonUtils.toJson(data), type, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class Response extends BaseResponse {//返回参数
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            this.data = CommonUtils.fromJson(data, ResponseData.class);
        }
    }

    public static class RequestData{  //请求参数
        public String token = "";//     授权码
    }

    public static class ResponseData{  //返回参数
        /**
         * Starts empty, so a ResponseData that was never parsed still has a list to iterate.
         */
        public List<ServersElement> servers= new ArrayList<ServersElement>();
        public static class ServersElement{
            public String host="";//     告警服务器ip
            public String type="";//     告警服务器类型
            /**
             * Port arrives as a String here while AlarmServerConfig.port is an int, so copying an
             * entry across needs a parse, and Integer.parseInt throws NumberFormatException on
             * empty or non-numeric text.
             */
            public String port="";//     告警服务器端口
        }
    }
}
