/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca.web): what a web page fragment shows and for which speaker.
 */
package com.quavador.dca.web;

import java.io.Serializable;

public class WebViewParam implements Serializable {
    private WebType webType;
    private String deviceId;

    public WebType getWebType() {
        return webType;
    }

    public void setWebType(WebType webType) {
        this.webType = webType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
