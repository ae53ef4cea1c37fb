/*
 * Retrieves the auth function list for a token. build serializes RequestData, which holds only the
 * token besides the fixed method name, and passes it to buildApi. The Response from createResponse
 * maps the reply into ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAuthFunctions extends BaseRequest {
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
            // Replaces data wholesale each time it is called.
            data = CommonUtils.fromJson(jsonData, ResponseData.class);
        }
    }

    static public class RequestData {
        public final String method = "getAuthFunctions";
        public String token = "";
    }

    static public class ResponseData {
        /**
         * Each element pairs a function with its remark, both empty strings by default.
         */
        public List<AuthFunctionsElement> authFunctions = new ArrayList<>();

        static public class AuthFunctionsElement {
            public String remark = "";
            public String function = "";
        }
    }
}
