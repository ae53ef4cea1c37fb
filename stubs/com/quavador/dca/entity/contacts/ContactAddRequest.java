/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): ContactAddRequest, a bean of its JSON.
 */
package com.quavador.dca.entity.contacts;

public class ContactAddRequest {
    private String phone;
    private String remark;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
