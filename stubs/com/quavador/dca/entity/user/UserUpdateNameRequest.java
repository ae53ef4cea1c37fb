/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): UserUpdateNameRequest, a bean of its JSON.
 */
package com.quavador.dca.entity.user;

public class UserUpdateNameRequest {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
