/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): ContactDelRequest, a bean of its JSON.
 */
package com.quavador.dca.entity.contacts;

public class ContactDelRequest {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
