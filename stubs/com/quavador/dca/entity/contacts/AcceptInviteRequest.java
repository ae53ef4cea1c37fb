/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): AcceptInviteRequest, a bean of its JSON.
 */
package com.quavador.dca.entity.contacts;

public class AcceptInviteRequest {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
