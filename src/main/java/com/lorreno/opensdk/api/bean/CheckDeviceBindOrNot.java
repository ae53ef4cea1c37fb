/*
 * Builds a checkDeviceBindOrNot call for one device and maps the reply to two flags, isBind and
 * isMine. build converts data for buildApi; parseData on the Response from createResponse fills
 * ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class CheckDeviceBindOrNot extends BaseRequest {
	public static class RequestData
	{
		public final String method = "checkDeviceBindOrNot";
		public String token = "";
		public String deviceId = "";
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
		/**
		 * Both flags start as false, which is also what a fresh ResponseData that was never parsed
		 * reports.
		 */
		public boolean isBind;
		public boolean isMine;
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
