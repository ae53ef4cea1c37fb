/*
 * Builds a sign-in request through setters only. There are no getters, so the public fields are
 * the only way to read the values back. AppLoginInfoBean, set through setAppLoginInfo, describes
 * the phone and the app version.
 */
package com.belvara.iot.bean;

/**
 * A WeChat sign-in request: the WeChat code (certificate) and the phone that signs in.
 */
public class WeChatLoginRequestInfo {
    public String clientType;
    /**
     * Distinct from AppLoginInfoBean.type; the two are set separately.
     */
    public String type;
    public String pid;
    /**
     * Holds the WeChat code as given; nothing here checks it.
     */
    public String certificate;
    /**
     * Stays null unless setAppLoginInfo is called.
     */
    public AppLoginInfoBean appLoginInfo;

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setAppLoginInfo(AppLoginInfoBean appLoginInfo) {
        this.appLoginInfo = appLoginInfo;
    }

    public static class AppLoginInfoBean {
        public String id;
        public String os;
        public String type;
        public String appVersion;
        public String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

