/*
 * Builds an addGroupDevice call that names a group, a device, a channel and a token; the reply has
 * no fields of its own. build converts data for buildApi, and createResponse hands back a Response
 * for parseData to fill.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class AddGroupDevice extends BaseRequest {
	public static class RequestData
	{
		public final String method = "addGroupDevice";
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
		/**
		 * This is the only field, so a parsed ResponseData holds nothing useful to read.
		 */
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
