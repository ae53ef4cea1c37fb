/*
 * Builds a deleteGroupDevice call that names a group, a device and a channel, the same fields
 * AddGroupDevice sends; the reply has no fields of its own. build converts data for buildApi, and
 * createResponse supplies the Response.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class DeleteGroupDevice extends BaseRequest {
	public static class RequestData
	{
		public final String method = "deleteGroupDevice";
		public long groupId;
		public String channelId = "";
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
		public int _nouse;
	}

	public static class Response extends BaseResponse
	{
		/**
		 * Stays null until parseData runs.
		 */
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			data = CommonUtils.fromJson(json, ResponseData.class);
		}
	}
}
