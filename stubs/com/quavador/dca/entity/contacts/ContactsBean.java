/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): ContactsBean, a bean of its JSON.
 */
package com.quavador.dca.entity.contacts;

public class ContactsBean {
    private String userId;
    private String nickname;
    private String phone;
    private String head;
    private String remark;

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

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
