/*
 * Fetches server configuration for a token. build sends requestData as JSON under
 * "getServerConfig", and the Response from createResponse maps the reply onto ResponseData.
 * ResponseData holds a list of typed host and port entries plus two p2p settings. Set
 * requestData.token before calling build.
 */
package com.lorreno.opensdk.media;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetServerConfig extends BaseRequest {

    public RequestData requestData = new RequestData();

    @Override
    public boolean build(int id) {
        return super.buildApi("getServerConfig", CommonUtils.toJson(this.requestData), id,
                "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String token = "";// String
    }
    
    public static class Response extends BaseResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            this.data = CommonUtils.fromJson(json, ResponseData.class);
        }
    }
    
    public static class ResponseData {

        /**
         * Starts as an empty list, so a freshly constructed ResponseData yields no servers instead
         * of null.
         */
        public List<ServersElement> servers = new ArrayList<>();
        public String p2pAuthId = "";// String
        /**
         * Initialized to true, whereas every string field here starts empty.
         */
        public boolean p2pRelay = true;// Boolean

        public static class ServersElement {

            public String type = "";// String
            public String host = "";// String
            /**
             * The port is kept as a string, so callers must convert it before any numeric use.
             */
            public String port = "";// String
        }
        
    }
}
