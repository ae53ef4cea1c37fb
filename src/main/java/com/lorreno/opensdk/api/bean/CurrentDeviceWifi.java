/*
 * Builds a currentDeviceWifi call for one device and maps the reply to an ssid and a linkEnable
 * flag. build converts data for buildApi, and parseData on the Response from createResponse fills
 * ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class CurrentDeviceWifi extends BaseRequest {
	public static class RequestData
	{
		public final String method = "currentDeviceWifi";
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
		 * Reads false both when parsed as false and on a fresh ResponseData that was never parsed.
		 */
		public boolean linkEnable;
		public String ssid = "";
	}

	public static class Response extends BaseResponse
	{
		/**
		 * Stays null until parseData has mapped a reply.
		 */
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			data = CommonUtils.fromJson(json, ResponseData.class);
		}
	}
}
