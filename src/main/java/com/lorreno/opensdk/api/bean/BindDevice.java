/*
 * Builds a bindDevice call from a device id, a code string and a token; the reply has no fields of
 * its own. build converts data for buildApi, and createResponse gives the Response that parseData
 * fills.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class BindDevice extends BaseRequest {
	public static class RequestData
	{
		public final String method = "bindDevice";
		public String token = "";
		public String deviceId = "";
		public String code = "";
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build(int id) {
		// The boolean comes straight from buildApi; this class does no checks of its own on data.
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
