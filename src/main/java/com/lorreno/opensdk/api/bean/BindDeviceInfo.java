/*
 * Builds a bindDeviceInfo call for one device and maps the reply to the device's details plus a
 * list of its channels. build converts data for buildApi; createResponse supplies the Response,
 * and parseData fills ResponseData, including the nested ChannelsElement list.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BindDeviceInfo extends BaseRequest {
	public static class RequestData
	{
		public final String method = "bindDeviceInfo";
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
		public boolean canBeUpgrade;
		public String brand = "";
		public String baseline = "";
		public String appId = "";
		public String deviceModel = "";
		/**
		 * Read from the reply separately from channels; nothing in this class checks that it
		 * matches channels.size().
		 */
		public int channelNum;
		/**
		 * Starts empty, so it is non-null on a fresh ResponseData.
		 */
		public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
		public String name = "";
		public String deviceId = "";
		public String version = "";
		public String ability = "";
		public String deviceCatalog = "";
		public int encryptMode;
		public int platForm;
		public int status;

		/**
		 * One entry per channel; channelId is an int here, while the requests in this package send
		 * channel ids as Strings.
		 */
		public static class ChannelsElement
		{
			public boolean channelOnline;
			public String channelAbility = "";
			public String channelName = "";
			public int alarmStatus;
			public int channelId;
			public String channelPicUrl = "";
			public int csStatus;
			public boolean shareStatus;
		}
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
