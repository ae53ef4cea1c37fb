/*
 * Builds a breathingLightStatus call for one device and maps the reply to a single status string.
 * build converts data for buildApi, and createResponse supplies the Response whose parseData fills
 * ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class BreathingLightStatus extends BaseRequest {
	public static class RequestData
	{
		public final String method = "breathingLightStatus";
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
		 * Kept as raw text; this class does not interpret its value.
		 */
		public String status = "";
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
