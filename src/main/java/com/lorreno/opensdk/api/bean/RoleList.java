/*
 * Builds a roleList request with a count and a starting role id, and reads back a list of roles
 * plus a nextRoleId. Callers set data and call build, which forwards it to the inherited buildApi;
 * the Response from createResponse maps the reply into a ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 角色列表
 */
public class RoleList extends BaseRequest {
    public RequestData data;

    public RoleList() {
        data = new RequestData();
    }

    @Override
    public boolean build(int supperID) {
        return buildApi("pass", CommonUtils.toJson(data), supperID, "F");
    }

    public static class RequestData {
        public String token;
        public final String method = "roleList";
        /**
         * count is an int and nextRoleId a long, both 0 unless set; nothing here limits count.
         */
        public int count;
        public long nextRoleId;

        public RequestData() {
            this.token = "";
        }
    }

    public static class ResponseData {
        /**
         * Same long type as the request's nextRoleId, so it can be assigned straight into a later
         * request.
         */
        public long nextRoleId;
        public List<RolesElement> roles;

        public ResponseData() {
            this.roles = new ArrayList<>();
        }

        /**
         * isDefault is an int, not a boolean, so it is read as a number; roleId reads 0 until set.
         */
        public static class RolesElement {
            public int isDefault;
            public long roleId;
            public String roleName;
            /**
             * Kept as one string; nothing here splits it.
             */
            public String authFunctions;

            public RolesElement() {
                this.roleName = "";
                this.authFunctions = "";
            }
        }
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject body) {
            // data is null until this runs.
            this.data = CommonUtils.fromJson(body, ResponseData.class);
        }
    }
}
