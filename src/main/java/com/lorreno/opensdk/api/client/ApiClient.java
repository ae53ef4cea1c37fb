/*
 * Sends API requests built by BaseRequest subclasses and wraps the HTTP status, message and body
 * in the BaseResponse that each request creates. execute sends over a plain HttpURLConnection, and
 * executeViaProxy sends through a native HttpProxyRequest connection. Both then call
 * BaseResponse.parse, and when it reports a mismatched id they resend once, always directly.
 * invokeWithData sits on top of execute and uses reflection to go from a nested RequestData object
 * to its request class and back to the response's data field. host must be set before any send,
 * and scheme before a proxy send.
 */
package com.lorreno.opensdk.api.client;

import com.belvara.iot.api.common.CloudHost;
import com.lorreno.opensdk.api.utils.ConsoleLogger;
import com.lorreno.opensdk.api.utils.ssl.TrustAllX509TrustManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLContext;

/**
 * API访问客户端类
 *
 * 用来处理所有的接口请求与应答
 */
public class ApiClient {

    static {
        /**
         * 允许 HTTP 重定向
         */
        HttpURLConnection.setFollowRedirects(true);
    }


    /** 请求id */
    public static int requestCounter = 0;
    /** http的主机访问地址 */
    public String host;

    /**
     * Read only by sendViaProxy, as the text before "://" in the URL, so it must be set before
     * executeViaProxy; sendDirect ignores it.
     */
    public String scheme;
    /** 代理请求的https标志，大于0代表https */
    public int httpsFlag;

    /**
     * The counter is shared by all clients in the JVM; BaseRequest.buildApi calls this once per
     * "T"-flagged build, and the current value is handed to each BaseRequest.build call.
     */
    public static synchronized void incrementRequestCounter(){
        requestCounter++;
    }

    public String getHost() {
        return host;
    }
    /**
     * 设置是否使用https请求，直连请求无效，代理请求有效
     * @param flag 1--https
     */
    public void setHttpsFlag(int flag){
        // Forwarded to HttpProxyRequest, where a value above 0 selects https and, for a host
        // without a port, port 443 instead of 80.
        this.httpsFlag = flag;
    }
    /**
     * 设置请求ip地址或者域名
     * @param host ip地址或者域名
     */
    public void setHost(String host) {
        this.host = host;
        // The same host string is also handed to TrustAllX509TrustManager.setServerUrl on every
        // call.
        TrustAllX509TrustManager.setServerUrl(host);
    }

    public int  getHttpsFlag() {
        return httpsFlag;
    }

