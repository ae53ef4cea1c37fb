/*
 * Request bean for userAuthList, which pages through authorizations. The caller sets count,
 * nextAuthId and token, build serializes them for buildApi, and the Response from createResponse
 * maps the reply onto ResponseData. Each authorization carries a role and the devices and channels
 * it covers.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserAuthList extends BaseRequest {
    public RequestData data;

    public UserAuthList() {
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
         * The reply gives this as a String, while the request's nextAuthId is a long, so feeding
         * it into the next request needs a conversion.
         */
        public String nextAuthId = "";
        public List<AuthorizationsElement> authorizations = new ArrayList<>();
        public static class AuthorizationsElement {
            public String authName = "";
            /**
             * Role starts as a fresh object, so its fields can be read on a new element without a
             * null check.
             */
            public Role role = new Role();
            public long authId;
            public List<AuthDevicesElement> authDevices = new ArrayList<>();
            public String phoneNumber = "";
            public static class AuthDevicesElement {
                public String deviceId = "";
                public String channelId = "";
                public String channelName = "";
            }
            public static class Role {
                public String roleName = "";
                public long roleId;
                public String authFunctions = "";
            }
        }
    }

    public static class RequestData {

        public int count;

        public final String method = "userAuthList";

        /**
         * Defaults to 0 when left unset.
         */
        public long nextAuthId;

        public String token = "";

    }
}
