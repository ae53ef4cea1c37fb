package com.belvara.iot.bean;

/**
 * The reply to a delete request: the token that confirms it.
 */
public class DeleteLinkageSceneResponse extends com.belvara.iot.api.common.StateResult {
    public String randomToken;

    public String getRandomToken() {
        return randomToken;
    }
}