    /**
     * 以直连方式执行操作逻辑
     *
     * @param req http请求对象 {@link BaseRequest} 表示的消息
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseResponse> T execute(BaseRequest req, int timeout)
            throws Exception {
        BaseResponse resp;
        /* 发送数据 */
        resp = sendDirect(req, timeout);
        // sendDirect returns null only when the request's build step fails; then nothing is logged
        // or parsed and null is returned.
        if(resp != null)
        {
            ConsoleLogger.logInfo("HTTPResponse: " + resp.getCode() + " " + resp.getDesc());
            // Only a 200 response is parsed; for any other code apiRetCode and apiRetMsg stay
            // unset.
            if (resp.getCode() == 200)
            {
                int retries = 1;

                // parse runs before retries is tested, so the resent response is parsed too.
                // Trace: the first parse returns false, retries goes from 1 to 0, and one resend
                // happens; the loop then stops whatever that parse returns, giving at most two
                // sends.
                while((!resp.parse(req.getApiId())) && (retries!=0))
                {
                    retries--;
                    // The resend calls build again, so the body is rebuilt rather than reused.
                    resp = sendDirect(req, timeout);
                }
            }
        }
        // 返回应答对象, 可以从该对象中获取相关的数据
        return (T) resp;
    }

    /**
     * 以代理方式执行操作逻辑
     *
     * @param req http请求对象 {@link BaseRequest} 表示的消息
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseResponse> T executeViaProxy(BaseRequest req, int timeout)
            throws Exception {
        BaseResponse resp;
        // A null result here means a build failure, a failed native connect or a failed native
        // request, and parsing is skipped.
        resp = sendViaProxy(req, timeout);
        if(null != resp)
        {
            ConsoleLogger.logInfo("HTTPResponse: " + resp.getCode() + " " + resp.getDesc());
            if (resp.getCode() == 200)
            {
                int retries = 1;

                /* 重发时使用直连方式 */
                while((!resp.parse(req.getApiId())) && (retries!=0))
                {
                    retries--;
                    // The single resend uses sendDirect, so it goes over HttpURLConnection with
                    // the scheme taken from the host suffix, not through the proxy.
                    resp = sendDirect(req, timeout);
                }
            }
        }
        // 返回应答对象, 可以从该对象中获取相关的数据
        return (T) resp;
    }

    /**
     * 根据请求数据对象调用对应的接口
     *
     * @param data 请求数据，必须为某请求类的内部类 RequestData 的实例
     * @return 应答对象中 data 字段的值；请求失败或返回码错误时为 null
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    public <T> T invokeWithData(Object data, int timeout) throws Exception{
        Class<?> reqData_clz = data.getClass();
        String inner_name = reqData_clz.getName();
        // Only an instance of a nested class named RequestData is accepted; anything else returns
        // null without sending.
        if (!inner_name.endsWith("$RequestData"))
            return null;
        // Dropping the 12 characters of "$RequestData" gives the enclosing class name, e.g.
        // "a.b.FooRequest$RequestData" becomes "a.b.FooRequest"; that class needs a public
        // no-argument constructor for newInstance.
        Class<?> reqclz = Class.forName(
                inner_name.substring(0, inner_name.length() - 12));
        /* 动态赋值 */
        BaseRequest request = (BaseRequest) reqclz.newInstance();
        // The data object goes into the request's public field named data before execute sends it.
        reqclz.getField("data").set(request, data);
        /* 发送数据 */
        BaseResponse resp = this.execute(request, timeout);
        if(resp!=null){
            // Success needs HTTP 200 and an apiRetCode of "1000" or "0"; an unparsed response
            // leaves apiRetCode null, which also fails here.
            if (resp.getCode() != 200
                    ||(!"1000".equals(resp.getApiRetCode())
                    &&!"0".equals(resp.getApiRetCode())))
            {
                return null;
            }
            Class<?> respclz = resp.getClass();
            // The response class must likewise expose a public data field; the cast to T is
            // unchecked, so a wrong T shows up as a ClassCastException at the caller.
            return (T) respclz.getField("data").get(resp);
        }
        return null;
    }

    /**
     * 直接通过 HttpURLConnection 发送请求
     *
     * @param req {@link BaseRequest} 表示的消息
     * @return the response of the request. NULL will be returned if any error occurs.
     */
    @SuppressWarnings("deprecation")
    private BaseResponse sendDirect(BaseRequest req, int iTimeout)
            throws Exception {
        HttpURLConnection connection = null;
        /* 构建数据包 */
        if (!req.build(requestCounter)) {
            // build runs on every send, resends included, with the current shared counter; a false
            // return is the only way this method yields null.
            ConsoleLogger.logError("request building fail.");
            return null;
        }

        try {
            ConsoleLogger.logInfo("HTTPRequest : "
                    + req.getClass().getSimpleName());
            /* build the target url */
            String urlpath;
            // The scheme comes from the host text alone: a host ending in ":443" gets https, and
            // every other host, with or without a port, gets http.
            if(!host.endsWith(":443"))
            {
                urlpath = "http://"+host+req.getUri();
                URL url = new URL(CloudHost.resolve(urlpath));
                connection = (HttpURLConnection) url.openConnection();
            }
            else
            {
                urlpath = "https://"+host+req.getUri();
                URL url = new URL(CloudHost.resolve(urlpath));

                connection = (HttpURLConnection) url.openConnection();
            }

            /* 设置http请求头*/
            connection.setDoInput(true);
            connection.setUseCaches(false);

            /* set content-type and connection */
            connection.setRequestProperty("Content-Type", req.getContentType());
            connection.setRequestProperty("Connection", "close");
            // Identity encoding keeps the body uncompressed, which the plain text reader below
            // needs.
            connection.setRequestProperty("Accept-Encoding","identity");

            // A timeout of 0 or less keeps the connection defaults; a positive value, in
            // milliseconds, is used for both connect and read.
            if (iTimeout>0)
            {
                connection.setConnectTimeout(iTimeout);
                connection.setReadTimeout(iTimeout);
            }

            /* Add self extended http head fields */
            req.setHeadvalue(connection);

            // Only the exact string "POST" sends a body; any other value, lowercase "post"
            // included, becomes a GET.
            if (0 == req.getMethod().compareTo("POST")) {

                connection.setRequestMethod("POST");
                /* 设置成 POST 请求 */
                connection.setDoOutput(true);

                OutputStream out = connection.getOutputStream();

                // The body is written as UTF-8, the same charset used to read the reply.
                out.write(req.getBody().getBytes("UTF-8"));
                out.flush();
                out.close();
            } else {

                connection.setRequestMethod("GET");
            }

            /* 获取应答数据：并处理 */
            String line;
            StringBuilder content = new StringBuilder();

            // The body is read only for HTTP 200; other codes still fill code and message but
            // leave the body empty.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(
                        in, "UTF-8"));
                while ((line = rd.readLine()) != null) {
                    // readLine drops line breaks, so a multi-line reply is joined into one line.
                    content.append(line);
                }
                rd.close();
            }

            /* 创建目标应答 */
            BaseResponse resp = req.createResponse();
            /* code & desc process */
            resp.setCode(connection.getResponseCode());
            resp.setDesc(connection.getResponseMessage());
            resp.setBody(content.toString());

            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is printed and rethrown to the caller, while finally still
            // disconnects.
            throw (e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sends through a new native connection from HttpProxyRequest, which splits host into name and
     * port and uses httpsFlag for https and the default port.
     */
    @SuppressWarnings("deprecation")
    private BaseResponse sendViaProxy(BaseRequest req, int iTimeout)
            throws Exception
    {
        HttpProxyRequest proxy;

        /* 构建数据包 */
        if (!req.build(requestCounter))
        {
            ConsoleLogger.logError("request building fail.");
            return null;
        }

        ConsoleLogger.logInfo("HTTPRequest : " + req.getClass().getSimpleName());
        proxy = new HttpProxyRequest(host,getHttpsFlag());

        String method = "POST";
        if (0 != req.getMethod().compareTo("POST"))
        {
            method = "GET";
        }

        // Unlike sendDirect, the URL scheme comes from the scheme field, while the connection's
        // https mode comes from httpsFlag.
        String urlpath = getScheme()+"://"+host+req.getUri();
        boolean bReq = proxy.connect();
        if(!bReq)
        {
            return null;
        }
        // The API path prefix is set on the native side before each request, so it follows the
        // current ClientConfig value.
        HttpProxyRequest.setUrlPrefix(ClientConfig.getApiPath());
        // Headers go as the CRLF-joined text from getHeadvalue; the boolean argument is the
        // literal false, and the request's own keep-alive value is passed separately.
        HttpProxyResponse response = proxy.sendRequest(
                urlpath,
                method,
                req.getContentType(),
                req.getHeadvalue(),
                req.getBody(),
                false,
                iTimeout,
                req.getKeepAlive());
        // null means the native request failed or the handle was 0; getRespCode throws
        // NumberFormatException if the native side left a non-numeric code.
        if (null == response)
        {
            return null;
        }else
        {
            /* 创建目标应答 */
            BaseResponse resp = req.createResponse();
            /* code & desc process */
            resp.setCode(response.getRespCode());
            resp.setDesc(response.getRespMsg());
            resp.setBody(response.getBody());
            return resp;
        }
    }

    /**
     * Holds one TLS SSLContext created when the class is first used; init with nulls uses the
     * default key managers, trust managers and random source.
     */
    public static class SslContextHolder {
        public static SSLContext context;

        static {
            try {
                context = SSLContext.getInstance("TLS");
                context.init(null, null, null);
            } catch (Exception e) {
                // On failure context stays null, so getContext then returns null.
                e.printStackTrace();
            }
        }

        public static SSLContext getContext() {
            return context;
        }
    }

    /**
     * 以 http or https 的形式发送消息
     */
    public void setScheme(String cmd)
    {
        // Expected to be "http" or "https", and used unchanged as the URL prefix by sendViaProxy.
        scheme = cmd;
    }

    public String getScheme()
    {
        return scheme;
    }
}
