/*
 * Holds the HTTP status, message and body that ApiClient sets; parse turns the body into the
 * common result fields: msg and code from result, optional paging, and result.data handed to the
 * subclass's parseData. parse returns false only when the reply's id differs from the request's
 * apiId, the one case ApiClient resends on.
 */
package com.lorreno.opensdk.api.client;

import com.lorreno.opensdk.api.utils.ConsoleLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP回答包基类
 * 
 * 对于更丰富的应答内容需要在子类继承实现。
 * 
 */
public abstract class BaseResponse {

	/** http应答码 */
	public int code;

	/** http应答描述 */
	public String desc;

	/** 封装的应答内容 */
	public String body;

	/** 应答的返回码 */
	public String apiRetCode;

	/** 应答的返回信息的解释码 */
	public String apiRetMsg;

	/** 应答的分页信息{@link PageInfo} */
	public PageInfo page;

	public int getCode() {
		return code;
	}

	public String getApiRetCode() {
		return apiRetCode;
	}

	public String getApiRetMsg() {
		return apiRetMsg;
	}

	public String getDesc() {
		return desc;
	}

	public String getBody() {
		return body;
	}

	public PageInfo getPage() {
		return page;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * 具体的应答需要实现该方法，以便生成对应的应答数据
	 *
	 * @param data
	 *            raw response data as a JSONObject
	 */
	public abstract void parseData(JSONObject data);

	/**
	 * 负责解析响应体的通用逻辑，对于特定的数据需要由具体的子类实现{@link #parseData}来做。
	 *
	 * @param rid
	 *            请求的 id，用于校验应答的 id
	 */
	public boolean parse(int rid) {
		try {

			JSONObject json = new JSONObject(getBody());
			// Replies without an id skip the check; the id is read as a string and parsed, so "5"
			// matches request id 5.
			if(json.has("id"))
			{
				int id = Integer.parseInt(json.getString("id"));
				if (id != rid) {
					ConsoleLogger.logError("request.id != response.id, request again(max:2)...");
					return false;
				}
			}

			JSONObject result = json.getJSONObject("result");
			apiRetMsg = result.getString("msg");
			apiRetCode = result.getString("code");

			if (json.has("page")) {
				// Paging is set only when a page object exists, and then both size and total are
				// required.
				page = new PageInfo(
						json.getJSONObject("page").getInt("size"),
						json.getJSONObject("page").getInt("total"));
			}

			if (result.has("data")) {
				JSONObject resp_data = result
						.getJSONObject("data");

				if (resp_data != null) {
					this.parseData(resp_data);
				}
			}

		} catch (JSONException e) {
			ConsoleLogger.logError("ApiResponse parse fail("
							+ e.getMessage() + ")...");
		}

		// Also reached after any JSONException, so a malformed body counts as parsed and is not
		// resent; fields set before the error keep their values.
		return true;
	}

	/** 请求响应的分页信息封装 */
	public class PageInfo {
		/** 每一页的数量 */
		public int size;
		/** 总数目 */
		public int total;

		public PageInfo(int size, int total) {
			this.size = size;
			this.total = total;
		}
	}
}
