/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): UserUpdateHeadRequest, a bean of its JSON.
 */
package com.quavador.dca.entity.user;

public class UserUpdateHeadRequest {
    private String head;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
