/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): AddBabyInfoRequest, a bean of its JSON.
 */
package com.quavador.dca.entity.user;

public class AddBabyInfoRequest {
    private String name;
    private String sex;
    private String birthday;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
