/*
 * Builds a bindDeviceChannelInfo call for one device and channel, and maps the reply to that
 * channel's status fields. Callers fill data, build converts it for buildApi, and parseData on the
 * Response from createResponse fills ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class BindDeviceChannelInfo extends BaseRequest {
	public static class RequestData
	{
		public final String method = "bindDeviceChannelInfo";
		public String token = "";
		/**
		 * Sent as a String, while ResponseData reads channelId back as an int.
		 */
		public String channelId = "";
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
		 * Here csStatus, channelOnline and shareStatus are Strings, while the fields with the same
		 * names in BindDeviceInfo's ChannelsElement are an int and booleans.
		 */
		public String csStatus = "";
		public int channelId;
		public String deviceId = "";
		public String shareFunctions = "";
		public int alarmStatus;
		public String channelName = "";
		public String channelPicUrl = "";
		public String channelOnline = "";
		public String shareStatus = "";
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
