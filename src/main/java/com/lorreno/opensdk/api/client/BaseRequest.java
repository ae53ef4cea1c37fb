/*
 * Serves as the base for requests that ApiClient sends: a subclass fills uri and body in build,
 * which ApiClient calls before every send, and supplies its matching BaseResponse from
 * createResponse. buildApi wraps JSON parameters into the body and, when flagged "T", adds an id
 * that BaseResponse.parse checks and a signed system block from getSystem. The six custom headers
 * come out in two forms, as HttpURLConnection properties for direct sends and as header text for
 * proxy sends.
 */
package com.lorreno.opensdk.api.client;

import com.lorreno.opensdk.api.utils.CommonUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP请求基类
 * 
 * 所有的请求基于http协议来访问，内容数值提交均为json格式
 */
public abstract class BaseRequest {

	/** 请求的API ID */
	public int apiId;

	/** http请求的 method，默认使用 POST */
	public String method;

	/** http header的 Content-Type */
	public String contentType;


	/** API URI */
	public String uri;

	/** 提交的数据内容 */
	public String body;

	/** 是否保持链接 */
	public int isKeepAlive;

	/**
	 * 构造函数
	 */
	public BaseRequest() {

		/**
		 * Post请求默认设置	 
		 */
		method = "POST";

		/**
		 * 提交数据类型默认为 json
		 */
		contentType = "application/json";

		/**
		 * 访问的目标路径
		 */
		uri = "";

		/**
		 * 提交的数据内容
		 */
		body = "";

		/**
		 * 默认短链接
		 */
		isKeepAlive = 0;
	}


	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String type) {
		contentType = type;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/*
	 * 对请求参数按键进行字典排序，并生成带签名的 system 字段
	 */
	public String getSystem(String params) {
		// The signed text is the sorted key:value pairs of params, then time, nonce and the
		// ClientConfig.getServerPath value under the name appSecret; its MD5 becomes sign.
		String time, nonce;
		StringBuilder system = new StringBuilder();
		try {
			JSONObject jsonObj = new JSONObject(params);
			@SuppressWarnings("unchecked")
			Iterator<String> ite = jsonObj.keys();
			ArrayList<String> keys = new ArrayList<String>();
			while (ite.hasNext()) {
				String item = ite.next();
				keys.add(item);
			}
			// Sorting keys in natural String order keeps the signed text independent of JSONObject
			// key order, e.g. {"b":2,"a":"x"} gives "a:x,b:2," before the time part.
			Collections.sort(keys);
			for (String key : keys) {
				system.append("");
				system.append(key);
				system.append(":");
				// Values go in through toString, so nested objects or arrays enter the signed text
				// as their JSON text.
				system.append(jsonObj.get(key).toString());
				system.append(",");
			}
		} catch (JSONException e) {
			// If params is not valid JSON, the key part is empty but a signature over time, nonce
			// and the server path is still made.
			e.printStackTrace();
		}
		// time is in whole seconds, and the same time and nonce go into both the signed text and
		// the returned head, so each call yields a fresh signature.
		time = Long.toString(System.currentTimeMillis() / 1000);
		nonce = CommonUtils.randomString(32);
		system.append("time");
		system.append(":");
		system.append(time);
		system.append(",");
		system.append("nonce");
		system.append(":");
		system.append(nonce);
		system.append(",");
		system.append("appSecret");
		system.append(":");
		system.append(ClientConfig.getServerPath());

		StringBuilder head = new StringBuilder();
		// The head is built by hand with ver, sign, appId, time and nonce as quoted strings;
		// values are inserted without escaping.
		head.append("{");
		head.append("\"ver\"");
		head.append(":\"");
		head.append(ClientConfig.getAppKey());
		head.append("\",");
		head.append("\"sign\"");
		head.append(":\"");
		head.append(CommonUtils.md5(system.toString()));
		head.append("\",");
		head.append("\"appId\"");
		head.append(":\"");
		head.append(ClientConfig.getServerHost());
		head.append("\",");
		head.append("\"time\"");
		head.append(":\"");
		head.append(time);
		head.append("\",");
		head.append("\"nonce\"");
		head.append(":\"");
		head.append(nonce);
		head.append("\"");
		head.append("}");

		return head.toString();
	}

	/**
	 * 提交API参数
	 */
	public boolean buildApi(String uri, String params, int id, String method) {
		StringBuilder value = new StringBuilder();
		value.append("{");
		// apiId is stored on every call, but only the "T" form writes it into the body as "id",
		// which BaseResponse.parse compares with any id in the reply.
		this.apiId = id;
		// method here is a body-format flag, not the HTTP method; e.g. buildApi("/x", "{\"k\":1}",
		// 5, "T") gives {"id":"5","system":{...},"params":{"k":1}}, and any other flag gives just
		// {"params":{"k":1}}.
		if (method.equals("T")) {
			value.append("\"id\"");
			value.append(":\"");
			value.append(id);
			value.append("\",");
			ApiClient.incrementRequestCounter();

			value.append("\"system\"");
			value.append(":");
			value.append(getSystem(params));
			value.append(",");
		}

		value.append("\"params\"");
		value.append(":");
		// params is embedded as raw text, so it must already be valid JSON.
		value.append(params);
		value.append("}");

		// The stored uri always gets the configured API path as prefix, and this overload always
		// returns true.
		setUri(ClientConfig.getApiPath() + uri);
		setBody(value.toString());
		return true;
	}

	/**
	 * 构建API
	 */
	public boolean buildApi(String uri, JSONObject params, int id, String method) {
		String param;
		// A null JSONObject is sent as the empty object "{}".
		if (params == null) {
			param = "{}";
		}

		else {
			param = params.toString();
		}
		return buildApi(uri, param, id, method);

	}

	/**
	 * 具体的请求对象需要实现对应的响应对象，用于生成请求的应答数据
	 *
	 * @return the concrete instance of {@link BaseResponse}
	 */
	public abstract BaseResponse createResponse();

	/**
	 * 动态构建请求URL及body数据，该方法在每次发包时都会被调用，因此所有需要动态构建的数据必须在此方法内做。
	 * @param requestCounter 当前的请求计数
	 *
	 * @return true: 构建成功，false：构建失败。
	 */
	public abstract boolean build(int requestCounter);

	public int getApiId() {
		return apiId;
	}

	public int getKeepAlive() {
		return isKeepAlive;
	}

	public void setKeepAlive(int conn)
	{
		isKeepAlive = conn;
	}

	/**
	 * 针对该请求重新定义http请求的头字段，为每种头字段增添自定义内容
	 *
	 * @param conn the http connection instance.
	 */
	public void setHeadvalue(HttpURLConnection conn)
	{
		// These six names and values must stay in step with getHeadvalue, which builds the same
		// headers for the proxy path.
		conn.addRequestProperty("x-lc-mac", ClientConfig.getMacAddress2());
		conn.addRequestProperty("x-lc-clientType", ClientConfig.getProtocol());
		conn.addRequestProperty("x-lc-os", ClientConfig.getDeviceModel());
		conn.addRequestProperty("x-lc-sdkVersion", ClientConfig.getAppSecret());
		conn.addRequestProperty("x-lc-apiVer", ClientConfig.getAppId());
		conn.addRequestProperty("x-lc-safeCode", ClientConfig.getPackageName());
	}

	/**
	 * 获取针对该请求重新定义http请求的头字段，为每种头字段增添自定义内容
	 *
	 * @return The new extended http head field information.
	 */
	public String getHeadvalue()
	{
		// Entries are joined with CRLF, and the last one has no trailing CRLF.
		StringBuffer Head = new StringBuffer();
		Head.append("x-lc-mac").append(":").append(ClientConfig.getMacAddress2()).append("\r\n");
		Head.append("x-lc-clientType").append(":").append(ClientConfig.getProtocol()).append("\r\n");
		Head.append("x-lc-os").append(":").append(ClientConfig.getDeviceModel()).append("\r\n");
		Head.append("x-lc-sdkVersion").append(":").append(ClientConfig.getAppSecret()).append("\r\n");
		Head.append("x-lc-apiVer").append(":").append(ClientConfig.getAppId()).append("\r\n");
		Head.append("x-lc-safeCode").append(":").append(ClientConfig.getPackageName());
		return Head.toString();
	}
}
