/*
 * Builds an addRole call from a role name, an authFunctions string and a token, and reads back the
 * new roleId. build converts data for buildApi; createResponse supplies the Response whose
 * parseData maps the reply.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class AddRole extends BaseRequest {
	public static class RequestData {
		public final String method = "addRole";
		public String token = "";
		public String roleName = "";
		public String authFunctions = "";
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build(int id) {
		return buildApi("pass", CommonUtils.toJson(data), id, "F");
	}

	@Override
	public BaseResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		public long roleId;
	}

	public static class Response extends BaseResponse {
		/**
		 * Stays null until parseData has run on a reply.
		 */
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			data = CommonUtils.fromJson(json, ResponseData.class);
		}
	}
}
