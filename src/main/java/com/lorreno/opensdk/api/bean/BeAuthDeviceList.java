/*
 * Builds a beAuthDeviceList call from a token and a queryRange string, and maps the reply to a
 * list of device entries. build converts data with CommonUtils.toJson and returns the result of
 * buildApi; parseData on the Response from createResponse turns the reply JSON into ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BeAuthDeviceList extends BaseRequest {
	public static class RequestData
	{
		public final String method = "beAuthDeviceList";
		public String token = "";
		public String queryRange = "";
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
		 * Starts as an empty list, so a ResponseData that was never parsed can be iterated without
		 * a null check.
		 */
		public List<DevicesElement> devices = new ArrayList<DevicesElement>();

		/**
		 * Each entry puts device-level fields (model, version, login name) next to channel-level
		 * ones (channelId, channelName, channelOnline) in one flat record.
		 */
		public static class DevicesElement
		{
			public String brand = "";
			public String devLoginPassword = "";
			public String deviceCatalog = "";
			public String baseline = "";
			public String functions = "";
			public String ability = "";
			public String deviceModel = "";
			public String deviceId = "";
			public String name = "";
			public boolean canBeUpgrade;
			public int channelId;
			public String channelName = "";
			public boolean channelOnline;
			public String version = "";
			public String channelPicUrl = "";
			public String devLoginName = "";
			public int csStatus;
			public int encryptMode;
			public int status;
			public int streamPort;
		}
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
