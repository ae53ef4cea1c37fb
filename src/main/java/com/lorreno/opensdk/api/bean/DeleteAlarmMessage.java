/*
 * Builds a deleteAlarmMessage call that names one message by indexId together with its device and
 * channel; the reply has no fields of its own. build converts data for buildApi, and
 * createResponse supplies the Response.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class DeleteAlarmMessage extends BaseRequest {
	public static class RequestData
	{
		public final String method = "deleteAlarmMessage";
		/**
		 * A primitive long, so it is 0 until the caller sets it.
		 */
		public long indexId;
		public String deviceId = "";
		public String channelId = "";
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
