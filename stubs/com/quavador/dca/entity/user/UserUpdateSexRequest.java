/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): UserUpdateSexRequest, a bean of its JSON.
 */
package com.quavador.dca.entity.user;

public class UserUpdateSexRequest {
    private String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
