/*
 * Holds the SDK's client settings as process-wide static state: app credentials, server address,
 * API path and version, session and auth values, and device details. Callers fill it through the
 * setters, and initDeviceInfo collects the application context, MAC address, device model and a
 * package identifier from the running app. Every getter returns the current static value. Until
 * the matching setter or initDeviceInfo has run, getters return the field defaults: empty strings,
 * null auth values, version 1 and path "/openapi/".
 */
package com.lorreno.opensdk.api.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.MessageDigest;

public abstract class ClientConfig {
    /**
     * App credentials, set together by setAppCredentials and read back by the matching getters;
     * empty until then.
     */
    public static String appId = "";
    public static String appSecret = "";
    public static String protocol = "0";
    public static Context context = null;
    public static String macAddress = ""; //mac address
    public static String deviceModel = "";
    public static String packageName = "";
    public static String apiPath = "/openapi/";
    public static int apiVersion = 1;

    /**
     * Session and auth state; the auth values stay null until setAuthInfo or their own setters
     * run.
     */
    public static String sessionId = "";
    public static String accessToken = null;
    public static Integer tokenExpire = null;
    public static String userId = null;
    public static String userName = null;
    
    public static String appKey = "";
    public static String serverHost = "";
    public static String serverPath = "";
    
    public static void setVersionAndSession(int apiVersion, String sessionId) {
        ClientConfig.apiVersion = apiVersion;
        ClientConfig.sessionId = sessionId;
    }
    
    public static void setTokenExpire(Integer tokenExpire) {
        ClientConfig.tokenExpire = tokenExpire;
    }

    public static void setApiPath(String apiPath) {
        ClientConfig.apiPath = apiPath;
    }

    /**
     * Delegates to the four single-value setters, so a null argument clears that value rather than
     * keeping the old one.
     */
    public static void setAuthInfo(String accessToken, Integer tokenExpire, String userId, String userName){
        setAccessToken(accessToken);
        setUserId(userId);
        setTokenExpire(tokenExpire);
        setUserName(userName);
    }
    
    /**
     * Replaces host and path together; neither value is checked or normalized.
     */
    public static void setServerAddress(String host, String path){
        serverHost = host;
        serverPath = path;
    }

    public static void setAppCredentials(String appId, String appSecret, String appKey) {
        ClientConfig.appId = appId;
        ClientConfig.appSecret = appSecret;
        ClientConfig.appKey = appKey;
    }

    /**
     * Collects the application context, MAC address, device model and the package name
     * combined with the SHA1 fingerprint of the signing certificate.
     */
    public static void initDeviceInfo() {
        try {
            // Reaches the running Application by reflection on ActivityThread.currentApplication,
            // so no Context has to be passed in; the result is kept in context for getContext.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // 获取context
            Method method = activityThread.getMethod("currentApplication");
            context = (Context) method.invoke(null, (Object[]) null);
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            macAddress = wifiManager.getConnectionInfo().getMacAddress();
            // getMacAddress can return null; a fixed placeholder is stored instead so the field is
            // not left null.
            if (macAddress == null) {
                macAddress = "ff:ff:ff:ff:ff:ff";
            }
            // Model and OS release joined with a hyphen.
            deviceModel = android.os.Build.MODEL + "-" + android.os.Build.VERSION.RELEASE;
            packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Only the first signing certificate is hashed; its SHA1 digest is 20 bytes, which
            // gives 40 hex characters.
            byte[] cert = signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            char[] hexArray = "0123456789ABCDEF".toCharArray();
            StringBuilder builder = new StringBuilder(publicKey.length * 2);
            for (int i = 0; i < publicKey.length; i++) {
                // Each byte becomes two uppercase hex digits, high nibble first; for example 0x3C
                // becomes "3C".
                builder.append(hexArray[(publicKey[i] & 0xF0) >> 4]).append(hexArray[publicKey[i] & 0x0F]);
            }
            // The stored package name is the plain name with the fingerprint appended, URL-encoded
            // as UTF-8, so after a successful run getPackageName returns this combined value.
            packageName = URLEncoder.encode(packageName + builder, "UTF-8");
        } catch (Exception e) {
            // A failure is only printed. Fields assigned before the failing step keep their new
            // values and the rest keep their old ones, so packageName may still hold the bare
            // name.
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccessToken(String accessToken) {
        ClientConfig.accessToken = accessToken;
    }

    public static String getProtocol() {
        return protocol;
    }

    public static void setUserId(String userId) {
        ClientConfig.userId = userId;
    }

    public static String getMacAddress2() {
        return macAddress;
    }

    public static void setUserName(String userName) {
        ClientConfig.userName = userName;
    }

    public static String getApiPath() {
        return apiPath;
    }

    public static void setPackageName(String packageName) {
        ClientConfig.packageName = packageName;
    }

    public static String getDeviceModel() {
        return deviceModel;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static Integer getTokenExpire() {
        return tokenExpire;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getUserName() {
        return userName;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getServerHost() {
        return serverHost;
    }

    public static String getServerPath() {
        return serverPath;
    }
    
    public static int getApiVersion() {
        return apiVersion;
    }

    public static String getSessionId() {
        return sessionId;
    }
}
