/*
 * Builds a deleteUserAuthTager call from an authId, a userPhone string and a token; the reply has
 * no fields of its own. build converts data for buildApi, and createResponse supplies the Response
 * that parseData fills.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class DeleteUserAuthTager extends BaseRequest {
	public static class RequestData
	{
		public final String method = "deleteUserAuthTager";
		public long authId;
		/**
		 * Kept as a String, so this class applies no numeric formatting to it.
		 */
		public String userPhone = "";
		public String token = "";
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

	public static class ResponseData
	{
		public int _nouse;
	}

	public static class Response extends BaseResponse
	{
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			data = CommonUtils.fromJson(json, ResponseData.class);
		}
	}
}
