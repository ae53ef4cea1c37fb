/*
 * Builds an addGroup call from a parent group id, a group name and a token, and reads back the new
 * groupId. Callers fill data, then build converts it with CommonUtils.toJson; createResponse
 * supplies the Response that parseData fills.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class AddGroup extends BaseRequest {
	public static class RequestData {
		public final String method = "addGroup";
		public String token = "";
		public long parentGroupId;
		public String groupName = "";
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build(int id) {
		// Converts data at the moment of the call, so fields set afterwards are not included; the
		// two fixed strings and the id go to buildApi unchanged.
		return buildApi("pass", CommonUtils.toJson(data), id, "F");
	}

	@Override
	public BaseResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		public long groupId;
	}

	public static class Response extends BaseResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			data = CommonUtils.fromJson(json, ResponseData.class);
		}
	}
}
