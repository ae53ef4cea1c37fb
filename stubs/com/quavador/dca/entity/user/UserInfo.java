/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): UserInfo, a bean of its JSON.
 */
package com.quavador.dca.entity.user;

public class UserInfo {
    private String userId;
    private String nickname;
    private String phone;
    private String sex;
    private String head;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
