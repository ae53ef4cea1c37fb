/*
 * Builds a childGroupList call for a groupId and a queryRange, and maps the reply to a list of
 * group entries. build converts data for buildApi, and parseData on the Response from
 * createResponse fills ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChildGroupList extends BaseRequest {
	public static class RequestData
	{
		public final String method = "childGroupList";
		public String queryRange = "";
		/**
		 * A primitive long, so it holds 0 until the caller sets it.
		 */
		public long groupId;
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
		/**
		 * Starts as an empty list rather than null.
		 */
		public List<GroupsElement> groups = new ArrayList<GroupsElement>();

		public static class GroupsElement
		{
			public long groupId;
			public String level = "";
			/**
			 * A long like groupId, while level is kept as a String.
			 */
			public long ts;
			public String groupName = "";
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
