/*
 * Asks the generateRecordUrlById API for a record's URL. The caller fills requestData with the
 * type, token and the record, channel, region and device ids. build passes its CommonUtils.toJson
 * form to buildApi, and Response.parseData maps the reply JSON to a ResponseData holding the url.
 */
package com.lorreno.opensdk.media;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class GenerateRecordUrlById extends BaseRequest {
	
	/**
	 * Named requestData, not data as in the other request classes here; build reads it when
	 * called, so fill it first.
	 */
	public RequestData requestData = new RequestData();
	
	@Override
	public boolean build(int type) {
		return buildApi("generateRecordUrlById", CommonUtils.toJson(requestData), type, "F");
	}
	
	@Override
	public BaseResponse createResponse() {
		return new Response();
	}
	
	
	/**
     * 响应
     */
    public static class Response extends BaseResponse {
        public ResponseData data;
        
		@Override
        public void parseData(JSONObject data) {
            this.data = CommonUtils.fromJson(data, ResponseData.class);
        }
    }
	
	public static class RequestData {
		public String type = "";
		public String token = "";
		public String recordId = "";
		public String channelId = "";
		public String recordRegionId = "";
		public String deviceId = "";
	}
	
	public static class ResponseData {
		public String url = "";
	}
	
}
