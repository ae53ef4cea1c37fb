/*
 * Builds a controlPTZ call for one device channel, with an operation string, a duration string and
 * three doubles named h, v and z; the reply has no fields of its own. build converts data for
 * buildApi.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class ControlPTZ extends BaseRequest {
	public static class RequestData
	{
		public final String method = "controlPTZ";
		/**
		 * z, v and h are primitive doubles, so any that are left unset hold 0.0.
		 */
		public double z;
		public double v;
		public String operation = "";
		public double h;
		public String duration = "";
		public String deviceId = "";
		public String token = "";
		public String channelId = "";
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
