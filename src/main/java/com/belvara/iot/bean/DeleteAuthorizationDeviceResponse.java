package com.belvara.iot.bean;

/**
 * The reply to a delete request: the token that confirms it.
 */
public class DeleteAuthorizationDeviceResponse extends com.belvara.iot.api.common.ErrorResponse {
    public String randomToken;

    public String getRandomToken() {
        return randomToken;
    }
}

