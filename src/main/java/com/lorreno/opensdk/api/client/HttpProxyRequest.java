package com.lorreno.opensdk.api.client;

import com.lorreno.opensdk.api.utils.ConsoleLogger;

public class HttpProxyRequest {
	public final static String TAG = "LCOpenApiClient_HttpProxyRequest";
	public long nativeHandle = 0;
	public int https;
	public String host;
	public int port;

	static {
		try {
			System.loadLibrary("LCOpenApiClient");
			ConsoleLogger.logDebug(TAG + " LCOpenApiClient 加载成功");
		} catch (Throwable e) {
			ConsoleLogger.logError(TAG + " LCOpenApiClient 库加载异常 " + e.toString());
		}
	}

	/*
	 * create connection to remote
	 * host 	:ip 或者 url
	 * httpsflag: >0 则为https
	 */
	public HttpProxyRequest(String host,int httpsflag)
	{
		this.https = httpsflag;

		if(host.contains(":"))
		{
			this.host = host.substring(0, host.indexOf(":"));
			this.port = Integer.parseInt(host.substring(host.indexOf(":")+1, host.length()));
		}
		else
		{
			this.host = host;
			if(httpsflag > 0)
				this.port = 443;
			else
				this.port = 80;
		}
	}

	/*
	 * create a https connection in native layter, connect to remote server
	 * host: server address
	 * port: server port
	 * https: >0 (https)
	 * return: connection handle, if connection failed, return 0	
	 */
	public native static long createConnection(String host, int port, int https);
	
	/*
	 * close a native connection
	 * mHandle: connection handle
	 * return: void	
	 */
	public native static void destroy(long handle);

	/*
	 * call request in native layter, commit a http/https bytes to remote
	 * mHandle:		connection handle
	 * urlpath: 	the target url
	 * method: 		POST/GET
	 * contentType:	data type
	 * head: 		http heads
	 * body: 		bytes to commit to remote
	 * msg:			response message 
	 * iTimeout:	the max timeout for recv data
	 * keepAlive:	is long conncetion
	 * return: true: send is ok/ false :send failed
	 */
	public native static boolean request(long mHandle,
								String urlpath,
								String method,
								String contentType,
								String head,
								String body,
								boolean isKeepAlive,HttpProxyResponse msg,int iTimeout,int keepAlive);

	public native static void setLogLevel(int level);

	public native static void setUrlPrefix(String prefix);

	/*
	 * call request in java layter, it will call the function of request in native layter
	 * url: the target url
	 * method: POST/GET
	 * contentType: data type
	 * header: http heads
	 * body: bytes to commit to remote
	 * iTimeout: the max timeout for recv data
	 * keepAlive: is long conncetion
	 * return: HttpProxyResponse, if recv is ok, return data
	 * 			return null, if not receive data
	 */
	public HttpProxyResponse sendRequest(String urlpath,
									String method,
									String contentType,
									String headers,
									String body,
									boolean isKeepAlive,
									int iTimeout,
									int keepAlive)
	{	HttpProxyResponse resp;
		StringBuilder sb = new StringBuilder();

		sb.append("LCOpenApiClient_HttpProxyRequest url : ").append(urlpath);
		sb.append("\n method : ").append(method);
		sb.append("\n contentType : ").append(contentType);
		sb.append("\n  headers ").append(headers);
		sb.append("\n body :　").append(body);
		sb.append("\n iTimeout ").append(iTimeout);
		sb.append("\n mHandle :").append(nativeHandle);
		sb.append("\n isKeepAlive :").append(keepAlive);

		ConsoleLogger.logDebug(sb.toString());
		String error_msg ;

		if(0 == nativeHandle)
		{
			error_msg = TAG+"request mHandle is null\n" ;
		}
		else
		{
			resp = new HttpProxyResponse();
			if(request(
					nativeHandle, 
					urlpath, 
					method, 
					contentType, 
					headers, 
					body,
					isKeepAlive,
					resp,
					iTimeout,
					keepAlive
					))
			{
				ConsoleLogger.logDebug(TAG +"request resp : ["+ resp.toString() +"]"+"\n");
				return resp;
			}
			else
			{
				error_msg = TAG +"request failed,url["+ urlpath +"]"+"\n" ;
			}
		}
		ConsoleLogger.logError(error_msg);

		return null;

	}
	
	/*
	 * create a connection for send http bytes
	 * return if connect success or not
	 */
	public boolean connect()
	{
		ConsoleLogger.logDebug(TAG + " HttpProxyRequest createConnection host["+host+"],port["+ port+"],https["+ https+"]"+"\n");
		this.nativeHandle = createConnection(host,port,https);
		ConsoleLogger.logDebug(TAG + " HttpProxyRequest createConnection handle["+nativeHandle+"]");
		if(0 == nativeHandle){
			return false;
				}
		else
			return true;
	}

	/*
	 * close a connection when the connection is not used
	 */
	public void close()
	{
		ConsoleLogger.logDebug(TAG+"request call  closed function \n");
		if(0 == nativeHandle)
		{
			ConsoleLogger.logError(TAG+"request mHandle already closed\n");
			return;
		}
		else
		{
			HttpProxyRequest.destroy(nativeHandle);
			nativeHandle = 0;
		}
	}
}
