/*
 * Builds a cloudRecordPlan call for one device channel and maps the reply to that channel's plan:
 * a limitTime, an upstream value and a list of time rules. build converts data for buildApi;
 * parseData on the Response from createResponse fills ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CloudRecordPlan extends BaseRequest {
	public static class RequestData
	{
		public final String method = "cloudRecordPlan";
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
		public String channelId = "";
		public int limitTime;
		/**
		 * Starts as an empty list, so a ResponseData that was never parsed has no rules rather
		 * than null.
		 */
		public List<RulesElement> rules = new ArrayList<RulesElement>();
		public int upstream;

		public static class RulesElement
		{
			/**
			 * beginTime, endTime and period are kept as Strings; only timestamp is numeric.
			 */
			public String endTime = "";
			public String period = "";
			public long timestamp;
			public String beginTime = "";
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
