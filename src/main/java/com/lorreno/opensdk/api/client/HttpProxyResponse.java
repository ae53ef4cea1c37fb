/*
 * Collects the result of one native proxy request: HttpProxyRequest.sendRequest passes a fresh
 * instance to the native request call, and ApiClient.sendViaProxy then reads body, code and
 * message from it. String fields start empty and the cost fields start at 0. setRespHeader also
 * extracts the server date and session id from the raw header text.
 */
package com.lorreno.opensdk.api.client;

import com.lorreno.opensdk.api.utils.ConsoleLogger;

public class HttpProxyResponse {
	public final static String TAG = "LCOpenApiClient_HttpProxyResponse";
	public String resp_content = "";
	public String resp_code = "";
	public String resp_header = "";
	public String resp_msg = "";
	public String m_strSession = "";
	public String m_strDate = "";
	public int m_iSslCost = 0;
	public int m_iApiCost = 0;
	public HttpProxyResponse() {
		
	}

	public String getBody() {
		return resp_content;
	}
	
	/**
	 * resp_code is kept as text, so this throws NumberFormatException while it is still the empty
	 * default or not a number.
	 */
	public int getRespCode() {
		return Integer.parseInt(resp_code);
	}

	public String getRespMsg() {
		return resp_msg;
	}

	public String getSessionId(){
		return m_strSession;
	}

	public String getDate(){
		return m_strDate;
	}

	public int getSslCost(){
		return m_iSslCost;
	}

	public int getApiCost(){
		return m_iApiCost;
	}

	public void setRespContent(String content) {
		this.resp_content = content;
	}
	public void setRespCode(String code) {
		this.resp_code = code;
	}

	public void setRespHeader(String header)
	{	

		resp_header = header;
		ConsoleLogger.logDebug(TAG + " rspHeader : "+resp_header);

		//get service date time
		if(resp_header.contains("x-pcs-date: ")){
			// 12 is the length of "x-pcs-date: ", so startpos lands on the value's first
			// character; the value must be followed by CRLF, or indexOf returns -1 and substring
			// throws.
			int startpos = resp_header.indexOf("x-pcs-date: ")+12;
			int endpos = resp_header.indexOf("\r\n", startpos);
			m_strDate = resp_header.substring(startpos,endpos);
		}
		// x-hs-date is used only when no x-pcs-date value was found; 11 is the length of its
		// prefix.
		if(m_strDate.length()<=0){
			if(resp_header.contains("x-hs-date: ")){
				int startpos = resp_header.indexOf("x-hs-date: ")+11;
				int endpos = resp_header.indexOf("\r\n", startpos);
				m_strDate = resp_header.substring(startpos,endpos);
			}
		}
		//get session
		if(resp_header.contains("x-pcs-session-id: ")){
			// 18 skips the prefix "x-pcs-session-id: ", and the value again runs up to the next
			// CRLF.
			int startpos = resp_header.indexOf("x-pcs-session-id: ")+18;
			int endpos = resp_header.indexOf("\r\n", startpos);
			m_strSession = resp_header.substring(startpos,endpos);
		}
	}
	public void setRespMsg(String msg) {
		this.resp_msg = msg;
	}
	public void setSslCost(int iCost){
		this.m_iSslCost =iCost;
	}
	public void setApiCost(int iCost){
		this.m_iApiCost =iCost;
	}
	@Override
	public String toString() {
		return "HttpUrlConnectProxyResponse_inside{" +
				"resp_content='" + resp_content + '\'' +
				", resp_code='" + resp_code + '\'' +
				", resp_header='" + resp_header + '\'' +
				", resp_msg='" + resp_msg + '\'' +
				", m_strSession='" + m_strSession + '\'' +
				", m_strDate='" + m_strDate + '\'' +
				", m_iSslCost=" + m_iSslCost +
				", m_iApiCost=" + m_iApiCost +
				'}';
	}
	
}
